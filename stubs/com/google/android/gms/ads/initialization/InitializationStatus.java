package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's InitializationStatus (the AdMob SDK is not served here).
 */
public class InitializationStatus {
}
