/*
 * Tests the main screen end to end. Start waits two seconds on the loading dialog before opening
 * the connection screen. With ads on, the interstitial shows on the second Start, and closing it
 * goes on to the same screen. The tests also cover non-personalized ads after a stored refusal, no
 * ads for subscribers, the manual and privacy dialog fragments, the rating link and the paywall.
 * Paywall results set or clear the subscribed flag in the shared preferences, depending on whether
 * the entitlement has expired.
 */
package hdmi.connector.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ab.AdHolder;
import cb.ManualFragment;
import cb.PolicyFragment;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;

import hdmi.connector.five.AppTestBase;
import hdmi.connector.five.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

public class MainActivityTest extends AppTestBase {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startWaitsOnLoadingAdsThenOpensTheConnectionScreen() {
        main.findViewById(R.id.start).performClick();
        // Right after the click, the latest dialog is the loading dialog.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(1900);
        // At 1900 ms the action is still held back. The next 100 ms completes the two-second wait,
        // after which the dialog is gone and the connection screen has started.
        assertNull(next(main));
        idle(100);
        assertFalse(loading.isShowing());
        assertEquals(ConnectionActivity.class.getName(), nextClass(main));
    }

    @Test
    public void withAdsOnTheInterstitialShowsOnTheSecondStartAndItsCloseGoesOn() {
        AdHolder.adsEnabled = true;
        // Loads an ad into the shared manager so that a later show has one ready; the callback
        // ignores the end of the load.
        AdHolder.interstitialManager.loadInterstitial(main, false, () -> null);
        main.findViewById(R.id.start).performClick();
        idle(2000);
        // The first Start does not reach the click count needed for the ad, so the screen opens
        // right after the wait.
        assertEquals(ConnectionActivity.class.getName(), nextClass(main));
        main.findViewById(R.id.start).performClick();
        idle(2000);
        // After the second Start's wait, nothing has started because the ad is showing; closing it
        // releases the held-back action.
        assertNull(next(main));
        assertEquals("Test ad", closeAd());
        assertEquals(ConnectionActivity.class.getName(), nextClass(main));
    }

    @Test
    public void aStoredRefusalGetsNonPersonalizedAdsAndASubscriberGetsNone() {
        // The refusal is written before this screen is built, and the screen then asks for
        // non-personalized ads.
        prefs().edit().putBoolean("personalized", false).apply();
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdHolder.interstitialManager.loadInterstitial(refused, false, () -> null);
        idle(0);
        ViewGroup banner = refused.findViewById(R.id.banner_frame);
        // Banner, native headline and interstitial all carry the non-personalized marker, which
        // shows that the stored choice reaches every request.
        assertEquals("Test ad (non-personalized)", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals("Test ad (non-personalized)", ((TextView) refused.findViewById(R.id.native_temp)).getText().toString());
        // With these flags the ad dialog opens at once, with no idle and without the two-second
        // loading wait that a true third flag brings.
        AdHolder.interstitialManager.showInterstitial(refused, true, false, () -> null);
        assertEquals("Test ad (non-personalized)", closeAd());

        prefs().edit().putBoolean("isSubscribed", true).apply();
        MainActivity subscribed = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // A subscriber's screen adds no banner view and leaves the native placeholder text as it
        // was.
        assertEquals(0, ((ViewGroup) subscribed.findViewById(R.id.banner_frame)).getChildCount());
        assertEquals("Ad loading...", ((TextView) subscribed.findViewById(R.id.native_temp)).getText().toString());
    }

    @Test
    public void manualAndPrivacyShowTheirDialogFragments() {
        // The idle runs the pending fragment transaction, so the dialog exists when it is checked.
        main.findViewById(R.id.manual).performClick();
        idle(0);
        assertDialogText("ManualTag", ManualFragment.class, R.string.manual_text);
        main.findViewById(R.id.policy).performClick();
        idle(0);
        assertDialogText("PrivacyTag", PolicyFragment.class, R.string.privacy_text);
    }

    private void assertDialogText(String tag, Class<?> type, int text) {
        // Finds the fragment by tag, then checks its class, that its dialog is showing, and that
        // its root view holds the given string resource.
        DialogFragment fragment = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals(type, fragment.getClass());
        assertTrue(fragment.getDialog().isShowing());
        assertEquals(main.getString(text), ((TextView) fragment.getView()).getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreListing() {
        main.findViewById(R.id.rateus).performClick();
        Intent store = next(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The listing's id parameter is the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=hdmi.connector.five", store.getDataString());
    }

    @Test
    public void removeAdsOpensThePaywallWhoseCancelLeavesTheUserUnsubscribed() {
        main.findViewById(R.id.remove_ads).performClick();
        Intent paywall = next(main);
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        // A cancelled paywall still writes the subscribed flag, as false, so the key exists
        // afterwards.
        shadowOf(main).receiveResult(paywall, Activity.RESULT_CANCELED, null);
        assertTrue(prefs().contains("isSubscribed"));
        // The default of true makes this check fail if the key were missing.
        assertFalse(prefs().getBoolean("isSubscribed", true));
    }

    @Test
    public void aSubscribedUserGetsTheToastInsteadOfThePaywall() {
        prefs().edit().putBoolean("isSubscribed", true).apply();
        main.findViewById(R.id.remove_ads).performClick();
        // Instead of a new start, the already-subscribed text appears as a toast.
        assertEquals(main.getString(R.string.you_are_already_subscribed), ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void aPurchaseOrRestoreSubscribesOnlyUntilItsExpiry() {
        // A purchase whose entitlement expires a minute from now sets the subscribed flag and
        // stores an expiry date.
        main.onActivityResult(new PaywallResult.Purchased(expiring(60_000)));
        assertTrue(prefs().getBoolean("isSubscribed", false));
        assertTrue(prefs().contains("subscriptionExpireDate"));

        // An entitlement that expired a minute ago leaves the user unsubscribed.
        main.onActivityResult(new PaywallResult.Purchased(expiring(-60_000)));
        assertFalse(prefs().getBoolean("isSubscribed", true));

        main.onActivityResult(new PaywallResult.Restored(expiring(60_000)));
        assertTrue(prefs().getBoolean("isSubscribed", false));
        // An error result clears the flag, even right after a valid restore.
        main.onActivityResult(new PaywallResult.Error());
        assertFalse(prefs().getBoolean("isSubscribed", true));
    }

    private static CustomerInfo expiring(long fromNow) {
        // One entitlement whose expiry is the given number of milliseconds from now; a negative
        // offset puts it in the past.
        return new CustomerInfo(Collections.singletonMap("xxx", new Date(System.currentTimeMillis() + fromNow)));
    }
}
