/*
 * An activity that shows a Gallery of wallpaper thumbnails with a large preview of the selected
 * wallpaper, and lets the user set it as the device wallpaper, save it as a JPEG under the public
 * Downloads folder, or share it. onCreate reads its settings from the correctdepending
 * preferences, resolves the thumbnail and wallpaper resource ids by name, and wires the Gallery
 * and three buttons to this class. Selecting an item starts a WallpaperLoadTask that decodes the
 * full wallpaper in the background and swaps it into previewView. Each gallery position indexes
 * both id lists, so the lists must line up. Thumbnail binds in ImageAdapter and repeat resumes
 * both call into AdManager, driven by counters.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the Gallery's selection listener and the click listener for the three action
 * buttons, so all user input arrives through onItemSelected and onClick.
 */
public class statement extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private Gallery gallery;
	private WallpaperLoadTask loadTask;
	private ImageView previewView;
	/**
	 * Mirrors the bitmap held by previewView; the load task recycles it before replacing it, so no
	 * other code may keep using it after a newer wallpaper arrives.
	 */
	private Bitmap currentBitmap;

	/**
	 * Index i in both lists refers to the same gallery item: the adapter counts thumbnailIds while
	 * every action reads wallpaperIds at the selected position.
	 */
	private ArrayList<Integer> thumbnailIds;
	private ArrayList<Integer> wallpaperIds;
	String appName;
	String appNameNoSpaces;
	String broughtValue;
	/**
	 * Resource type handed to getIdentifier when resolving names; read from preferences in
	 * onCreate, so it must be set before loadResourceIds runs.
	 */
	String resourceType;
	String herringTag;
	String emptyDefault;
	String leasingTag;
	String clampTag;
	String haadiyaSetting;
	String gazetteSetting;
	String solarisSetting;
	/**
	 * When true, a selection change still cancels a pending load but starts none.
	 */
	boolean skipPreview;

	Activity activity;
	AppCompatActivity context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * JPEG quality for both save and share, parsed from a preference string; Bitmap.compress
	 * expects 0 to 100.
	 */
	int jpegQuality;
	/**
	 * Ads shown from the adapter; while zero the bind threshold is 32, afterwards 25.
	 */
	long adCounter;
	/**
	 * Counts onResume calls since onCreate zeroed it, so the first resume, which follows creation,
	 * loads no ad.
	 */
	long resumeCount;
	/**
	 * Thumbnail binds since the last adapter ad or the last resume.
	 */
	int viewCount;

	/**
	 * Writes the bitmap as a new JPEG row in the shared MediaStore images collection and offers
	 * that content URI to a chooser, so the receiving app reads through the content resolver
	 * rather than a file path.
	 */
	private void shareImage(Bitmap bitmap) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		// A failed insert or write is shown, and no chooser opens.
		try {
			OutputStream outstream;
			outstream = context.getContentResolver().openOutputStream(uri);
			// The stream is closed before the URI is handed out so the entry holds the complete
			// image.
			bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
			outstream.close();
		} catch (Exception e) {
			System.err.println(e.toString());
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			return;
		}

		share.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	/**
	 * Turns each name in the two string arrays into a resource id of resourceType in this package
	 * and skips names that resolve to 0, so the lists stay aligned only when every name in both
	 * arrays resolves.
	 */
	private void loadResourceIds(Resources resources, String packageName, int wallpapersId, int thumbnailsId) {
		// Load thumbnail ids
		String[] thumbnails = resources.getStringArray(thumbnailsId);
		for (String thumbnail : thumbnails) {
			int id = resources.getIdentifier(thumbnail, resourceType, packageName);
			if (id != 0) {
				thumbnailIds.add(id);
			}
		}

		// Load wallpaper ids
		String[] wallpapers = resources.getStringArray(wallpapersId);
		for (String wallpaper : wallpapers) {
			int id = resources.getIdentifier(wallpaper, resourceType, packageName);
			if (id != 0) {
				wallpaperIds.add(id);
			}
		}
	}

	/**
	 * Decodes one full wallpaper off the main thread; the Integer argument is a gallery position
	 * into wallpaperIds, and the result is shown only if neither the task nor the decode was
	 * cancelled.
	 */
	@SuppressLint("StaticFieldLeak")
	class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
		/**
		 * Kept as a field so cancelLoad can reach a decode already in progress through
		 * requestCancelDecode.
		 */
		BitmapFactory.Options options;
		statement owner;

		WallpaperLoadTask(statement activity) {
			options = new BitmapFactory.Options();
			owner = activity;
			// Decodes at full 32-bit colour with no dithering; dithering is applied afterwards on
			// the drawable.
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		/**
		 * Asks BitmapFactory to abort the decode through options and marks the task cancelled,
		 * interrupting its thread.
		 */
		void cancelLoad() {
			options.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... args) {
			// A task cancelled before it began skips decoding entirely.
			if (isCancelled()) {
				return null;
			}

			try {
				return BitmapFactory.decodeResource(owner.getResources(), owner.wallpaperIds.get(args[0]), options);
			} catch (OutOfMemoryError e) {
				return null;
			}

		}

		@Override
		protected void onPostExecute(Bitmap wallpaper) {
			if (wallpaper == null) {
				return;
			}

			// A bitmap that finished decoding after cancellation is recycled at once instead of
			// shown; options.mCancel covers a cancel requested only through the options.
			if (isCancelled() || options.mCancel) {
				wallpaper.recycle();
			} else {
				// Frees the previous preview's pixels before the new bitmap takes its place,
				// keeping currentBitmap equal to what previewView holds.
				if (owner.currentBitmap != null) {
					owner.currentBitmap.recycle();
				}
				ImageView image = owner.previewView;
				image.setImageBitmap(wallpaper);
				owner.currentBitmap = wallpaper;
				Drawable drawable = image.getDrawable();
				drawable.setFilterBitmap(true);
				drawable.setDither(true);
				image.postInvalidate();

				// Clearing the field marks that no load is pending; a cancelled task leaves it
				// set, and the next selection replaces it.
				owner.loadTask = null;
			}
		}
	}

	/**
	 * Used from API 24 on, where WallpaperManager can target home and lock screens separately;
	 * each button passes one of three destination strings to setWallpaperTarget and closes the
	 * dialog.
	 */
	private void showSetDialog() {
		Dialog dialog = new Dialog(statement.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.argument);
		dialog.setCanceledOnTouchOutside(true);
		// A transparent window background lets only the layout's own shape show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();

		ImageView closeBtn;
		Button lockScreenBtn, homeScreenBtn, bothScreenBtn;
		closeBtn = dialog.findViewById(R.id.close);
		bothScreenBtn = dialog.findViewById(R.id.home_and_lock_screen);
		lockScreenBtn = dialog.findViewById(R.id.lock_screen);
		homeScreenBtn = dialog.findViewById(R.id.home_screen);

		closeBtn.setOnClickListener(v -> dialog.dismiss());
		bothScreenBtn.setOnClickListener(v -> {
			setWallpaperTarget("home_and_lock");
			dialog.dismiss();
		});
		lockScreenBtn.setOnClickListener(v -> {
			setWallpaperTarget("lock");
			dialog.dismiss();
		});
		homeScreenBtn.setOnClickListener(v -> {
			setWallpaperTarget("home");
			dialog.dismiss();
		});
	}

	/**
	 * Decodes the selected wallpaper at full size from its raw resource and applies it to the
	 * screens named by destination, then updates three preference values and opens accomplish; an
	 * unmatched destination only closes the stream.
	 */
	private void setWallpaperTarget(String destination) {
		WallpaperManager wallpaper = WallpaperManager.getInstance(this);
		int position = gallery.getSelectedItemPosition();

		InputStream stream = this.getResources().openRawResource(wallpaperIds.get(position));
		Bitmap wp = BitmapFactory.decodeStream(stream);

		try {
			stream.close();
			switch (destination) {
				case "home":
					// A null crop hint uses the whole image and false leaves it out of backup; an
					// IOException here skips the preference update and navigation and shows a
					// toast.
					wallpaper.setBitmap(wp, null, false, WallpaperManager.FLAG_SYSTEM);
					editor = prefs.edit();
					// Copies uranium into cardiology and bumps two counters; with two earlier
					// sets, jams reads 2 and this writes 3.
					editor.putString("cardiology", prefs.getString("uranium", emptyDefault));
					editor.putLong("jams", prefs.getLong("jams", 0) + 1);
					editor.putLong("meditation", prefs.getLong("meditation", 0) + 1);
					editor.apply();
					// Re-fetching the same file keeps prefs pointing at correctdepending for later
					// reads.
					prefs = getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
					startActivity(new Intent(this, accomplish.class));
					break;
				case "lock":
					wallpaper.setBitmap(wp, null, false, WallpaperManager.FLAG_LOCK);
					editor = prefs.edit();
					editor.putString("cardiology", prefs.getString("uranium", emptyDefault));
					editor.putLong("jams", prefs.getLong("jams", 0) + 1);
					editor.putLong("meditation", prefs.getLong("meditation", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
					startActivity(new Intent(this, accomplish.class));
					break;
				case "home_and_lock":
					wallpaper.setBitmap(wp, null, false, WallpaperManager.FLAG_SYSTEM);
					// Home and lock are written by two separate calls, so the same bitmap is
					// applied once per screen.
					wallpaper.setBitmap(wp, null, false, WallpaperManager.FLAG_LOCK);
					editor = prefs.edit();
					editor.putString("cardiology", prefs.getString("uranium", emptyDefault));
					editor.putLong("jams", prefs.getLong("jams", 0) + 1);
					editor.putLong("meditation", prefs.getLong("meditation", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
					startActivity(new Intent(this, accomplish.class));
					break;
			}
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes wp as a JPEG under the public Downloads directory, inside foldername when it has
	 * non-blank text and directly in Downloads otherwise; for example "art" gives Downloads/art
	 * while "" or "  " gives Downloads. Returns false, after a toast, only when opening or writing
	 * the file throws.
	 */
	private boolean saveBitmap(Bitmap wp, String filename, String foldername) {

		File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		String mainPath = directory.getAbsolutePath();
		String finalPath = "";
		if (foldername != null && !foldername.equals("") && !foldername.trim().equals("")) {
			finalPath = mainPath + "/" + foldername;
		} else {
			finalPath = mainPath;
		}

		File p = new File(finalPath);

		try {
			if (!p.exists()) {
				// If the directory cannot be created, the FileOutputStream below throws and the
				// method returns false.
				p.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			File f = new File(p, filename);

			// A file of the same name is replaced.
			if (f.exists()) f.delete();

			FileOutputStream fos = new FileOutputStream(f);

			wp.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
			fos.flush();
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onNothingSelected(AdapterView container) {
	}

	/**
	 * Keeps one preview load alive at a time: an unfinished task is cancelled before the next
	 * starts, so fast scrolling doesn't stack decodes. With callbacks off during flings, this
	 * fires once a fling settles.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancelLoad();
		}

		if (!skipPreview) {
			loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
		}
	}

	/**
	 * Resetting viewCount restarts the thumbnail-bind count after each return to the screen; from
	 * the second resume on, an ad is loaded here.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		resumeCount += 1;
		viewCount = 0;

		if (resumeCount > 1) {
			SharedPreferences sharedPrefs = getSharedPreferences("correctdepending", MODE_PRIVATE);
			String json = sharedPrefs.getString("wordpress", "");
			Gson gson = new Gson();
			// Ad settings are stored as JSON under wordpress; their three fields go to AdManager
			// next to the three tags read in onCreate.
			AdSettings adSettings = gson.fromJson(json, AdSettings.class);
			AdManager.loadNextAd(this, herringTag, adSettings.expansys11, clampTag, adSettings.expansys12, leasingTag, adSettings.expansys13, false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels an unfinished load so AsyncTask calls onCancelled instead of onPostExecute, and
		// previewView is not touched after the activity is gone.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onClick(View v) {

		// Every action works on the wallpaper at the gallery's current selection.
		int position = gallery.getSelectedItemPosition();
		switch (v.getId()) {
			case (R.id.desired):
				// API 24 and above get the three-way dialog; older versions set the wallpaper
				// directly from the raw resource stream through Context.setWallpaper.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					showSetDialog();
				} else {
					try {
						Resources resources = getResources();
						setWallpaper(resources.openRawResource(wallpaperIds.get(position)));
						setResult(RESULT_OK);
					} catch (IOException e) {
						Log.e("withheld", e.getMessage());
						Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
						// On failure the break skips the preference update and navigation.
						break;
					}
					editor = prefs.edit();
					editor.putString("cardiology", prefs.getString("uranium", emptyDefault));
					editor.putLong("jams", prefs.getLong("jams", 0) + 1);
					editor.putLong("meditation", prefs.getLong("meditation", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("correctdepending", Context.MODE_PRIVATE);
					startActivity(new Intent(this, accomplish.class));
				}
				break;
			case (R.id.theses):
				{
					int pos = gallery.getSelectedItemPosition();
					int resId = wallpaperIds.get(pos);
					// The file name joins appNameNoSpaces, descriptor, the selected name and
					// informal; for example "My App" becomes "MyApp", and with descriptor "-",
					// name "sky" and informal "_1" the result is "MyApp-sky_1".
					String trailingPart = prefs.getString("informal", emptyDefault);
					String suffix = prefs.getString("descriptor", emptyDefault);
					// Decoded before the permission request so the listener captures a ready
					// bitmap.
					InputStream stream = context.getResources().openRawResource(resId);
					Bitmap wallpaper = BitmapFactory.decodeStream(stream);
					try { stream.close(); } catch (IOException e) { Log.e("withheld", e.toString()); }


					// paranjay is the array the wallpaper ids came from, so pos names the file
					// after the selected wallpaper when every name resolved.
					String[] wallpaperNames = getResources().getStringArray(R.array.paranjay);
					String fileName = appNameNoSpaces + suffix + wallpaperNames[pos] + trailingPart;
					Dexter.withContext(context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
						@Override public void onPermissionsChecked(MultiplePermissionsReport report) {
							// The empty folder name saves directly in Downloads.
							if (report.areAllPermissionsGranted() && saveBitmap(wallpaper, fileName, "")) {
								// The saved name is recorded and the next screen opened only when
								// every permission was granted and the file was written. A denial
								// does nothing.
								context.getSharedPreferences("correctdepending", MODE_PRIVATE).edit().putString("cardiology", prefs.getString("bahubali", emptyDefault) + fileName).apply();
								context.startActivity(new Intent(context, accomplish.class));
							}
						}

						@Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
							// Continuing lets the system permission dialog appear again without a
							// rationale first.
							token.continuePermissionRequest();
						}
					}).check();
				}
				break;

			case (R.id.daniel):
				// Sharing also asks for both storage permissions and calls shareImage only when
				// both are granted; a denial does nothing.
				int position1 = gallery.getSelectedItemPosition();
				int resId1 = wallpaperIds.get(position1);

				InputStream stream1 = context.getResources().openRawResource(resId1);
				Bitmap wallpaper1 = BitmapFactory.decodeStream(stream1);
				try { stream1.close(); } catch (IOException e) { Log.e("withheld", e.toString()); }
				Dexter.withContext(context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
					@Override public void onPermissionsChecked(MultiplePermissionsReport report) {
						if (report.areAllPermissionsGranted()) {


							shareImage(wallpaper1);

						}
					}

					@Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
						token.continuePermissionRequest();
					}
				}).check();

				break;


		}
	}

	/**
	 * Order matters here: preferences must be read before loadResourceIds, since resourceType
	 * comes from them, and setContentView must come before every findViewById.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resumeCount = 0;
		adCounter = 0;
		context = this;
		AdManager.loadBundledConfig(context);
		AdManager.initAds(context);
		AdManager.start(context, false);
		prefs = this.getSharedPreferences("correctdepending", AppCompatActivity.MODE_PRIVATE);
		editor = prefs.edit();
		emptyDefault = "";
		haadiyaSetting = prefs.getString("haadiya", "");
		resourceType = prefs.getString("sachin", emptyDefault);
		gazetteSetting = prefs.getString("gazette", emptyDefault);
		solarisSetting = prefs.getString("solaris", emptyDefault);
		clampTag = prefs.getString("clamp", emptyDefault);
		herringTag = prefs.getString("herring", emptyDefault);
		viewCount = 0;

		appName = prefs.getString("climbing", emptyDefault);
		appNameNoSpaces = appName.replace(" ", "");
		broughtValue = prefs.getString("brought", emptyDefault);
		// accessible falls back to the haadiya value; the string must parse as an integer or
		// parseInt throws NumberFormatException.
		jpegQuality = Integer.parseInt(prefs.getString("accessible", haadiyaSetting));
		leasingTag = prefs.getString("leasing", emptyDefault);

		editor = prefs.edit();
		// Copies brought into rustic and counts this creation under garages.
		editor.putString("rustic", broughtValue);
		editor.putLong("garages", prefs.getLong("garages", 0) + 1);
		editor.apply();
		prefs = this.getSharedPreferences("correctdepending", AppCompatActivity.MODE_PRIVATE);

		Resources resources = getResources();

		wallpaperIds = new ArrayList<>(24);

		setContentView(R.layout.wright);
		thumbnailIds = new ArrayList<>(24);

		String packageName = this.getApplication().getPackageName();

		// load the banner ad
		AdView mAdMobView = this.findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		mAdMobView.loadAd(request);

		// paranjay supplies the wallpaper names and rigid the thumbnail names; ids must be loaded
		// before the adapter is set, since getCount reads thumbnailIds.
		loadResourceIds(resources, packageName, R.array.paranjay, R.array.rigid);

		gallery = findViewById(R.id.powerpoint);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		gallery.setCallbackDuringFling(false);

		findViewById(R.id.theses).setOnClickListener(this);
		findViewById(R.id.daniel).setOnClickListener(this);
		findViewById(R.id.desired).setOnClickListener(this);
		previewView = findViewById(R.id.pinaki);
	}

	/**
	 * Utility class used to bind images in the gallery.
	 */
	private class ImageAdapter extends BaseAdapter {
		/**
		 * Binds thumbnailIds to the Gallery; positions double as item ids, so getItem and
		 * getItemId return the position itself.
		 */
		private LayoutInflater inflater;
		statement owner;

		ImageAdapter(statement s) {
			owner = s;
			inflater = owner.getLayoutInflater();
		}

		public int getCount() {
			return owner.thumbnailIds.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each bind counts toward an ad: the first shows on the 33rd bind, later ones every 26th,
		 * counting from the last ad or resume, and each showing resets viewCount and raises
		 * adCounter.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			owner.viewCount++;
			if ((adCounter == 0 && owner.viewCount > 32) || (adCounter != 0 && owner.viewCount > 25)) {
				SharedPreferences sharedPrefs = owner.getSharedPreferences("correctdepending", MODE_PRIVATE);
				String json = sharedPrefs.getString("wordpress", "");
				Gson gson = new Gson();
				AdSettings adSettings = gson.fromJson(json, AdSettings.class);
				owner.viewCount = 0;
				AdManager.showAd(owner.context, herringTag, adSettings.expansys11, clampTag, adSettings.expansys12, leasingTag, adSettings.expansys13);
				adCounter++;
			}
			int resourceId = thumbnailIds.get(position);
			ImageView image;
			// Reuses the Gallery's recycled view when one is passed instead of inflating a new
			// ImageView.
			if (convertView == null) {
				image = (ImageView) inflater.inflate(R.layout.virabhadra, parent, false);
			} else {
				image = (ImageView) convertView;
			}
			image.setImageResource(resourceId);
			Drawable drawable = image.getDrawable();
			// A resource that yields no drawable is logged and the view returned without an image.
			if (drawable != null) {
				drawable.setDither(true);
			} else {
				Log.e("massey", String.format("partly", resourceId, position));

			}
			return image;
		}
	}
}
