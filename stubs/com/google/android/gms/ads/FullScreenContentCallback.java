package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's FullScreenContentCallback (the AdMob SDK is not served here).
 */
public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
