/*
 * Chooses, loads and shows interstitial ads from AdMob, Audience Network and Unity Ads, using
 * settings kept in the "correctdepending" preferences. loadBundledConfig copies the bundled
 * entries into those preferences. start then runs initAds, makes sure a stored JSON config exists,
 * applies it, and compares a Firebase version number to pull a newer config. Callers pass up to
 * three tag and config-line pairs to loadNextAd or showAd, which take the first pair still under
 * today's show and click limits and hand it to loadAd. The network callbacks then call displayAd
 * when a show was requested. Every field is static and shared by these entry points and the
 * callbacks, so only one load and one show are tracked at a time.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class AdManager {
    /**
     * Both Unity ids come from the last Unity unit id that loadAd split, and displayAd reads
     * unityPlacementId when it shows.
     */
    private static String unityGameId = "";
    /**
     * showAd and loadNextAd read this switch. initAds sets it true, and applyStoredConfig draws it
     * again at random on each call.
     */
    public static boolean adsEnabled;
    private static String unityPlacementId = "";
    /**
     * The current Audience Network ad is nulled on a new load, an error, a click or a dismissal,
     * and isAdReady asks it whether it is loaded.
     */
    private static InterstitialAd facebookAd;
    private static SharedPreferences prefs;
    /**
     * These are the arguments of the latest loadNextAd call, kept so that the load-failure
     * callbacks can retry with the same candidate list.
     */
    private static String lastFirstLine, lastSecondLine, lastThirdLine;
    private static String lastFirstTag, lastSecondTag, lastThirdTag;
    /**
     * displayAd sets this flag before it shows and checks it to reject a second show. The
     * callbacks clear it, mostly as soon as the ad is displayed, clicked or closed.
     */
    private static boolean adShowing;
    /**
     * start sets this value and applyStoredConfig passes it to loadNextAd, including the apply
     * that follows a remote fetch.
     */
    private static boolean showOnLoad;
    private static boolean unityLoaded;
    private static boolean admobLoaded;
    private static int excitementLimit;
    /**
     * The flag is true from the start of loadAd until a load callback or a failed setup clears it.
     * While it is set, loadAd returns at once, so a second request is dropped rather than queued.
     */
    private static boolean adLoading;
    private static String fallbackValue;
    /**
     * Toasts with error text appear only while this is true. applyStoredConfig decides it from the
     * stored config.
     */
    private static boolean debugToasts;
    /**
     * initAds reads these network names from preferences. loadAd, isAdReady and displayAd compare
     * AdConfig.network against them to choose the SDK.
     */
    private static String admobType;
    private static String unityType;
    /**
     * These hold the network and unit id of the last load request. isAdReady matches against them,
     * and loadNextAd sets both to null when no candidate remains.
     */
    private static String adType;
    private static String emptyValue;
    private static String adUnitId;
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * Copied from the last loadAd call. The load callbacks read it to decide whether to show as
     * soon as the ad arrives.
     */
    private static boolean showAfterLoad;
    private static String logSuffix;
    private static String facebookType;
    private static AdRequest adRequest;
    private static FullScreenContentCallback fullScreenContentCallback;
    private static InterstitialAdLoadCallback interstitialAdLoadCallback;
    /**
     * Counts loadAd calls since initAds zeroed it. isAdReady reports false while it is 0.
     */
    private static int attemptCount;
    private static long configLongValue;
    private static IUnityAdsShowListener unityShowListener;
    private static Activity adActivity;
    private static Activity mainActivity;
    /**
     * pickedConfig is the choice of loadNextAd, loadedConfig is the config whose ad is loading
     * (its limits are checked on load), and activeConfig is shared by showAd and loadNextAd.
     */
    private static AdConfig pickedConfig;
    private static AdConfig loadedConfig;
    private static AdConfig activeConfig;
    private static String separator;
    /**
     * Holds the tag passed to the latest displayAd call, and the click handlers count clicks under
     * it.
     */
    private static String selectedTag;
    private static String pickedTag;
    private static String activeTag;
    /**
     * Holds the tag of the ad being loaded. Failure handlers mark it exhausted, and displayAd
     * counts shows under it.
     */
    private static String loadTag;
    private static Context appContext;
    private static Context showContext;
    private static FirebaseDatabase firebaseDatabase;
    /**
     * localHolds is the version of the stored config. start compares it with remoteHolds, the
     * value of the remote "holds" child.
     */
    private static Long localHolds;
    private static Long remoteHolds;
    /**
     * Parsed from the bundled "accessible" entry. It is the version written with bundled defaults,
     * both locally and remotely.
     */
    private static long bundledVersion;
    /**
     * The latest activity passed to isAdReady, loadAd or showAd. Callbacks use it to reach
     * preferences and to show ads.
     */
    private static Activity currentActivity;
    private static boolean pendingFlag;
    private static Activity showActivity;

    /**
     * Returns true only when the requested network and unit id match the last load, both
     * activities are known, at least one load has run, and that network reports a loaded ad. For
     * example, after a load of unit A, asking about unit B gives false even if A is ready. The
     * activity is recorded as currentActivity before any check.
     */
    private static boolean isAdReady(Activity activity, String network, String unitId) {
        currentActivity = activity;
        // adType is null before any load and after loadNextAd finds no candidate.
        if (adType == null) return false;
        if (!adType.equals(network)) return false;
        else if (!adUnitId.equals(unitId)) return false;
        else if (adActivity == null) return false;
        else if (activity == null) return false;
        else
            try {
                if (attemptCount == 0) return false;
                if (network.equals(admobType) ) {
                    if (admobAd == null) return false;
                    // onAdLoaded sets admobLoaded, and admobAd is nulled once the ad is on screen,
                    // so a shown AdMob ad is no longer reported ready.
                    return admobLoaded;
                }else if (network.equals(facebookType)) {
                    if (facebookAd == null) return false;
                    // Readiness comes from the SDK object itself rather than from a flag kept
                    // here.
                    return facebookAd.isAdLoaded();
                }
                else if (network.equals(unityType)) {
                    // The Unity show listener is created only when the unit id split into two
                    // parts, so without it no Unity load was started.
                    if (unityShowListener == null) return false;
                    return unityLoaded;
                }
            }catch (Exception e){
                // Failures are logged under the "connor" tag with the stored "islander" suffix
                // appended, and false is returned below.
                Log.e("connor",e.getMessage() + logSuffix);
                    if (debugToasts)  Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        return false;
    }





    /**
     * Reads the bundled raw resource, decodes it, and copies every key/value line into the
     * "correctdepending" preferences. This must run before initAds and start, because both of
     * them parse numbers from these entries.
     */
    public static void loadBundledConfig(Activity activity) {
        // Every setting in this class lives in this one preferences file.
        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        BufferedReader reader = null;
        try {

            Resources am = activity.getResources();
            InputStream is = am.openRawResource(R.raw.sanobar);
            reader = new BufferedReader(new InputStreamReader(is));


            // The buffer length comes from available() on the raw stream, and one read call fills
            // it with what the reader returns.
            char[] b = new char[is.available()];
            reader.read(b);
            reader.close();
            String configString = new String(b);
            // The key is itself the hex output of encodeXor on two fixed strings, so decodeXor
            // XORs with those hex characters. A non-hex pair or an odd-length text throws an
            // unchecked exception, which the IOException handler below does not catch.
            configString = AdManager.decodeXor(configString, AdManager.encodeXor("com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapersgoogle", "srepapllawecin.serutcip.sdnuorgkcablufroloc.repapllawlufroloc.dh.moc"));
            SharedPreferences.Editor editor = prefs.edit();

            String[] lines = configString.split("\n");
            for (int i = 0; i < lines.length; i++) {
                // Example: the line "abc" : "12" splits on quotes into "", abc, " : ", 12 and "",
                // so abc is stored with the value 12.
                String[] parts = lines[i].split("\"");
                // Lines with fewer than four pieces, such as blank lines, are skipped, and a
                // repeated key keeps its last value.
                if (parts.length > 3)
                    editor.putString(parts[1], parts[3]);
            }

            // apply updates the in-memory preferences at once, so initAds can read these entries
            // right after this returns, before they reach disk.
            editor.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());

        } finally {
            // The reader is already closed after the read. Closing it again here covers the path
            // where the read threw.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());

                }
            }
        }
    }
    /**
     * Starts the AdMob and Audience Network SDKs, reads network names and numeric limits from the
     * bundled entries, and draws a fresh random cap for each tag. It also resets the load and show
     * flags and makes sure a stored config exists. Every numeric entry must be present and parse,
     * or NumberFormatException stops it part way.
     */
    public static void initAds(Activity activity){
        // Nothing waits for AdMob initialization to finish, because the completion listener does
        // nothing.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AudienceNetworkAds.initialize(activity);
        emptyValue = "";
        separator = "-";

        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        // Numeric entries fall back to the "haadiya" value when they are missing. If that entry is
        // also missing, the fallback is the empty string and parsing throws.
        fallbackValue = prefs.getString("haadiya", emptyValue);
        // The same "accessible" entry gives both the random cap range and the bundled config
        // version.
        int capRange = Integer.parseInt(prefs.getString("accessible", fallbackValue));
        bundledVersion = Long.parseLong(prefs.getString("accessible", fallbackValue));
        String compelledTag = prefs.getString("compelled", emptyValue);
        String leasingTag = prefs.getString("leasing", emptyValue);
        String balanathTag = prefs.getString("balanath", emptyValue);
        String strippingTag = prefs.getString("stripping", emptyValue);
        String hillaryTag = prefs.getString("hillary", emptyValue);
        String billyTag = prefs.getString("billy", emptyValue);
        String anteTag = prefs.getString("ante", emptyValue);
        String herringTag = prefs.getString("herring", emptyValue);
        String approxTag = prefs.getString("approx", emptyValue);
        String hemTag = prefs.getString("hem", emptyValue);
        String abhijvalaTag = prefs.getString("abhijvala", emptyValue);
        String clampTag = prefs.getString("clamp", emptyValue);
        String statusTag = prefs.getString("status", emptyValue);
        String robertoTag = prefs.getString("roberto", emptyValue);
        String actedTag = prefs.getString("acted", emptyValue);
        String humourTag = prefs.getString("humour", emptyValue);
        String flagsTag = prefs.getString("flags", emptyValue);
        String playgroundTag = prefs.getString("playground", emptyValue);


        // Resetting the flags here lets a fresh start load and show even if an earlier callback
        // never cleared them.
        adLoading = false;
        adShowing = false;
        debugToasts = false;
        adsEnabled = true;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("unstable", 0);
        editor.putLong("helen", 0);
        editor.putLong("jams", 0);

        // nextInt(capRange) + 1 gives a value from 1 to capRange, so with capRange 5 each tag gets
        // one of 1 to 5. capRange must be positive, or nextInt throws. canShowAd compares this
        // value with the config cap, so a tag's cap outcome stays fixed until the next initAds.
        int randomCap = new Random().nextInt(capRange) + 1;
        // If two tag entries are equal, for example both missing and empty, they share one storage
        // key and the later draw wins.
        editor.putLong("storage" + compelledTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + anteTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + flagsTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + statusTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + clampTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + hemTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + leasingTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + billyTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + humourTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + approxTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + balanathTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + playgroundTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + hillaryTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + actedTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + robertoTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + strippingTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + abhijvalaTag, randomCap);
        randomCap = new Random().nextInt(capRange) + 1;
        editor.putLong("storage" + herringTag, randomCap);
        editor.apply();


        // Zeroing the count makes isAdReady report false until loadAd runs again.
        attemptCount = 0;
        logSuffix = prefs.getString("islander", emptyValue);
        fallbackValue = prefs.getString("haadiya", emptyValue);
        unityType = prefs.getString("dine", emptyValue);
        // A missing or non-numeric "excitement" entry stops initAds here with
        // NumberFormatException.
        excitementLimit = Integer.parseInt(prefs.getString("excitement", fallbackValue));
        admobType = prefs.getString("catholic", emptyValue);
        facebookType = prefs.getString("page", emptyValue);



        // The stored config version is read only when a stored config exists. A version of 0,
        // whether from no stored config or from a stored 0, makes the bundled defaults get saved.
        // The version is then taken as bundledVersion.
        localHolds = Long.valueOf(0);
        if (!prefs.getString("wordpress", emptyValue).equals(emptyValue))
            localHolds = prefs.getLong("approve", 0);
        if (localHolds == 0) {
            saveLocalConfig(activity);
            localHolds = bundledVersion;
        }
    }
    /**
     * Starts loading one config's ad on its network and records in static fields everything the
     * asynchronous callbacks need: the config, the tag, the activity and whether to show on load.
     * The callbacks read these fields when they fire, so a loadAd call made after adLoading clears
     * can replace them before an older ad is shown.
     */
    private static void loadAd(AdConfig config, Activity activity, String tag, boolean toShowWhenLoaded) {

        // Only one load runs at a time. This call is dropped, and its caller is not told.
        if (adLoading) return;
        adLoading = true;
       // The unknown-network toast below reads the static prefs field set here.
       prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        loadedConfig = config;
        adType = config.network;
        configLongValue = config.thirdNumber;
        adUnitId = config.unitId ;
        loadTag = tag;
        adActivity = activity;
        // Even a call that fails further on counts as an attempt, because the counter grows before
        // the network is checked.
        attemptCount++;
        showAfterLoad = toShowWhenLoaded;

        currentActivity = activity;
        appContext = activity.getApplicationContext();

        try {
            // Clearing every network's ad and ready flag first makes isAdReady report false for
            // all networks until the new load succeeds.
            admobAd = null;
            admobLoaded = false;
            pendingFlag = false;
            unityLoaded = false;


            facebookAd = null;
            unityShowListener = null;

            if (adType.equals(admobType) ) {
                    RequestConfiguration configuration = new RequestConfiguration.Builder()
                            .setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                    MobileAds.setRequestConfiguration(configuration);

                  adRequest = new AdRequest.Builder().build();
                    //AD EVENT HANDLERS
                    fullScreenContentCallback = new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            // Click counts use the date as yyyyMMdd, taken from the yyyy-mm-dd
                            // text of java.sql.Date with the dashes removed. Two keys grow by one:
                            // one for the tag given to the last displayAd and one for the tag
                            // named by the "dino" entry, which collects clicks from every tag.
                            SharedPreferences prefs =  currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String currentDate = new Date(System.currentTimeMillis()).toString();

                            if (currentDate == null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                currentDate = format.format(new java.util.Date());
                            }
                            currentDate = currentDate.replace("-", "");
                            String key = "qualifies" + currentDate + selectedTag;
                            long count = prefs.getLong(key, 0);
                            editor.putLong(key, ++count);

                            String keyTot = "qualifies" + currentDate + prefs.getString("dino", emptyValue);
                            count = prefs.getLong(keyTot, 0);
                            editor.putLong(keyTot, ++count);
                            editor.apply();
                            adShowing = false;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            adLoading = false;
                            adShowing = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            adLoading = false;
                            adShowing = false;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Dropping the reference once the ad is on screen makes isAdReady
                            // false, so the next showAd starts a new load.
                            admobAd = null;

                        }

                    };
                    // Shows the AdMob ad once it is loaded, if requested.
                    interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            adLoading = false;
                            // The ad is kept even when it is not shown now, so a later showAd can
                            // display it after isAdReady passes.
                            admobAd = interstitialAd;
                            admobLoaded = true;


                            admobAd.setFullScreenContentCallback(fullScreenContentCallback);
                            if (showAfterLoad == true) {
                                // canShowAd returns false when a show is allowed, so the negation
                                // is the go-ahead. The call also counts as one request for the
                                // tag.
                                if (!canShowAd(currentActivity, loadTag, loadedConfig.skippedRequests, loadedConfig.showInterval, loadedConfig.cap)) {
                                    displayAd(currentActivity, loadedConfig.network, loadTag);
                                }
                            }
                        }


                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("stirring", loadAdError.getMessage());
                            adLoading = false;
                            admobAd = null;
                            // For AdMob load errors 1 and 2, today's show count for this tag is
                            // set to 9999. That puts the tag over any show limit, so loadNextAd skips it
                            // and moves on to the next candidate config. adLoading was cleared
                            // above so that this nested load is not rejected.
                            if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                                SharedPreferences.Editor editor = currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE).edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                String  key = "floyd";
                                if (currentDate == null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    currentDate = format.format(new java.util.Date());
                                }
                                currentDate = currentDate.replace("-", "");
                                editor.putLong(key + currentDate + loadTag, 9999);
                                editor.apply();
                                // The retry uses the arguments of the latest loadNextAd call, not
                                // the config that just failed. Each failure lifts one more tag to
                                // 9999, so with show limits no higher than 9999 the chain ends
                                // once the listed candidates run out.
                                loadNextAd(currentActivity, lastFirstTag, lastFirstLine, lastSecondTag, lastSecondLine, lastThirdTag, lastThirdLine, showAfterLoad);
                            }
                        }
                    };




                 // The load runs asynchronously, and adLoading stays true until one of the two
                 // callbacks above runs.
                 com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        adActivity, adUnitId, adRequest, interstitialAdLoadCallback);
            }//admob load
            else if (adType.equals(facebookType)) {
                    facebookAd = new InterstitialAd(adActivity, adUnitId);
                    InterstitialAdListener  fbInterstitialAdListener =  new InterstitialAdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {


                            // Unlike the AdMob path, an error here also clears adShowing and drops
                            // the ad object, so isAdReady is false afterwards.
                            adLoading = false;
                            adShowing = false;
                            facebookAd = null;
                            System.out.println(adError.getErrorMessage());
                            if (debugToasts) Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                            // Same rule as the AdMob path. On these Audience Network error codes,
                            // the tag is marked as exhausted for today and loadNextAd picks the next
                            // config.
                            if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002  || adError.getErrorCode() == 1011  || adError.getErrorCode() == 1012  || adError.getErrorCode() == 1203) {
                                SharedPreferences.Editor editor = currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE).edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();
                                String  key = "floyd";
                                if (currentDate == null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    currentDate = format.format(new java.util.Date());
                                }
                                currentDate = currentDate.replace("-", "");
                                editor.putLong(key + currentDate + loadTag, 9999);
                                editor.apply();
                                loadNextAd(currentActivity, lastFirstTag, lastFirstLine, lastSecondTag, lastSecondLine, lastThirdTag, lastThirdLine, showAfterLoad);
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // No ready flag is set here, because isAdReady asks
                            // facebookAd.isAdLoaded() instead.
                            adLoading = false;
                            if (showAfterLoad == true) {
                                if (canShowAd(currentActivity, loadTag, loadedConfig.skippedRequests, loadedConfig.showInterval, loadedConfig.cap) == false)
                                {
                                    displayAd(currentActivity, loadedConfig.network, loadTag);
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                            // Counts the click the same way as the AdMob handler, then also drops
                            // the ad object.
                            SharedPreferences prefs = currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String currentDate = new Date(System.currentTimeMillis()).toString();

                            if (currentDate == null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                currentDate = format.format(new java.util.Date());
                            }
                            currentDate = currentDate.replace("-", "");
                            String key = "qualifies" + currentDate + selectedTag;
                            long count = prefs.getLong(key, 0);
                            editor.putLong(key, ++count);

                            String keyTot = "qualifies" + currentDate + prefs.getString("dino", emptyValue);
                            count = prefs.getLong(keyTot, 0);
                            editor.putLong(keyTot, ++count);
                            editor.apply();
                            facebookAd = null;
                            adShowing = false;
                        }


                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // adShowing is cleared on impression and on display, so the guard in
                            // displayAd only blocks until the ad appears.
                            adShowing = false;
                        }
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {adShowing = false;}
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            adShowing = false;
                            // Without the ad object, the next showAd for this unit starts a new
                            // load.
                            facebookAd = null;
                        }
                    };
                   InterstitialAd.InterstitialLoadAdConfig fbAdLoadConfig = facebookAd.buildLoadAdConfig()
                            .withAdListener(fbInterstitialAdListener)
                            .build();
                    facebookAd.loadAd(fbAdLoadConfig);
            }
            else if (adType.equals(unityType)) {
                    // For Unity, the unit id must have the form "gameId#placementId". Any other
                    // number of "#" pieces means no load is started, and adLoading is cleared.
                    String[] parts = adUnitId.split("#");
                    unityGameId = "";
                    unityPlacementId = "";
                    // For example, "123#video" gives the game id "123" and the placement "video".
                    // "123#" splits into one piece because split drops trailing empty strings, so
                    // nothing loads.
                    if (parts.length == 2) {

                        unityGameId = parts[0];
                        unityPlacementId = parts[1];
                        unityShowListener = new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                // Every show outcome, including the start of the show, clears
                                // adShowing. A click also adds to today's click counts, as on the
                                // other networks.
                                adShowing = false;
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                adShowing = false;
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                                adShowing = false;
                                SharedPreferences prefs = currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                String currentDate = new Date(System.currentTimeMillis()).toString();

                                if (currentDate == null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    currentDate = format.format(new java.util.Date());
                                }
                                currentDate = currentDate.replace("-", "");
                                String key = "qualifies" + currentDate + selectedTag;
                                long count = prefs.getLong(key, 0);
                                editor.putLong(key, ++count);

                                String keyTot = "qualifies" + currentDate + prefs.getString("dino", emptyValue);
                                count = prefs.getLong(keyTot, 0);
                                editor.putLong(keyTot, ++count);
                                editor.apply();

                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                adShowing = false;

                            }

                        };


                            IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
                                @Override
                                public void onUnityAdsAdLoaded(String placementId) {
                                    // isAdReady reports this flag for Unity, together with the
                                    // show listener created above.
                                    unityLoaded = true;
                                    adLoading = false;
                                    if (showAfterLoad == true) {
                                        if (canShowAd(currentActivity, loadTag, loadedConfig.skippedRequests, loadedConfig.showInterval, loadedConfig.cap) == false) {
                                            displayAd(currentActivity, loadedConfig.network, loadTag);
                                        }
                                    }

                                }

                                @Override
                                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                                    // A failed Unity load only clears adLoading. Unlike the other
                                    // networks, it does not mark the tag or move on to the next
                                    // candidate.
                                    adLoading = false;
                                    Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                                }
                            };
                            IUnityAdsInitializationListener unityAdsInitializationListener = new IUnityAdsInitializationListener() {
                                @Override
                                public void onInitializationComplete() {
                                    // Loading waits until the SDK finishes initializing, and a
                                    // failed initialization ends the attempt by clearing
                                    // adLoading.
                                    UnityAds.load(unityPlacementId, unityLoadListener);
                                }

                                @Override
                                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                                    adLoading = false;
                                }
                            };

                            // The third argument, false, turns off Unity test mode.
                            UnityAds.initialize(adActivity, unityGameId, false, unityAdsInitializationListener);

                    } else adLoading = false;
            } else {
                // A network that matches none of the three names starts no load. The "topics"
                // entry is shown only when debug toasts are on.
                adLoading = false;
                if (debugToasts)
                    Toast.makeText(appContext, prefs.getString("topics", emptyValue), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception during setup clears adLoading, so later loads are not blocked for
            // good.
            adLoading = false;
            System.out.println(e.getMessage());
            Log.e("connor", e.getMessage() + logSuffix);
            if (debugToasts)
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    // Shows the selected ad if it is loaded; otherwise loads it and shows it once loaded.
    public static boolean showAd(Activity activity, String firstTag, String  firstLine, String  secondTag, String  secondLine, String thirdTag, String thirdLine) {

        // Returns true when an ad was shown or when a load that shows on arrival was started, so
        // true does not mean an ad appeared. Returns false when ads are off, no candidate is under
        // its limits, or canShowAd blocks a ready ad.
        currentActivity = activity;


        // Null lines are passed as empty strings so that AdConfig never receives null.
        AdConfig firstConfig = new AdConfig(firstLine == null ? "" : firstLine);
        AdConfig secondConfig = new AdConfig(secondLine == null ? "" : secondLine);
        AdConfig thirdConfig = new AdConfig(thirdLine == null ? "" : thirdLine);


        if (adsEnabled == true) {

           // Candidates are tried in order. One is taken only if its unit id is not empty and
           // today's shows and clicks are both below its limits. For example, with a showLimit of
           // 3 and three shows recorded today, the first tag is skipped and the second is tried.
           long shown = getShowCount(activity, firstTag);
           long clicks = getClickCount(activity, firstTag);
            activeConfig = null;
            // A single space stands for no tag chosen.
            activeTag = " ";
            if (firstConfig.unitId .equals("") == false)
           {
                if (shown < firstConfig.showLimit  && clicks < firstConfig.clickLimit )

                {
                activeConfig = firstConfig;
                activeTag = firstTag;
                }
           }
           if (activeConfig == null) {
                        shown = getShowCount(activity, secondTag);
                        clicks = getClickCount(activity, secondTag);

                        if (secondConfig.unitId .equals("") == false)
                {
                    if (shown < secondConfig.showLimit  && clicks < secondConfig.clickLimit )

                    {
                    activeConfig = secondConfig;
                        activeTag = secondTag;
                    }
                }
           }

           if (activeConfig == null) {
                        shown = getShowCount(activity, thirdTag);
                        clicks = getClickCount(activity, thirdTag);

                        if (thirdConfig.unitId .equals("") == false)
                {
                    if (shown < thirdConfig.showLimit  && clicks < thirdConfig.clickLimit )

                    {
                    activeConfig = thirdConfig;
                        activeTag = thirdTag;
                    }
                }
           }
                if (activeConfig != null)
                 {


                        // When the ready ad belongs to another unit or network, a new load
                        // replaces it, and that load shows the ad itself once it arrives, subject
                        // to canShowAd.
                        if (isAdReady(activity, activeConfig.network, activeConfig.unitId ) == false)
                        {
                            // Returns true even if loadAd drops the request because a load is
                            // already running.
                            loadAd(activeConfig, activity, activeTag, true);
                            return true;
                        }
                        else
                        {

                            // canShowAd counts this request before deciding, so blocked calls
                            // still move the interval forward.
                            if (canShowAd(activity, activeTag, activeConfig.skippedRequests, activeConfig.showInterval, activeConfig.cap) == false)
                            {
                                try {
                                    showActivity = activity;
                                    showContext = activity.getApplicationContext();
                                    displayAd(activity, activeConfig.network, activeTag);
                                    return true;
                                } catch (Exception e) {
                                    Log.e("connor",e.getMessage() + logSuffix);
                                    if (debugToasts) Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
           }
        }

        return false;
    }

  /**
   * loadBundledConfig must run before this. Runs initAds, then makes sure the stored config exists
   * and applies it, which can already start a load. When a network is available, it then compares
   * the local version with Firebase.
   */
  public static void start( Activity activity, boolean toShowWhenLoaded) {
      initAds(activity);

      SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
      localHolds = Long.valueOf(0);
      // Stored for applyStoredConfig, which runs again after a remote config is fetched.
      showOnLoad = toShowWhenLoaded;
      mainActivity = activity;
      Gson gson = new Gson();


        // initAds has already saved defaults when none existed, so this normally reads the stored
        // version back and does not save again.
        if (prefs.getString("wordpress", emptyValue).equals(emptyValue) == false)
        localHolds = prefs.getLong("approve", 0);
        if (localHolds == 0) { saveLocalConfig(activity); localHolds = bundledVersion; }
        // Applying the stored config decides adsEnabled and debugToasts and starts the first
        // loadNextAd before any remote check.
        applyStoredConfig(activity);

        // When offline, the version check is skipped and the stored config is kept.
        if (isOnline(activity))   {
            try {
                remoteHolds = null;
                FirebaseApp.initializeApp(activity);
                firebaseDatabase = FirebaseDatabase.getInstance();
               String pathPrefix = prefs.getString("sendhilnathan",  emptyValue);
               // Only the "holds" child is read first, so the full config is downloaded only when
               // its version is newer.
               firebaseDatabase.getReference(pathPrefix + prefs.getString("lowe", emptyValue)).child("holds")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                remoteHolds = dataSnapshot.getValue(Long.class);
                                // A missing remote version means nothing is stored remotely yet.
                                // The bundled defaults are uploaded, and their version is used for
                                // the comparison.
                                if (remoteHolds == null)
                                {
                                    pushRemoteConfig(mainActivity);
                                    remoteHolds = bundledVersion;
                                }
                                // Example: a local version of 3 and a remote version of 5 trigger
                                // a fetch of the remote config. An equal or lower remote version
                                // keeps the local one.
                                if (remoteHolds > localHolds)
                                {
                                    fetchRemoteConfig(mainActivity);
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                                if (debugToasts) Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
             catch (Exception e) { if (debugToasts)  Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show(); }
        }
}

  /**
   * Returns the tag of the latest displayAd call, or null before any ad has been shown.
   */
  public static String getSelectedTag(){return selectedTag;}
    // Picks the first config still under its daily show and click limits and loads its ad.
    public static boolean loadNextAd(Activity activity, String firstTag, String firstLine, String secondTag, String secondLine, String thirdTag, String thirdLine, boolean toShowWhenLoaded)
    {
            // These copies let the AdMob and Audience Network failure handlers call this method
            // again with the same candidates.
            lastSecondTag = secondTag;
            lastFirstLine = firstLine;
            lastThirdTag = thirdTag;
            lastThirdLine = thirdLine;
            lastSecondLine = secondLine;
            lastFirstTag = firstTag;

            if (lastFirstLine == null) lastFirstLine = "";
            AdConfig firstConfig = new AdConfig(lastFirstLine);
            if (lastSecondLine == null) lastSecondLine = "";
            AdConfig secondConfig = new AdConfig(lastSecondLine);
            if (lastThirdLine == null) lastThirdLine = "";
            AdConfig thirdConfig = new AdConfig(lastThirdLine);




        // Selection works as in showAd: the first candidate with a non-empty unit id and today's
        // shows and clicks under its limits wins.
        if (adsEnabled == true) {
            long  shown = getShowCount(activity, firstTag);
            long  clicks = getClickCount(activity, firstTag);
             pickedConfig = null;
            pickedTag = " ";
            if (firstConfig.unitId .equals("") == false)
            {
                if (shown < firstConfig.showLimit  && clicks < firstConfig.clickLimit )

                {
                    pickedConfig = firstConfig;
                    pickedTag = firstTag;
                }
            }
            if (pickedConfig == null) {
                shown = getShowCount(activity, secondTag);
                clicks = getClickCount(activity, secondTag);

                if (secondConfig.unitId .equals("") == false)
                {
                    if (shown < secondConfig.showLimit  && clicks < secondConfig.clickLimit )

                    {
                        pickedConfig = secondConfig;
                        pickedTag = secondTag;
                    }
                }
            }

            if (   pickedConfig == null) {
                shown = getShowCount(activity, thirdTag);
                clicks = getClickCount(activity, thirdTag);

                if (thirdConfig.unitId .equals("") == false)
                {
                    if (shown < thirdConfig.showLimit  && clicks < thirdConfig.clickLimit )

                    {
                        pickedConfig = thirdConfig;
                        pickedTag = thirdTag;
                    }
                }
            }
            if (   pickedConfig != null)
            {
                // activeConfig is shared with showAd, which overwrites it on its next call.
                activeConfig = pickedConfig;
                // Returns true once a load is requested, even if loadAd drops it because another
                // load is running.
                loadAd(pickedConfig, activity, pickedTag, toShowWhenLoaded);
                return true;
            }
            else
            {
                // With no candidate left, clearing the request makes isAdReady false for every
                // network.
                adType = null;
                adUnitId = null;
            }
        }
    return false;
    }

// Decodes a hex string that was XOR-ed with the key.
    private static String decodeXor(String input, String keyCode) {
        StringBuilder output = new StringBuilder();

        // The key is doubled until it has at least one character per output byte. An empty key
        // with non-empty input never leaves this loop.
        for (; keyCode.length() < input.length() /2;) {
            keyCode = keyCode + keyCode;
        }

        // Each pair of hex digits makes one byte, which is XORed with the key character at the
        // same output position. For example, "03" with the key character 'b' (0x62) gives 0x61,
        // which is 'a'. An odd-length input throws at its last digit.
        for (int i = 0; i < input.length(); i += 2) {
            int c = Integer.parseInt(input.substring(i, i + 2), 16);
            int decodedVal = c ^  ((int)keyCode.charAt(i/2));
            output.append(Character.toString((char) decodedVal));
        }
        return output.toString();
    }
// XORs the input with the key and hex-encodes the result.
    private static String encodeXor(String input, String keyCode) {
        String output ="";

        // Doubling stops once the key is at least as long as the input. An empty key with
        // non-empty input loops forever, and an empty input returns "".
        for (; keyCode.length() < input.length();) {
            keyCode = keyCode + keyCode ;
        }

        for (int i = 0 ; i < input.length() ; i++)
        {
            // Example: 'a' (0x61) XOR 'b' (0x62) is 0x03, written as "03" after padding. decodeXor
            // reverses the result only when every XOR value fits in two hex digits.
            int en = Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(keyCode.charAt(i));

            String hexString = Integer.toHexString(en);
            if (hexString.length() < 2) hexString= "0" + hexString;
            if (i == 0) output = hexString; //first loop
            else output += hexString;
        }
        return output;
    }

//Check if is online. Needed only for firebase.
    private  static boolean isOnline(Activity activity) {
        // Returns true only when an active network exists and reports that it is connected.
        ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }
    // Counts this request and returns false when the ad may be shown now.
     private static Boolean canShowAd(Activity activity,  String key, Long skippedRequests , Long showInterval , Long cap ) {


        // The return value is inverted: true means block. Each call raises the tag's "servers"
        // request count before deciding, whatever the result. That key has no date, so the count
        // carries on across runs and days.
        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String requestKey = "servers" + key;
        Long requestCount = prefs.getLong(requestKey, 0) + 1;
        edit.putLong(requestKey, requestCount);
        edit.apply();
        String capKey = "storage" + key;
        // This value is the random number from 1 to n that initAds writes on each run. A key that
        // initAds never wrote reads as 0, so it never blocks by itself.
        Long randomCap = prefs.getLong(capKey, 0);

        // The cap test blocks when this run's random value is at or above the config cap. With a
        // range of 5 and a cap of 3, draws of 3, 4 or 5 block the tag for the whole run, so it can
        // show in 2 of 5 runs.
        if(requestCount <= skippedRequests)
        {
            return true;
        }
        // Worked example with skippedRequests=2 and showInterval=3. Requests 1 and 2 are blocked by
        // the check above. Request 3 gives (3-2-1)%3 = 0, so it is allowed. Requests 4 and 5 are
        // blocked and request 6 is allowed. A showInterval of 0 makes the modulo throw ArithmeticException.
        return (((requestCount - skippedRequests - 1) % showInterval != 0) || (randomCap >= cap));
     }
     // Returns today's show count for the tag.
    public static long getShowCount(Activity activity, String key) {
        // The key is "floyd", the date as yyyyMMdd and the tag, so counts start again at 0 each
        // day while old keys stay stored. Load failures store 9999 here to rule a tag out for the
        // day.
        String currentDate = new Date(System.currentTimeMillis()).toString();
        String prefix = "floyd";
        if (currentDate == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = format.format(new java.util.Date());
        }
        currentDate = currentDate.replace("-", "");
        String countKey = prefix + currentDate + key;
        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
     }
    private static long getClickCount(Activity activity, String key) {
        // Uses the same dated key scheme as getShowCount, with the "qualifies" prefix that the
        // click handlers write.
        String currentDate = new Date(System.currentTimeMillis()).toString();
        String prefix = "qualifies";
        if (currentDate == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            currentDate = format.format(new java.util.Date());
        }
        currentDate = currentDate.replace("-", "");
        String countKey = prefix + currentDate + key;
        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
     }

    // Stores the bundled default config as the local copy.
    private static void saveLocalConfig(Activity activity) {
        // Fills the same AdSettings fields from the same bundled entries as pushRemoteConfig. The
        // JSON goes under "wordpress", with bundledVersion under "approve". The four numeric
        // entries must parse, or NumberFormatException stops the save before anything is written.
        SharedPreferences prefs = activity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        AdSettings config = new AdSettings();
        Gson gson = new Gson();
        config.expansys15 = prefs.getString("chakor15", "");
        config.adverts = Long.parseLong(prefs.getString("charities", emptyValue));
        config.expansys32 = prefs.getString("chakor32", "");
        config.expansys33 = prefs.getString("chakor33", "");
        config.expansys23 = prefs.getString("chakor23", "");
        config.expansys21 = prefs.getString("chakor21", "");
        config.wrapped = prefs.getString("brown", emptyValue);
        config.expansys26 = prefs.getString("chakor26", "");
        config.expansys12 = prefs.getString("chakor12", "");
        config.moran = prefs.getString("brenda", emptyValue);
        config.expansys13 = prefs.getString("chakor13", "");
        config.expansys22 = prefs.getString("chakor22", "");
        config.satellites = 0;
        config.expansys35 = prefs.getString("chakor35", "");
        config.expansys24 = prefs.getString("chakor24", "");
        config.expansys16 = prefs.getString("chakor16", "");
        config.timeliness = prefs.getString("vinay", emptyValue);
        config.april = prefs.getString("merrill", emptyValue);
        config.expansys34 = prefs.getString("chakor34", "");
        config.expansys14 = prefs.getString("chakor14", "");
        config.shami = Long.parseLong(prefs.getString("earring", emptyValue));
        config.concern = Long.parseLong(prefs.getString("restored", emptyValue));
        config.madhu = Long.parseLong(prefs.getString("sparse", emptyValue));
        config.expansys11 = prefs.getString("chakor11", "");
        config.expansys36 = prefs.getString("chakor36", "");
        config.expansys31 = prefs.getString("chakor31", "");
        config.expansys25 = prefs.getString("chakor25", "");
        String toStore = gson.toJson(config);
        SharedPreferences.Editor editor = prefs.edit();
        // Both entries go in one apply, so the version and the config it belongs to are written
        // together.
        editor.putLong("approve", bundledVersion);
        editor.putString("wordpress", toStore);
        editor.apply();
    }

    /**
     * Shows the loaded ad of the given network and counts one show for today under loadTag and
     * under the "dino" tag. The count is written before the SDK show call, so a show that fails
     * later still counts. The currentActivity parameter hides the static field of the same name.
     */
    private static void displayAd(Activity currentActivity, String network , String currentTag) {
        SharedPreferences prefs =  currentActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        selectedTag = currentTag;
        try {

            String solarisValue = prefs.getString("solaris", emptyValue);
            if (network.equals(admobType))
            {
                if (admobAd != null) {
                    // The "solaris" value is copied into "rustic" before the adShowing check, so
                    // even a rejected call writes it.
                    prefs.edit().putString("rustic", solarisValue).apply();
                    if ((adShowing)) return;
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();

                    String currentDate = new Date(System.currentTimeMillis()).toString();

                    if (currentDate == null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        currentDate = format.format(new java.util.Date());
                    }
                    currentDate = currentDate.replace("-", "");
                    // Shows are counted under loadTag, the tag of the last load, while selectedTag
                    // takes the tag passed in. Clicks are later counted under selectedTag.
                    String key = "floyd" + currentDate + loadTag;
                    long count = prefs.getLong(key, 0);
                    editor.putLong(key, ++count);

                    String keyTot = "floyd" + currentDate + prefs.getString("dino", emptyValue);
                    count = prefs.getLong(keyTot, 0);
                    editor.putLong(keyTot, ++count);
                    editor.apply();

                    // admobAd is nulled by the showed callback, so this object is displayed only
                    // once.
                    admobAd.show(currentActivity);

                }
            }
            else if  (network.equals(facebookType))
            {
                if (facebookAd != null) {
                    prefs.edit().putString("rustic", solarisValue).apply();
                    if ((adShowing)) return;
                    adShowing = true;
                    SharedPreferences.Editor editor = prefs.edit();

                    String currentDate = new Date(System.currentTimeMillis()).toString();

                    if (currentDate == null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        currentDate = format.format(new java.util.Date());
                    }
                    currentDate = currentDate.replace("-", "");
                    String key = "floyd" + currentDate + loadTag;
                    long count = prefs.getLong(key, 0);
                    editor.putLong(key, ++count);

                    String keyTot = "floyd" + currentDate + prefs.getString("dino", emptyValue);
                    count = prefs.getLong(keyTot, 0);
                    editor.putLong(keyTot, ++count);
                    editor.apply();

                    facebookAd.show();

                }
            }
            else if (network.equals(unityType)) {

                // Unity has no ad object to test here. showAd reaches this point only after
                // isAdReady saw unityLoaded, and the load callback reaches it straight after a
                // Unity load.
                prefs.edit().putString("rustic", solarisValue).apply();
                if ((adShowing)) return;
                adShowing = true;
                SharedPreferences.Editor editor = prefs.edit();

                String currentDate = new Date(System.currentTimeMillis()).toString();

                if (currentDate == null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    currentDate = format.format(new java.util.Date());
                }
                currentDate = currentDate.replace("-", "");
                String key = "floyd" + currentDate + loadTag;
                long count = prefs.getLong(key, 0);
                editor.putLong(key, ++count);

                String keyTot = "floyd" + currentDate + prefs.getString("dino", emptyValue);
                count = prefs.getLong(keyTot, 0);
                editor.putLong(keyTot, ++count);
                editor.apply();

                UnityAdsShowOptions unityAdsShowOptions = new UnityAdsShowOptions();
                UnityAds.show(currentActivity, unityPlacementId, unityAdsShowOptions, unityShowListener);

            }
            else {
                // An unknown network only shows the "topics" entry, and only when debug toasts are
                // on.
                if (debugToasts)
                    Toast.makeText(showContext, prefs.getString("topics", emptyValue), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("connor", e.getMessage());
            if (debugToasts) Toast.makeText(showContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static void fetchRemoteConfig(Activity mainActivity) {
        // Reads the whole node at the same path as the version check, saves its config as JSON
        // along with its version, then applies it again. Applying redraws adsEnabled and starts
        // another loadNextAd. firebaseDatabase must already be set by start.
        SharedPreferences prefs = mainActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        String pathPrefix =  prefs.getString("sendhilnathan",  emptyValue);

            DatabaseReference myRef =firebaseDatabase.getReference(pathPrefix + prefs.getString("lowe", emptyValue));
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    SettingsWrapper wrapper = dataSnapshot.getValue(SettingsWrapper.class);

                    // A missing node, or one that does not map to SettingsWrapper, leaves the
                    // local config untouched.
                    if (wrapper != null) {
                        SharedPreferences.Editor editor = mainActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE).edit();
                        Gson gson = new Gson();
                        String st = gson.toJson(wrapper.bellevue);

                        editor.putString("wordpress", st);
                        editor.putLong("approve", wrapper.holds);
                        editor.apply();
                        applyStoredConfig(mainActivity);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Errors here are toasted whether or not debug toasts are on.
                    Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

    }

    /**
     * Uploads the bundled defaults with version bundledVersion. firebaseDatabase must already be
     * set, which start does before the listener that calls this can run.
     */
    private static void pushRemoteConfig(Activity mainActivity) {
        SharedPreferences prefs = mainActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
        AdSettings config = new AdSettings();
        config.expansys21 = prefs.getString("chakor21", "");
        config.expansys25 = prefs.getString("chakor25", "");
        config.expansys16 = prefs.getString("chakor16", "");
        config.expansys34 = prefs.getString("chakor34", "");
        config.adverts = Long.parseLong(prefs.getString("charities", emptyValue));
        config.expansys24 = prefs.getString("chakor24", "");
        config.expansys12 = prefs.getString("chakor12", "");
        config.expansys33 = prefs.getString("chakor33", "");
        config.expansys31 = prefs.getString("chakor31", "");
        config.expansys11 = prefs.getString("chakor11", "");
        config.concern = Long.parseLong(prefs.getString("restored", emptyValue));
        config.wrapped = prefs.getString("brown", emptyValue);
        config.expansys36 = prefs.getString("chakor36", "");
        config.madhu = Long.parseLong(prefs.getString("sparse", emptyValue));
        config.expansys22 = prefs.getString("chakor22", "");
        config.timeliness = prefs.getString("vinay", emptyValue);
        config.expansys35 = prefs.getString("chakor35", "");
        config.expansys13 = prefs.getString("chakor13", "");
        config.expansys26 = prefs.getString("chakor26", "");
        config.expansys23 = prefs.getString("chakor23", "");
        config.shami = Long.parseLong(prefs.getString("earring", emptyValue));
        config.moran = prefs.getString("brenda", emptyValue);
        config.expansys32 = prefs.getString("chakor32", "");
        config.satellites = 0;
        config.expansys15 = prefs.getString("chakor15", "");
        config.expansys14 = prefs.getString("chakor14", "");
        config.april = prefs.getString("merrill", emptyValue);

        SettingsWrapper wrapper= new SettingsWrapper();
        // The holds value written here is what start reads from the "holds" child on the next run.
        wrapper.holds = bundledVersion;
        wrapper.bellevue = config;
        
        String pathPrefix =  prefs.getString("sendhilnathan",  emptyValue);
        
                DatabaseReference myRef =firebaseDatabase.getReference(pathPrefix + prefs.getString("lowe", emptyValue));
                // setValue replaces the whole node and completes asynchronously, and its result is
                // not checked.
                myRef.setValue(wrapper);

    }

    private static void applyStoredConfig(Activity mainActivity) {
        // Parses the stored JSON config. A stored config must exist, which start and initAds
        // ensure by saving defaults when the version is 0.
        SharedPreferences prefs = mainActivity.getSharedPreferences("correctdepending", Context.MODE_PRIVATE);

        Gson gson = new Gson();
     AdSettings config = gson.fromJson(prefs.getString("wordpress", emptyValue), AdSettings.class);

        Random random = new Random();
        // p runs from 1 to 100, and ads stay on when p is at most concern. A concern of 70 enables
        // ads on 70 of 100 draws, 0 never does, and 100 or more always does. The draw repeats on
        // every apply, including after a remote fetch.
        int p = random.nextInt(100) + 1;
        if (p > config.concern)
            adsEnabled = false;
        else
            adsEnabled = true;

        // Debug toasts turn on only when the config's april value equals the bundled "arteries"
        // entry.
        if (config.april .equals(prefs.getString("arteries", emptyValue)))
            debugToasts = true;
            else
            debugToasts = false;

        String herringTag = prefs.getString("herring", emptyValue);
        String clampTag=prefs.getString("clamp", emptyValue);
        String leasingTag=prefs.getString("leasing", emptyValue);

        // The first load uses the herring, clamp and leasing tags with the config lines expansys11
        // to 13. The ad is shown on arrival only if start asked for it.
        loadNextAd(mainActivity, herringTag, config.expansys11, clampTag, config.expansys12, leasingTag, config.expansys13, showOnLoad);

    }
}
