/*
 * Robolectric tests of MoreAppsActivity, plus static helpers that BackForAllAppsActivityTest
 * reuses. Each test gets a new activity that has been set up through resume and checks what the
 * screen shows and which intent each control starts. tap sends real touch events, so the
 * gesture-detector click path runs in full instead of a direct click call. assertOpensStore checks
 * the action, the URI and two flags on the started view intent.
 */
package com.norrebex.mtabustimetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /**
     * Package prefix of every expected store URL. Adding an app's suffix gives its page, for
     * example STORE + "chitrapaheliya".
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.norrebex.";
    /**
     * Expected card titles in adapter order. assertSixCards checks both the count and the title at
     * each position against this array.
     */
    private static final String[] TITLES = {"Free Taxi Rides for Ola Cabs", "Chitra Paheliyan in Hindi",
            "Free Taxi Trips - Cab Promo Codes", "Paheli in Hindi -Bujho To Jane",
            "Mobile Service Centers (India)", "Cab Coupons for Hailo and Lyft"};

    private final MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);

    /** Touches the card at position with a real down and up, as a finger would. */
    static void tap(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewByPosition gives null for a position that is not laid out, so the card must
        // already be on screen.
        View card = list.getLayoutManager().findViewByPosition(position);
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        // Both events share the same down time, and the up comes 50 ms later. That is well under
        // the long-press timeout, so GestureDetector reads the pair as a single tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The next started intent views uri, with the flags that keep the store page off the stack. */
    static void assertOpensStore(Activity activity, String uri) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(uri, next.getDataString());
        // Masking keeps just these two bits and ignores any other flags the activity sets. If
        // MULTIPLE_TASK is missing, for example, only NO_HISTORY survives the mask and the
        // equality fails.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, next.getFlags() & flags);
    }

    private static void assertSixCards(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // getChildCount counts only attached views, so this also asserts that exactly six cards
        // are laid out at once.
        assertEquals(TITLES.length, list.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            View card = list.getLayoutManager().findViewByPosition(i);
            assertEquals(TITLES[i], ((TextView) card.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void launcherAndBackScreenOpenWithTheSixCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest's launch intent rather than named, so the test
        // follows whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertSixCards(Robolectric.buildActivity(launcher, launch).setup().get());
        assertSixCards(Robolectric.setupActivity(BackForAllAppsActivity.class));
    }

    @Test
    public void tappedCardsOpenTheirOwnStorePages() {
        tap(activity, 1);
        assertOpensStore(activity, STORE + "chitrapaheliya");
        tap(activity, 4);
        assertOpensStore(activity, STORE + "mobileservicecenters");
    }

    @Test
    public void startButtonOpensMainActivityAndFinishes() {
        activity.findViewById(R.id.startBTN).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Building MainActivity from the captured intent checks that the started screen reaches
        // resume without finishing itself.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        activity.findViewById(R.id.moreAppsBTN).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                next.getDataString());
    }

    @Test
    public void backFinishesAndOpensBackScreen() {
        // A single press is enough here: it finishes this screen and starts BackForAllAppsActivity
        // straight away.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(BackForAllAppsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
