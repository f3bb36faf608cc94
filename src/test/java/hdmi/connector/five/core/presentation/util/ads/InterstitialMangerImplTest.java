/*
 * Tests the interstitial manager against the ad dialog used in tests. A forced show waits two
 * seconds behind a progress dialog before the ad appears. A screen destroyed during that wait gets
 * no ad, but the caller's callback still runs. Turning ads off, or a failed load, also releases
 * the waiting callback. The counter records how often that callback ran, and that count is how
 * each test sees whether the caller was released.
 */
package hdmi.connector.five.core.presentation.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import hdmi.connector.five.AppTestBase;
import hdmi.connector.five.core.domain.AppDataInstance;
import hdmi.connector.five.core.domain.model.AppData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class InterstitialMangerImplTest extends AppTestBase {

    /**
     * JUnit builds a new instance for each test, so each test starts with a fresh activity,
     * manager and counter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final InterstitialMangerImpl manager = new InterstitialMangerImpl();
    private int closed;
    /**
     * Each run adds one, so a callback run twice in a test leaves closed at 2.
     */
    private final Function0<Unit> onClosed = () -> {
        closed++;
        return Unit.INSTANCE;
    };

    @Test
    public void aForcedShowWaitsTwoSecondsOnTheLoadingDialog() {
        manager.loadInterstitial(activity, false, onClosed);
        // Lets the load finish before the show, so the show has an ad to present.
        idle(0);
        manager.showInterstitial(activity, true, true, onClosed);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(2000);
        assertFalse(loading.isShowing());
        // The end of the wait does not release the caller; that happens only when the ad is
        // closed.
        assertEquals(0, closed);
        assertEquals("Test ad", closeAd());
        assertEquals(1, closed);
    }

    @Test
    public void aScreenDestroyedDuringTheWaitGetsNoAdAndTheCallerGoesOn() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        manager.loadInterstitial(screen.get(), false, onClosed);
        idle(0);
        manager.showInterstitial(screen.get(), true, true, onClosed);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroying the screen inside the two seconds makes the wait end on a dead screen.
        screen.pause().stop().destroy();
        idle(2000);
        // The latest dialog is still the loading one, so no ad dialog was opened for the destroyed
        // screen.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(1, closed);
    }

    @Test
    public void disabledAdsAndAFailedLoadReleaseTheWaitingCaller() {
        idle(0);
        // With ads off the load does not start, and the callback runs synchronously, before any
        // idle.
        AppDataInstance.INSTANCE.getAppData().setCanShowAdmobAds(false);
        manager.loadInterstitial(activity, true, onClosed);
        assertEquals(1, closed);

        // New app data with ads allowed lets the load run; its failure releases the caller once
        // the looper runs, and leaves no ad to show.
        AppDataInstance.INSTANCE.setAppData(new AppData("", "", "", "", 2, "", true));
        manager.loadInterstitial(activity, true, onClosed);
        idle(0);
        assertEquals(2, closed);
        assertNull(closeAd());
    }
}
