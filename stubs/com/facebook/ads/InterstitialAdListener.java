package com.facebook.ads;

/**
 * Stand-in for Audience Network's InterstitialAdListener (the Audience Network SDK is not served
 * here).
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
