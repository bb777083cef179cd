/*
 * Robolectric tests of BackForAllAppsActivity. Each test drives its buttons, card list or back
 * key, then reads the result from the shadow's next started intent, the finishing flag or the
 * shadow toast record. Store-page checks reuse the tap and assertOpensStore helpers from
 * MoreAppsActivityTest, so card order and intent flags are asserted the same way on both screens.
 */
package com.norrebex.mtabustimetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Never destroys the activity but after No: on any other path onDestroy ends the JVM. */
@RunWith(RobolectricTestRunner.class)
public class BackForAllAppsActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its cards are laid
     * out before a test body runs. JUnit makes a new test instance, and so a new activity, for
     * every test.
     */
    private final ActivityController<BackForAllAppsActivity> controller =
            Robolectric.buildActivity(BackForAllAppsActivity.class).setup();
    private final BackForAllAppsActivity activity = controller.get();

    @Test
    public void tappedCardOpensItsStorePage() {
        // Position 2 is the third card.
        MoreAppsActivityTest.tap(activity, 2);
        MoreAppsActivityTest.assertOpensStore(activity, MoreAppsActivityTest.STORE + "freeubertaxirides");
    }

    @Test
    public void exitFinishes() {
        activity.findViewById(R.id.exitBTN).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensThisAppsStorePage() {
        activity.findViewById(R.id.rateUsBTN).performClick();
        MoreAppsActivityTest.assertOpensStore(activity, "market://details?id=com.norrebex.mtabustimetable");
    }

    @Test
    public void rateUsWithoutTheStoreAppOpensItsWebPage() {
        String web = MoreAppsActivityTest.STORE + "mtabustimetable";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateUsBTN).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noOpensMoreAppsAndDestroyKeepsTheProcess() {
        activity.findViewById(R.id.noBTN).performClick();
        assertEquals(MoreAppsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // destroy() runs onPause, onStop and onDestroy. isDestroyed then being true shows that
        // this path keeps the process alive.
        controller.destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithin2000Ms() {
        activity.onBackPressed();
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Advancing exactly 2000 ms lets the window run out, so the second press shows the toast
        // again instead of finishing. The third press comes with no time advanced and so falls
        // inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
