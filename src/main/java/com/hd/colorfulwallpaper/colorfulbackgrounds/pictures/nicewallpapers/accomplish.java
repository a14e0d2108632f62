/*
 * Shows a completion screen whose single panel (review prompt, link, or the diagnosis list) is
 * chosen from a stored launch counter and a stored review count, with every text and link prefix
 * read from the "correctdepending" preferences. onCreate picks the panel, passes three
 * tag/expansys pairs to AdManager.loadNextAd, and wires three buttons; the learn button then opens
 * a link, starts diagnosis, or runs requestReview. The "rustic" entry is shared state: this
 * activity and diagnosis write target strings into it, and onResume compares it with values
 * captured at creation to choose between loading again and closing.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class accomplish extends AppCompatActivity {
    Activity activity;
    SharedPreferences prefs;
    /**
     * Read once in onCreate: lastTarget from "yankees", currentTarget from "gazette", totalTag
     * from "dino", and the rest from keys spelled like the fields.
     */
    String currentTarget, lastTarget, totalTag, approxTag, playgroundTag, simpsonTarget, statusTag, solarisTarget;
    /**
     * saveCount mirrors "set_or_save_count" after its increment, reviewAttempts is "generic" as it
     * stood at creation, and resumeCount counts onResume calls on this instance only.
     */
    long saveCount, resumeCount, reviewAttempts;
    /**
     * When saveCount is positive, exactly one of these is true after onCreate, and that one picks
     * both the description text and what the learn button does.
     */
    boolean showFirstOption, showDiagnosis, showReview;
    /**
     * Set by the learn button once the review step runs, which turns the exit button into a plain
     * close.
     */
    boolean finished = false;

    /**
     * Requests a review flow and launches it when the request succeeds. On failure it shows the
     * error text and opens the package page through openWithTargetApp instead.
     */
    private void requestReview(String packageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // This listener runs after the learn handler has returned, so the panel has already
        // collapsed by the time the flow launches.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            } else {
                // Show the error and fall back to opening the store page.
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                // packageName is this app's own package, as passed by the learn handler.
                openWithTargetApp(activity, packageName);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Writes currentTarget back to "rustic", the same value onCreate stores, so "rustic" holds
        // this screen's own target after it closes.
        getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", currentTarget).apply();
        super.onDestroy();
    }


    /**
     * All-digit links take the "parnad" prefix and others take "ultrasound"; for example, "12345"
     * becomes the "parnad" value followed by "12345". TextUtils.isDigitsOnly returns true for an
     * empty string, so an empty link also takes "parnad".
     */
    private void openLink(String link) {
        String prefix;
        SharedPreferences globalPrefs = getSharedPreferences("correctdepending", MODE_PRIVATE);

        if (TextUtils.isDigitsOnly(link)) {
            prefix = globalPrefs.getString("parnad", "");
        } else {
            prefix = globalPrefs.getString("ultrasound", "");
        }
        String uri = prefix + link;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a URI from the "balachandrav" prefix plus link and opens it with the app whose
     * package equals the "guinea" value, if such an app can handle it. Otherwise the "beta" prefix
     * plus link is opened with any handler.
     */
    public void openWithTargetApp(Context context, String link) {
        // The prefixes are read from preferences on every call, so changes made after onCreate are
        // used.
        SharedPreferences prefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
        String fallbackPrefix = prefs.getString("beta", "");
        String targetPackage = prefs.getString("guinea", "");
        String primaryPrefix = prefs.getString("balachandrav", "");
        String uri = primaryPrefix + link;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Lists every handler for the primary URI; only the first whose package equals
        // targetPackage is started, as an explicit component.
        List<ResolveInfo> possibleBrowsers = context.getPackageManager().queryIntentActivities(browserIntent, 0);
        boolean isInstalled = false;
        for (ResolveInfo browser : possibleBrowsers) {
            if (browser.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ActivityInfo info = browser.activityInfo;
                ComponentName component = new ComponentName(info.applicationInfo.packageName, info.name);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                browserIntent.setComponent(component);
                context.startActivity(browserIntent);
                isInstalled = true;
                break;
            }
        }
        if (!isInstalled) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + link));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = 0;
        prefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
        lastTarget = prefs.getString("yankees", "");
        reviewAttempts = prefs.getLong("generic", 0);
        totalTag = prefs.getString("dino", "");
        approxTag = prefs.getString("approx", "");
        playgroundTag = prefs.getString("playground", "");
        solarisTarget = prefs.getString("solaris", "");
        saveCount = prefs.getLong("set_or_save_count", 0);
        currentTarget = prefs.getString("gazette", "");
        statusTag = prefs.getString("status", "");
        simpsonTarget = prefs.getString("simpson", "");
        // Counts screen openings across runs and is saved right away; the first opening gives 1.
        saveCount += 1;
        prefs.edit().putLong("set_or_save_count", saveCount).apply();
        // Resetting "rustic" on each creation makes onResume's later comparison start from this
        // screen's own value.
        getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", currentTarget).apply();

        setContentView(R.layout.leukemia);

        Button exit = findViewById(R.id.funky);
        RatingBar ratingBar = findViewById(R.id.gandesha);
        // Hidden by default; only the review panel shows it.
        ratingBar.setVisibility(View.GONE);
        TextView congratulationsText = findViewById(R.id.condom);
        congratulationsText.setText(prefs.getString("coal", ""));
        TextView wellDoneText = findViewById(R.id.milind);
        wellDoneText.setText(prefs.getString("cardiology", ""));

        showDiagnosis = false;
        showFirstOption = false;
        showReview = false;
        // The three-way rotation on saveCount applies only when AdManager.getShowCount reports 0 for
        // totalTag and no review has been recorded; for example, counts 4, 5 and 6 give
        // review, first option and diagnosis.
        if (AdManager.getShowCount(this, totalTag) == 0 && reviewAttempts == 0) {
            if (saveCount % 3 == 1) {
                showReview = true;
            }
            if (saveCount % 3 == 2) {
                showFirstOption = true;
            }
            if (saveCount % 3 == 0) {
                showDiagnosis = true;
            }
        } else {
            // The alternation runs on parity, so saveCount 7 gives the link panel and 8 gives
            // diagnosis.
            if (saveCount % 2 == 1) {
                showFirstOption = true;
            } else {
                showDiagnosis = true;
            }
        }

        // This block overrides the rotation above: while AdManager.adsEnabled is false and no review
        // is recorded, only the review panel shows and the exit button is hidden.
        if (!AdManager.adsEnabled && reviewAttempts == 0) {
            showReview = true;
            showDiagnosis = false;
            showFirstOption = false;
            exit.setVisibility(View.GONE);
        }

        if (showReview) {
            ratingBar.setVisibility(View.VISIBLE);
            // The review panel hides the exit button only from the fourth opening on; at counts 1
            // to 3 it stays, unless the adsEnabled block above has already hidden it.
            if (saveCount > 3) {
                exit.setVisibility(View.GONE);
            }
        }

        TextView descriptionText = findViewById(R.id.aftermath);
        // Only one flag is set, so only one of these texts lands on the view.
        if (showFirstOption) {
            descriptionText.setText(prefs.getString("motorsport", ""));
        }
        if (showDiagnosis) {
            descriptionText.setText(prefs.getString("drawers", ""));
        }
        if (showReview) {
            descriptionText.setText(prefs.getString("critical", ""));
        }

        // The "wordpress" entry is read as JSON with Gson, and adSettings is dereferenced right
        // away, so this entry must hold an AdSettings object before the activity opens.
        AdSettings adSettings = new Gson().fromJson(prefs.getString("wordpress", ""), AdSettings.class);
        AdManager.loadNextAd(activity, playgroundTag, adSettings.expansys21, approxTag, adSettings.expansys22, statusTag, adSettings.expansys23, false);

        // This button finishes the screen in every state, including while the exit button is
        // hidden.
        Button close = findViewById(R.id.monster);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        exit.setText(prefs.getString("clamps", ""));
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the review step sets finished, this button only closes the screen; before
                // that, the screen closes only when AdManager.showAd returns false.
                if (finished)
                    activity.finish();
                else {
                    // "wordpress" is parsed again on each click, so a change made after onCreate
                    // is used here.
                    SharedPreferences prefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
                    AdSettings adSettings = new Gson().fromJson(prefs.getString("wordpress", ""), AdSettings.class);
                    if (!AdManager.showAd(activity, playgroundTag, adSettings.expansys21, approxTag, adSettings.expansys22, statusTag, adSettings.expansys23)) {
                        activity.finish();
                    }
                }
            }
        });

        Button learn = findViewById(R.id.cocktail);
        learn.setText(prefs.getString("occurred", ""));
        learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showFirstOption) {
                    // Putting lastTarget into "rustic" before leaving means onResume sees a match
                    // on return and closes the screen.
                    getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", lastTarget).apply();
                    openLink(prefs.getString("brown", ""));
                }
                if (showDiagnosis) {
                    // diagnosis writes its own "simpson" value into "rustic", which the return
                    // check here treats as a match.
                    activity.startActivity(new Intent(activity, diagnosis.class));
                }
                if (showReview) {
                    getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", lastTarget).apply();
                    // The stored count becomes nonzero, so later creations skip both the
                    // review-only override and the three-way rotation.
                    getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putLong("generic", reviewAttempts + 1).apply();
                    String packageName = getPackageName();
                    // Below Lollipop the package page is opened directly through
                    // openWithTargetApp.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        openWithTargetApp(activity, packageName);
                    }
                    // After the review step, the screen shows only a BACK exit button, which
                    // finished turns into a plain close.
                    exit.setVisibility(View.VISIBLE);
                    exit.setText("BACK");
                    exit.setBackgroundResource(R.drawable.valerie);
                    ratingBar.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);
                    learn.setVisibility(View.GONE);
                    finished = true;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, so the check below starts only from the second one.
        resumeCount += 1;
        // This runs only when the user returns later. If "rustic" matches none of simpsonTarget,
        // solarisTarget or lastTarget, the loadNextAd step repeats; if it matches one, the activity
        // closes.
        if (resumeCount > 1) {
            boolean unchanged = false;
            SharedPreferences prefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
            String rustic = prefs.getString("rustic", "");

            if (!rustic.equals(simpsonTarget) && !rustic.equals(solarisTarget) && !rustic.equals(lastTarget))
                unchanged = true;

            if (unchanged) {
                AdSettings adSettings = new Gson().fromJson(prefs.getString("wordpress", ""), AdSettings.class);
                AdManager.loadNextAd(activity, playgroundTag, adSettings.expansys21, approxTag, adSettings.expansys22, statusTag, adSettings.expansys23, false);
            }

            if (!unchanged)
                finish();
        }
    }
}
