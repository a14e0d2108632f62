package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for AdMob's RequestConfiguration (the AdMob SDK is not served here): no test devices
 * are needed, as no real ad is ever requested.
 */
public class RequestConfiguration {

    public static class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
