package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads (the Unity Ads SDK is not served here): initializing and loading succeed
 * at once; showing reports the ad started, then completed. Callbacks come on the main thread.
 */
public class UnityAds {

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }

    public enum UnityAdsShowError {
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initializationListener) {
        new Handler(Looper.getMainLooper()).post(initializationListener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> loadListener.onUnityAdsAdLoaded(placementId));
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions, IUnityAdsShowListener showListener) {
        // Completes at once here; Unity Ads reports completion when the ad ends.
        new Handler(Looper.getMainLooper()).post(() -> {
            showListener.onUnityAdsShowStart(placementId);
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
