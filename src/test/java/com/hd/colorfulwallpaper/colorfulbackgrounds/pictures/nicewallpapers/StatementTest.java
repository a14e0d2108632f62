/*
 * Exercises the launcher screen (statement): start-up config, gallery preview, the Set dialog,
 * save and share. Colors are compared by the centre pixel of the preview and of the wallpaper
 * resource named in the paranjay array, which tells which wallpaper is shown without comparing
 * whole bitmaps. Save and share go through Dexter's permission screen, which answerPermissions
 * drives by hand. Written output is checked by decoding it back to a bitmap.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StatementTest extends AppStart {

    /**
     * Centre pixel of the bitmap in the pinaki preview. It expects the view's drawable to be a
     * BitmapDrawable.
     */
    int previewColor() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.pinaki)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /**
     * Looks up the wallpaper by name under the resource type held in "sachin", then decodes it so
     * its centre pixel can be matched against the preview.
     */
    int wallpaperColor(int position) {
        String name = main.getResources().getStringArray(R.array.paranjay)[position];
        int id = main.getResources().getIdentifier(name, prefs.getString("sachin", ""), main.getPackageName());
        Bitmap wallpaper = BitmapFactory.decodeResource(main.getResources(), id);
        return wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2);
    }

    @Test
    public void startReadsTheConfigAndShowsTheGallery() {
        assertEquals(main.getResources().getString(R.string.app_name), prefs.getString("climbing", ""));
        assertTrue(prefs.getString("wordpress", "").contains(prefs.getString("chakor11", "")));
        assertEquals(Long.parseLong(prefs.getString("accessible", "")), prefs.getLong("approve", 0));
        // The banner slot's text turns to Ad once the app requests a banner.
        assertEquals("Ad", ((TextView) main.findViewById(R.id.adView)).getText().toString());
        Gallery gallery = main.findViewById(R.id.powerpoint);
        assertEquals(main.getResources().getStringArray(R.array.paranjay).length, gallery.getCount());
        assertEquals(wallpaperColor(0), previewColor());
    }

    @Test
    public void selectingAThumbnailPreviewsItsWallpaper() {
        Gallery gallery = main.findViewById(R.id.powerpoint);
        gallery.setSelection(2);
        idle();
        assertEquals(wallpaperColor(2), previewColor());
        // Without this check the test could pass only because wallpapers 0 and 2 share a centre
        // color.
        assertTrue(wallpaperColor(2) != wallpaperColor(0));
    }

    Dialog openSetDialog() {
        main.findViewById(R.id.desired).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setDialogSetsTheWallpaperForEachTarget() {
        WallpaperManager manager = WallpaperManager.getInstance(main);
        int[] buttons = {R.id.home_screen, R.id.lock_screen, R.id.home_and_lock_screen};
        // Expected FLAG_SYSTEM and FLAG_LOCK bitmaps for each button: home only, lock only, both.
        boolean[][] flags = {{true, false}, {false, true}, {true, true}};
        for (int i = 0; i < buttons.length; i++) {
            // Reset each round so a bitmap left by the previous target cannot satisfy the check.
            shadowOf(manager).reset();
            Dialog dialog = openSetDialog();
            dialog.findViewById(buttons[i]).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(flags[i][0], shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(flags[i][1], shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
            // Both counters go up by one per set, so after button i they hold i+1, and
            // "cardiology" holds the same text as "uranium".
            assertEquals(i + 1, prefs.getLong("jams", 0));
            assertEquals(i + 1, prefs.getLong("meditation", 0));
            assertEquals(prefs.getString("uranium", ""), prefs.getString("cardiology", ""));
            assertEquals(accomplish.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Dialog dialog = openSetDialog();
        // Close dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Takes Dexter's request intent from the application, builds that activity and discards the
     * intent it starts itself. The permissions are granted only when result is granted, and the
     * result is then fed back through onRequestPermissionsResult.
     */
    void answerPermissions(int result) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, request).setup();
        shadowOf(dexter.get()).getNextStartedActivity();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        dexter.get().onRequestPermissionsResult(42, permissions, new int[]{result, result});
        idle();
    }

    @Test
    public void saveWritesTheJpegToDownloadsOnlyWhenAllowed() {
        // The expected name joins the "climbing" app name with spaces removed, the "descriptor"
        // text, the first wallpaper's name and the "informal" suffix.
        String name = prefs.getString("climbing", "").replace(" ", "") + prefs.getString("descriptor", "")
                + main.getResources().getStringArray(R.array.paranjay)[0] + prefs.getString("informal", "");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        main.findViewById(R.id.theses).performClick();
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertFalse(saved.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A directory at the target path makes the write fail even with permission granted, and
        // the screen must then start nothing.
        File taken = new File(saved, "taken");
        assertTrue(taken.mkdirs());
        main.findViewById(R.id.theses).performClick();
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Both are deleted so the next save can create the file.
        assertTrue(taken.delete() && saved.delete());

        main.findViewById(R.id.theses).performClick();
        idle();
        assertTrue(saved.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        // After a good save, "cardiology" holds the "bahubali" text followed by the file name, and
        // the done screen starts.
        assertEquals(prefs.getString("bahubali", "") + name, prefs.getString("cardiology", ""));
        assertEquals(accomplish.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheJpegThroughTheMediaStore() {
        // The shared image is expected at the images URI with id 1, and whatever the app writes
        // there is captured in jpeg.
        Uri entry = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(main.getContentResolver()).registerOutputStream(entry, jpeg);

        main.findViewById(R.id.daniel).performClick();
        answerPermissions(PackageManager.PERMISSION_GRANTED);

        // The share intent comes wrapped in a chooser. Its stream extra must be the MediaStore
        // entry, and the captured bytes must decode as an image.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(entry, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
    }
}
