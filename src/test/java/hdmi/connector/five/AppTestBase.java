/*
 * Common base for the Robolectric tests. Before each test it resets the static ad state in
 * AdHolder, since those statics outlive a single test. It also offers helpers that drive the main
 * looper, read the app's preferences and inspect started activities and ad dialogs.
 */
package hdmi.connector.five;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import ab.AdHolder;
import hdmi.connector.five.core.presentation.util.ads.InterstitialMangerImpl;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Runs each test on the app's own manifest and Application, with the ad holder as at a new start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetAdHolder() {
        // Statics persist across tests in the same JVM, so without this reset a loaded ad or a
        // pending action from one test would carry into the next.
        AdHolder.adsEnabled = false;
        AdHolder.splashInterstitial = null;
        AdHolder.pendingAction = null;
        // A fresh manager drops any ad loaded by an earlier test.
        AdHolder.interstitialManager = new InterstitialMangerImpl();
    }

    protected static void idle(long millis) {
        // Advances the paused main looper's clock and runs the tasks that come due in that span;
        // zero runs only the work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SharedPreferences prefs() {
        // The same preferences file the Application reads the subscription flag from.
        return app.getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);
    }

    protected static Intent next(Activity activity) {
        // Each call takes the next recorded start, so a second call gives the following one, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String nextClass(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The shown stand-in ad's text, after its dialog is closed; null when no ad is showing. */
    protected static String closeAd() {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        if (ad == null || !ad.isShowing()) return null;
        String text = shadowOf(ad).getMessage().toString();
        // Clicking the positive button closes the dialog, and the idle then runs whatever waits on
        // that close.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        return text;
    }
}
