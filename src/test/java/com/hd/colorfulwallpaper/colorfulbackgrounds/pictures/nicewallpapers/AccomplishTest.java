/*
 * Drives the done screen (accomplish) and the more-apps screen (diagnosis) the way a user reaches
 * them: the Set dialog on the launcher screen starts accomplish, and accomplish's cocktail button
 * may start diagnosis. Expected texts and links are read back from the preference file that
 * AppStart opens, so every check compares against stored values rather than literals. The save
 * counter "set_or_save_count" picks the panel the done screen shows. "generic" is set to 1 once
 * the rate button is used, and it then shifts the rotation, so tests that change it set it back to
 * 0.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccomplishTest extends AppStart {

    /** Opens the done screen as its creation number saves, the way the Set dialog does. */
    ActivityController<accomplish> openDone(long saves) {
        // The counter is stored one below saves because the set done through the dialog brings it
        // up by one, so the done screen opens as if after that many sets or saves.
        prefs.edit().putLong("set_or_save_count", saves - 1).apply();
        main.findViewById(R.id.desired).performClick();
        idle();
        // Choosing the home screen target sets the wallpaper and starts accomplish. Robolectric
        // only records the started intent, so it is taken here and launched by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.home_screen).performClick();
        Intent done = shadowOf(main).getNextStartedActivity();
        // setup() runs the whole create-to-resume cycle, and the following idle runs any work the
        // screen posted while starting.
        ActivityController<accomplish> controller = Robolectric.buildActivity(accomplish.class, done).setup();
        idle();
        return controller;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers an activity that resolves ACTION_VIEW for prefix plus target and belongs to the
     * "guinea" package, so the screen finds an app to hand that link to; without it the shadow
     * package manager resolves nothing for that URI.
     */
    void installStore(Activity activity, String prefix, String target) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = prefs.getString("guinea", "");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(prefix + target)), store);
    }

    @Test
    public void doneScreenShowsTheResultAndClosesOrShowsAnAd() {
        // With one save, funky shows an interstitial for the "playground" tag instead of closing
        // at once. The screen stays up until the activity comes back through pause, stop, restart,
        // start and resume, as it does after a full-screen ad.
        ActivityController<accomplish> controller = openDone(1);
        accomplish done = controller.get();
        assertEquals(prefs.getString("coal", ""), text(done, R.id.condom));
        assertEquals(prefs.getString("uranium", ""), text(done, R.id.milind));
        String tag = prefs.getString("playground", "");

        done.findViewById(R.id.funky).performClick();
        idle();
        assertEquals(1, AdManager.getShowCount(done, tag));
        assertFalse(done.isFinishing());
        controller.pause().stop().restart().start().resume();
        assertTrue(done.isFinishing());

        done = openDone(1).get();
        // With adsEnabled false, the same button finishes the screen at once; the flag stays false
        // for the remaining steps of this test.
        AdManager.adsEnabled = false;
        done.findViewById(R.id.funky).performClick();
        assertTrue(done.isFinishing());

        done = openDone(1).get();
        // The monster button closes the screen with no ad.
        done.findViewById(R.id.monster).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void thePanelRotatesWithTheSaveCount() {
        // Expected panel keys by save count are 1 critical, 2 motorsport, 3 drawers, and 4 back to
        // critical, so the panels repeat every three saves; funky is hidden only on the fourth.
        String[] panels = {"critical", "motorsport", "drawers", "critical"};
        for (int saves = 1; saves <= 4; saves++) {
            accomplish done = openDone(saves).get();
            assertEquals(prefs.getString(panels[saves - 1], ""), text(done, R.id.aftermath));
            assertEquals(saves == 4 ? View.GONE : View.VISIBLE, done.findViewById(R.id.funky).getVisibility());
        }
        // With "generic" at 1 the rotation moves one step on: count 1 now shows motorsport and
        // count 2 shows drawers.
        prefs.edit().putLong("generic", 1).apply();
        assertEquals(prefs.getString("motorsport", ""), text(openDone(1).get(), R.id.aftermath));
        assertEquals(prefs.getString("drawers", ""), text(openDone(2).get(), R.id.aftermath));
        prefs.edit().putLong("generic", 0).apply();
        AdManager.adsEnabled = false;
        // Built without the dialog's intent and with ads off, the screen shows critical and hides
        // funky.
        accomplish done = Robolectric.buildActivity(accomplish.class).setup().get();
        assertEquals(prefs.getString("critical", ""), text(done, R.id.aftermath));
        assertEquals(View.GONE, done.findViewById(R.id.funky).getVisibility());
    }

    @Test
    public void rateTheAppFallsBackToTheStorePageOnce() {
        // No store app resolves the market link, so the rate button falls back to the "beta"
        // prefix plus the package name. It also sets "generic" to 1, starts exactly one activity
        // and relabels funky as BACK.
        accomplish done = openDone(1).get();
        done.findViewById(R.id.cocktail).performClick();
        idle();
        assertEquals(1, prefs.getLong("generic", 0));
        assertEquals(Uri.parse(prefs.getString("beta", "") + done.getPackageName()), shadowOf(done).getNextStartedActivity().getData());
        assertNull(shadowOf(done).getNextStartedActivity());
        assertEquals("BACK", text(done, R.id.funky));

        // "generic" is reset so the rate panel comes back, and a store app is registered for the
        // "balachandrav" link. The click then starts only an intent aimed at the "guinea" package.
        prefs.edit().putLong("generic", 0).apply();
        done = openDone(1).get();
        installStore(done, prefs.getString("balachandrav", ""), done.getPackageName());
        done.findViewById(R.id.cocktail).performClick();
        idle();
        Intent store = shadowOf(done).getNextStartedActivity();
        assertEquals(prefs.getString("guinea", ""), store.getComponent().getPackageName());
        assertNull(shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void developerPageTakesThePrefixForAnIdOrAName() {
        // Save count 2 shows the developer panel, which links the "ultrasound" prefix to the
        // "brown" name.
        accomplish done = openDone(2).get();
        done.findViewById(R.id.cocktail).performClick();
        String name = prefs.getString("brown", "");
        assertEquals(Uri.parse(prefs.getString("ultrasound", "") + name), shadowOf(done).getNextStartedActivity().getData());

        // A numeric "brown" value is joined to the "parnad" prefix instead.
        prefs.edit().putString("brown", "5700313618786177705").apply();
        done = openDone(2).get();
        done.findViewById(R.id.cocktail).performClick();
        assertEquals(Uri.parse(prefs.getString("parnad", "") + "5700313618786177705"), shadowOf(done).getNextStartedActivity().getData());
    }

    @Test
    public void linksThatNoAppCanOpenLeaveTheScreensUp() {
        // With checkActivities on, startActivity throws when nothing resolves the intent, as on a
        // device with no browser or store. The loop below checks that each screen stays up with
        // nothing recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        accomplish developerPage = openDone(2).get();
        developerPage.findViewById(R.id.cocktail).performClick();
        accomplish moreApps = openDone(3).get();
        moreApps.findViewById(R.id.cocktail).performClick();
        // diagnosis is a class inside the app, so its intent still resolves and is recorded with
        // checking on.
        diagnosis more = Robolectric.buildActivity(diagnosis.class, shadowOf(moreApps).getNextStartedActivity()).setup().get();
        more.findViewById(R.id.pujit).performClick();
        accomplish review = openDone(1).get();
        review.findViewById(R.id.cocktail).performClick();
        idle();
        for (Activity screen : new Activity[]{developerPage, more, review}) {
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void moreAppsListsTheEntriesAndOpensTheirStorePages() {
        // Save count 3 shows the more-apps panel, whose button starts diagnosis.
        accomplish done = openDone(3).get();
        done.findViewById(R.id.cocktail).performClick();
        Intent open = shadowOf(done).getNextStartedActivity();
        assertEquals(diagnosis.class.getName(), open.getComponent().getClassName());
        diagnosis more = Robolectric.buildActivity(diagnosis.class, open).setup().get();

        assertEquals(prefs.getString("hotspots", ""), text(more, R.id.jojo));
        // The five arrays run in parallel over eight entries: for entry i they hold its name view,
        // name key, caption view, image view and link key. Clicking each image opens "beta" plus
        // that link.
        int[] names = {R.id.peru, R.id.valentines, R.id.substance, R.id.morales, R.id.kulik, R.id.heavier, R.id.scrub, R.id.punch};
        String[] nameKeys = {"networks", "rafael", "volkswagen", "adjacent", "mark", "seventy", "sect", "andersen"};
        int[] captions = {R.id.israeli, R.id.foreign, R.id.transistor, R.id.electives, R.id.subsection, R.id.indictment, R.id.karunakar, R.id.anon};
        int[] images = {R.id.pujit, R.id.shuddhashil, R.id.laying, R.id.brady, R.id.access, R.id.genus, R.id.dinner, R.id.carriage};
        String[] links = {"devils", "statutory", "lilly", "birthplace", "quartet", "amartya", "papers", "learning"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(prefs.getString(nameKeys[i], ""), text(more, names[i]));
            assertEquals(prefs.getString("truck", ""), text(more, captions[i]));
            more.findViewById(images[i]).performClick();
            assertEquals(Uri.parse(prefs.getString("beta", "") + prefs.getString(links[i], "")), shadowOf(more).getNextStartedActivity().getData());
        }
        // Once a store app is registered for the first entry's link, clicking its image hands the
        // link to that app.
        installStore(more, prefs.getString("balachandrav", ""), prefs.getString("devils", ""));
        more.findViewById(R.id.pujit).performClick();
        assertEquals(prefs.getString("guinea", ""), shadowOf(more).getNextStartedActivity().getComponent().getPackageName());

        // jefferson closes the screen. So does the first child of the jojo title's parent, reached
        // by position on a freshly built screen.
        more.findViewById(R.id.jefferson).performClick();
        assertTrue(more.isFinishing());
        more = Robolectric.buildActivity(diagnosis.class, open).setup().get();
        View back = ((ViewGroup) more.findViewById(R.id.jojo).getParent()).getChildAt(0);
        back.performClick();
        assertTrue(more.isFinishing());
    }
}
