/*
 * Checks the two ways GetStartedActivity moves on. With ads on, the first launch shows the privacy
 * section and a native ad, and the privacy-policy link opens a dialog that its okay button closes.
 * Get started then saves privacyPolicyShown, and only after the end ad closes does it start
 * MainActivity and finish. With AdMob ads off it moves on at once, and a relaunch for a subscriber
 * hides the privacy section and leaves the native slot at its loading text.
 */
package hdmi.connector.five.ui.get_started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import hdmi.connector.five.AppTestBase;
import hdmi.connector.five.R;
import hdmi.connector.five.core.domain.AppDataInstance;
import hdmi.connector.five.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GetStartedActivityTest extends AppTestBase {

    @Test
    public void privacyDialogNativeAdAndGetStartedThroughTheEndAdToTheMainScreen() {
        GetStartedActivity screen = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        idle(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.privacy).getVisibility());
        // The native slot shows the headline served for a request without npa.
        assertEquals("Test ad", ((TextView) screen.findViewById(R.id.native_temp)).getText().toString());

        screen.findViewById(R.id.privacy_policy).performClick();
        idle(0);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.okay).performClick();
        idle(0);
        assertFalse(privacy.isShowing());

        screen.findViewById(R.id.get_started).performClick();
        idle(0);
        assertTrue(prefs().getBoolean("privacyPolicyShown", false));
        // MainActivity must wait for the end ad: nothing is started until closeAd dismisses it.
        assertNull(nextClass(screen));
        assertEquals("Test ad", closeAd());
        assertEquals(MainActivity.class.getName(), nextClass(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withTheEndAdOffGetStartedGoesOnAtOnceAndTheNextLaunchHidesThePrivacySectionAndASubscribersAd() {
        idle(0);
        AppDataInstance.INSTANCE.getAppData().setCanShowAdmobAds(false);
        GetStartedActivity screen = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // There is no idle after the click, so with ads off MainActivity has to start within the
        // click itself.
        screen.findViewById(R.id.get_started).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(screen));
        assertTrue(screen.isFinishing());

        prefs().edit().putBoolean("isSubscribed", true).apply();
        GetStartedActivity again = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        idle(0);
        assertEquals(View.GONE, again.findViewById(R.id.privacy).getVisibility());
        assertEquals("Ad loading...", ((TextView) again.findViewById(R.id.native_temp)).getText().toString());
    }
}
