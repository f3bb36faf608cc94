/*
 * Checks what the Application sets up at process start and how the app-open ad reacts when the app
 * leaves and returns to the foreground. The ads-allowed flag is set asynchronously, so each check
 * of it first drains the main looper. The subscribed flag is read when onCreate runs, so the first
 * test writes it and then reruns onCreate.
 */
package hdmi.connector.five;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;

import hdmi.connector.five.core.data.AppDataDto;
import hdmi.connector.five.core.data.AppDataMapperKt;
import hdmi.connector.five.core.data.CoreDataSourceImpl;
import hdmi.connector.five.core.domain.AppDataInstance;
import hdmi.connector.five.core.domain.model.AppData;
import hdmi.connector.five.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppStartTest extends AppTestBase {

    @Test
    public void theApplicationSetsUpAppDataAndAllowsAdsUnlessSubscribed() {
        AppData data = AppDataInstance.INSTANCE.getAppData();
        assertEquals("xxx", data.getAdmobBanner());
        assertEquals(2, data.getClicksToShowInter());
        // The flag is set by a coroutine launched on the main scope, so it is only true after the
        // looper runs pending work.
        idle(0);
        assertTrue(data.getCanShowAdmobAds());

        // The app data is fetched again after the rerun rather than reusing the earlier reference.
        prefs().edit().putBoolean("isSubscribed", true).apply();
        ((Application) app).onCreate();
        idle(0);
        assertFalse(AppDataInstance.INSTANCE.getAppData().getCanShowAdmobAds());
    }

    @Test
    public void getAppDataFallsBackToTheMappersDefaults() {
        CoreDataSourceImpl source = new CoreDataSourceImpl((Application) app);
        // With app data set, the source returns that same shared instance.
        assertSame(AppDataInstance.INSTANCE.getAppData(), source.getAppData());
        AppDataInstance.INSTANCE.setAppData(null);
        // With none, it builds defaults: empty strings, zero clicks and ads allowed. The mapper
        // likewise turns each null string into an empty string and keeps the given values, here
        // "i" and 3.
        assertEquals(new AppData("", "", "", "", 0, "", true), source.getAppData());
        assertEquals(new AppData("i", "", "", "", 3, "", true),
                AppDataMapperKt.toAppData(new AppDataDto("i", null, null, null, 3, null)));
    }

    /**
     * The only test here that starts an activity: ProcessLifecycleOwner counts started activities
     * for the whole JVM, and surefire gives each test class a JVM of its own.
     */
    @Test
    public void aLoadedAppOpenAdShowsWhenTheAppReturnsToTheForegroundUnlessAdsAreOff() throws Exception {
        // The manifest's providers are created first so that process lifecycle tracking is in
        // place before the activity starts.
        StartApp.installProviders(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        // No ad is expected at first launch; only a return from the background shows one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        toBackgroundAndBack(main);
        assertEquals("Test ad", closeAd());

        // Turning ads off on the shared app data is enough to stop the next showing.
        AppDataInstance.INSTANCE.getAppData().setCanShowAdmobAds(false);
        toBackgroundAndBack(main);
        assertNull(closeAd());
    }

    private static void toBackgroundAndBack(ActivityController<MainActivity> main) {
        main.pause().stop();
        // The one-second idle gives the process lifecycle time to report the move to the
        // background, which it dispatches after a delay.
        idle(1000);
        main.restart().resume();
        idle(0);
    }
}
