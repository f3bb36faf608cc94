/*
 * Drives SplashScreenActivity through Robolectric along three launch paths, chosen by installer
 * package and network. A non-Play install gets a dialog whose button opens the Play listing, and
 * nothing follows. A Play install saves the consent answer, shows an ad two seconds later and
 * moves to GetStartedActivity once that ad closes. Without a network the consent update fails, yet
 * the ad and the move still happen.
 */
package hdmi.connector.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import hdmi.connector.five.AppTestBase;
import hdmi.connector.five.ui.get_started.GetStartedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SplashScreenActivityTest extends AppTestBase {

    @Test
    public void unknownInstallerGetsTheUnsupportedSourceDialogWhoseButtonOpensTheStoreListing() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Install from google play", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=hdmi.connector.five", store.getDataString());
        // Even 3000 ms on, past the two seconds the Play paths wait, no screen may start after the
        // store intent.
        idle(3000);
        assertNull(next(splash));
    }

    @Test
    public void fromPlayTheConsentAnswerIsStoredAndTheSplashAdLeadsToGetStarted() {
        // Naming the Play Store as installer selects the consent path instead of the
        // unsupported-source dialog.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(0);
        // The consent form builds a framework AlertDialog, so it is fetched through
        // ShadowAlertDialog, not ShadowDialog.
        android.app.AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The default of true means a false here proves the negative, non-personalized answer was
        // written.
        assertFalse(prefs().getBoolean("personalized", true));
        assertFalse(splash.personalized);

        // Idling 1900 then 100 ms pins the ad to 2000 ms: nothing has started at 1900, and the ad
        // is up by 2000.
        idle(1900);
        assertNull(next(splash));
        idle(100);
        assertEquals("Test ad (non-personalized)", closeAd());
        assertEquals(GetStartedActivity.class.getName(), nextClass(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedConsentUpdateGoesOnWithTheStoredChoice() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // A null active network makes the consent update report "No network" to its listener.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(2000);
        assertEquals("Test ad", closeAd());
        assertEquals(GetStartedActivity.class.getName(), nextClass(splash));
    }
}
