/*
 * Fills eight label/caption/image rows from preference strings and makes each image open its own
 * stored link through the same prefix and target-package scheme that accomplish uses. The prefixes
 * and the target package are cached in onCreate, while each link key is read again at click time.
 * The "simpson" value is written into "rustic" both on creation and on destroy, which is what
 * accomplish checks when it resumes.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Lists up to eight entries, each with a text label, a shared "truck" caption and an image that
 * opens its own stored link through openWithTargetApp.
 */
public class diagnosis extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * emptyDefault is the default for every lookup; targetPackage comes from "guinea",
     * primaryPrefix from "balachandrav", fallbackPrefix from "beta", and savedTarget from
     * "simpson".
     */
    String emptyDefault, targetPackage, primaryPrefix, fallbackPrefix, savedTarget;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Has the public void (View) form that an android:onClick attribute needs, and simply closes
     * the screen.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panmoli);

        // Closes the screen with no other step.
        Button close = findViewById(R.id.jefferson);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All prefixes and the target package are read once here, so openWithTargetApp uses the
        // values as they stood at creation.
        prefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
        emptyDefault = "";
        targetPackage = prefs.getString("guinea", emptyDefault);
        primaryPrefix = prefs.getString("balachandrav", emptyDefault);
        fallbackPrefix = prefs.getString("beta", emptyDefault);
        savedTarget = prefs.getString("simpson", emptyDefault);
        // Storing savedTarget ("simpson") under "rustic" lets the accomplish screen see
        // simpsonTarget when it resumes, so it closes.
        getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", savedTarget).apply();

        // Each row follows one pattern: a label from its own key, a caption from the shared
        // "truck" key, and an image whose click opens that row's link key.
        TextView labelText = findViewById(R.id.jojo);
        labelText.setText(prefs.getString("hotspots", emptyDefault));
        TextView captionText = findViewById(R.id.peru);
        captionText.setText(prefs.getString("networks", emptyDefault));
        // captionText is reused: the "networks" text set just above stays on R.id.peru, and the
        // variable now points at the next view.
        captionText = findViewById(R.id.israeli);
        captionText.setText(prefs.getString("truck", emptyDefault));
        ImageView image = findViewById(R.id.pujit);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read from preferences when tapped, so a link updated after creation
                // is used, but with the prefixes cached at creation.
                openWithTargetApp(diagnosis.this, prefs.getString("devils", emptyDefault));
            }
        });

        // In the second row, the label comes from "rafael" and the link from "statutory".
        labelText = findViewById(R.id.valentines);
        labelText.setText(prefs.getString("rafael", emptyDefault));
        captionText = findViewById(R.id.foreign);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.shuddhashil);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("statutory", emptyDefault));
            }
        });

        labelText = findViewById(R.id.substance);
        labelText.setText(prefs.getString("volkswagen", emptyDefault));
        captionText = findViewById(R.id.transistor);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.laying);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("lilly", emptyDefault));
            }
        });

        // In the fourth row, the label comes from "adjacent" and the link from "birthplace".
        labelText = findViewById(R.id.morales);
        labelText.setText(prefs.getString("adjacent", emptyDefault));
        captionText = findViewById(R.id.electives);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.brady);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("birthplace", emptyDefault));
            }
        });

        labelText = findViewById(R.id.kulik);
        labelText.setText(prefs.getString("mark", emptyDefault));
        captionText = findViewById(R.id.subsection);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.access);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("quartet", emptyDefault));
            }
        });

        // In the sixth row, the label comes from "seventy" and the link from "amartya".
        labelText = findViewById(R.id.heavier);
        labelText.setText(prefs.getString("seventy", emptyDefault));
        captionText = findViewById(R.id.indictment);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.genus);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("amartya", emptyDefault));
            }
        });

        labelText = findViewById(R.id.scrub);
        labelText.setText(prefs.getString("sect", emptyDefault));
        captionText = findViewById(R.id.karunakar);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.dinner);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("papers", emptyDefault));
            }
        });

        // In the eighth and last row, the label comes from "andersen" and the link from
        // "learning".
        labelText = findViewById(R.id.punch);
        labelText.setText(prefs.getString("andersen", emptyDefault));
        captionText = findViewById(R.id.anon);
        captionText.setText(prefs.getString("truck", emptyDefault));
        image = findViewById(R.id.carriage);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithTargetApp(diagnosis.this, prefs.getString("learning", emptyDefault));
            }
        });
        // The black background is set in code after all rows are filled.
        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.BLACK);
    }

    /**
     * Opens primaryPrefix plus link with the targetPackage app when it can handle the URI.
     * Otherwise fallbackPrefix plus link is opened with any handler.
     */
    public void openWithTargetApp(Context context, String link) {
        // Unlike the accomplish version, this uses the fields cached in onCreate rather than
        // reading preferences on each call.
        String uri = primaryPrefix + link;

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        List<ResolveInfo> possibleBrowsers = context.getPackageManager().queryIntentActivities(browserIntent, 0);
        boolean isInstalled = false;
        for (ResolveInfo browser : possibleBrowsers) {
            // Only the first handler from targetPackage is launched, as an explicit component with
            // new-task, reset and clear-top flags.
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
        // With no matching handler, the fallback URI is opened with any app; if none can view
        // it, the error is shown instead.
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
    protected void onDestroy() {
        // Writing savedTarget again means "rustic" holds the "simpson" value when this screen
        // closes, even if it was changed while the screen was open.
        getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("rustic", savedTarget).apply();
        super.onDestroy();
    }
}
