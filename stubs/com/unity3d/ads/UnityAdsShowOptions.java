package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' UnityAdsShowOptions (the Unity Ads SDK is not served here).
 */
public class UnityAdsShowOptions {
}
