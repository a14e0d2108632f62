package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest (the AdMob SDK is not served here): a request with no options.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
