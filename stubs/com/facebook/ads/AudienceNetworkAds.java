package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's AudienceNetworkAds (the Audience Network SDK is not served
 * here): there is nothing to initialize.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
