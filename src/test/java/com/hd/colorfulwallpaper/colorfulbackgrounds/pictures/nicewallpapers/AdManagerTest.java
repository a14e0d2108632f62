/*
 * Checks AdManager's pacing and fallback rules and the remote config sync, all against the
 * launcher screen that AppStart opens. Each ad line is a comma record parsed by AdConfig: show
 * limit, click limit, a third number, skipped requests, show interval, cap, network and unit id.
 * showAd takes up to three tag and line pairs, and getShowCount reads how often a tag has shown.
 * The ad SDK classes used here load and show by posting to the main looper, so each call is
 * followed by idle before counts are read.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.Adapter;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AppStart {

    /**
     * Asks the gallery adapter for the first thumbnail count times. Each getView call counts as
     * one view toward the gallery's ad thresholds.
     */
    void viewThumbnails(int count) {
        Gallery gallery = main.findViewById(R.id.powerpoint);
        Adapter adapter = gallery.getAdapter();
        for (int i = 0; i < count; i++) {
            adapter.getView(0, null, gallery);
        }
        idle();
    }

    long[] shown(String... tags) {
        long[] counts = new long[tags.length];
        for (int i = 0; i < tags.length; i++) {
            counts[i] = AdManager.getShowCount(main, tags[i]);
        }
        return counts;
    }

    @Test
    public void galleryViewsShowTheMainLinesOfEachNetworkOnce() {
        String[] tags = {prefs.getString("herring", ""), prefs.getString("clamp", ""), prefs.getString("leasing", "")};
        // viewCount is reset so thresholds count from zero. The 33rd view shows "herring", 26
        // views later the 59th shows "clamp", and the 85th shows "leasing"; "dino" reaches 3, one
        // per ad shown.
        main.viewCount = 0;
        viewThumbnails(32);
        assertArrayEquals(new long[]{0, 0, 0}, shown(tags));
        viewThumbnails(1);
        assertArrayEquals(new long[]{1, 0, 0}, shown(tags));
        viewThumbnails(26);
        assertArrayEquals(new long[]{1, 1, 0}, shown(tags));
        viewThumbnails(26);
        assertArrayEquals(new long[]{1, 1, 1}, shown(tags));
        assertEquals(3, AdManager.getShowCount(main, prefs.getString("dino", "")));
    }

    @Test
    public void adConfigRejectsShortAndMalformedRecords() {
        // A record is rejected when it has fewer than eight fields or when a tested numeric field
        // fails to parse, blank included. A rejected config keeps empty strings and zero numbers.
        AdConfig shortRecord = new AdConfig("1,2,3,4,5,6,admob");
        AdConfig badNumber = new AdConfig("x,2,3,4,5,6,admob,id");
        AdConfig emptyField = new AdConfig("1,2,3, ,5,6,admob,id");
        AdConfig badFourth = new AdConfig("1,2,3,x,5,6,admob,id");
        AdConfig badSixth = new AdConfig("1,2,3,4,5,x,admob,id");
        for (AdConfig rejected : new AdConfig[]{shortRecord, badNumber, emptyField, badFourth, badSixth}) {
            assertEquals("", rejected.unitId);
            assertEquals("", rejected.network);
            assertEquals(0, rejected.showLimit + rejected.showInterval + rejected.cap);
        }
        // Fields are trimmed and the network is lowercased. A show interval of 0 is read as 1, and
        // the unit id keeps its slash.
        AdConfig parsed = new AdConfig(" 4 ,3,2,1,0,9, AdMob ,ca-app-pub-1/2");
        assertArrayEquals(new long[]{4, 3, 2, 1, 1, 9}, new long[]{parsed.showLimit, parsed.clickLimit,
                parsed.thirdNumber, parsed.skippedRequests, parsed.showInterval, parsed.cap});
        assertEquals("admob", parsed.network);
        assertEquals("ca-app-pub-1/2", parsed.unitId);
    }

    @Test
    public void anAdIsShownAfterTheSkippedRequestsThenEveryNth() {
        // With 2 skipped requests and interval 3, calls 1 and 2 are skipped and call 3 shows.
        // Calls 4 and 5 wait and call 6 shows, giving counts 0,0,1,1,1,2.
        String line = "10,10,0,2,3,100," + prefs.getString("catholic", "") + ",ca-app-pub-1/1";
        long[] expected = {0, 0, 1, 1, 1, 2};
        for (long count : expected) {
            AdManager.showAd(main, "every", line, "", "", "", "");
            idle();
            assertEquals(count, AdManager.getShowCount(main, "every"));
        }
    }

    @Test
    public void theStoredCapBlocksAnAdAtOrAboveIt() {
        String line = "10,10,0,0,1,5," + prefs.getString("page", "") + ",1_2";
        // The count stored under "storage" plus the tag is checked against the line's cap of 5: a
        // stored 5 blocks the ad, while 4 lets it show.
        prefs.edit().putLong("storagecapped", 5).apply();
        AdManager.showAd(main, "capped", line, "", "", "", "");
        idle();
        assertEquals(0, AdManager.getShowCount(main, "capped"));
        prefs.edit().putLong("storagecapped", 4).apply();
        AdManager.showAd(main, "capped", line, "", "", "", "");
        idle();
        assertEquals(1, AdManager.getShowCount(main, "capped"));

        // For the "herring" tag, a line with cap 1 shows nothing on this call.
        String tag = prefs.getString("herring", "");
        AdManager.showAd(main, tag, "10,10,0,0,1,1," + prefs.getString("page", "") + ",1_3", "", "", "", "");
        idle();
        assertEquals(0, AdManager.getShowCount(main, tag));
    }

    @Test
    public void theFirstLineUnderItsCapsIsPicked() {
        // All three lines use the "dine" network. The first has click limit 0 and is never picked,
        // and the second has show limit 1, so call one shows "oneshow" and call two falls through
        // to "third".
        String unity = "," + prefs.getString("dine", "") + ",9#";
        String noClicks = "5,0,0,0,1,100" + unity + "first";
        String oneShow = "1,5,0,0,1,100" + unity + "second";
        String third = "1,5,0,0,1,100" + unity + "third";
        AdManager.showAd(main, "noclicks", noClicks, "oneshow", oneShow, "third", third);
        idle();
        AdManager.showAd(main, "noclicks", noClicks, "oneshow", oneShow, "third", third);
        idle();
        assertArrayEquals(new long[]{0, 1, 1}, shown("noclicks", "oneshow", "third"));
    }

    @Test
    public void aLoadErrorMarksTheTagSpentAndTriesTheNextLine() {
        String admob = "5,5,0,0,1,100," + prefs.getString("catholic", "");
        // A unit id that fails to load sets that tag's count to 9999, above the limit of 5 here.
        // Loading then moves on to the next line, which shows.
        AdManager.loadNextAd(main, "broken", admob + ",not-an-ad-unit", "working", admob + ",ca-app-pub-1/3", "", "", true);
        idle();
        assertArrayEquals(new long[]{9999, 1}, shown("broken", "working"));
    }

    @Test
    public void aLineThatStartsNoLoadLeavesTheNextLoadFree() {
        String admob = "5,5,0,0,1,100," + prefs.getString("catholic", "") + ",ca-app-pub-1/4";
        // Lines on the "dine" network or an unknown one start no load, so the admob line after
        // each must still load and show; across both rounds "next" shows twice.
        for (String noLoad : new String[]{prefs.getString("dine", "") + ",9", "unknown,9"}) {
            AdManager.loadNextAd(main, "noload", "5,5,0,0,1,100," + noLoad, "", "", "", "", true);
            AdManager.loadNextAd(main, "next", admob, "", "", "", "", true);
            idle();
        }
        assertEquals(2, AdManager.getShowCount(main, "next"));
    }

    /**
     * Reads "holds" once from the node and maps a missing value to 0. It returns -1 if no callback
     * has run by the time idle returns.
     */
    long remoteHolds(DatabaseReference config) {
        long[] holds = {-1};
        config.child("holds").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                Long value = dataSnapshot.getValue(Long.class);
                holds[0] = value == null ? 0 : value;
            }

            @Override public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return holds[0];
    }

    @Test
    public void remoteConfigIsPushedWhenMissingAndTakenWhenNewer() {
        // The node path joins two preferences. It is cleared first so the app finds nothing and
        // pushes its own config, whose holds equals the "accessible" version.
        DatabaseReference config = FirebaseDatabase.getInstance().getReference(prefs.getString("sendhilnathan", "") + prefs.getString("lowe", ""));
        long version = Long.parseLong(prefs.getString("accessible", ""));
        config.setValue(null);
        startApp();
        assertEquals(version, remoteHolds(config));

        // A record one version newer, changed by copying expansys12 into expansys11, must be taken
        // on the next start: "approve" gets the new version and "wordpress" its JSON.
        SettingsWrapper newer = new SettingsWrapper();
        newer.holds = version + 1;
        newer.bellevue = new Gson().fromJson(prefs.getString("wordpress", ""), AdSettings.class);
        newer.bellevue.expansys11 = newer.bellevue.expansys12;
        config.setValue(newer);
        try {
            startApp();
            assertEquals(version + 1, prefs.getLong("approve", 0));
            assertEquals(new Gson().toJson(newer.bellevue), prefs.getString("wordpress", ""));
        } finally {
            config.setValue(null);
        }
    }
}
