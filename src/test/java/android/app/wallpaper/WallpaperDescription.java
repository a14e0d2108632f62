package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, and
 * Android 15's android-all lacks it; this empty class lets the shadow load on SDK 35.
 */
public class WallpaperDescription {
}
