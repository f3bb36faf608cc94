/*
 * Tests the connection and cable screens: their banners, the click routing each one performs once
 * the two-second ad wait ends, the cable screen's device and USB host text, and how its cable
 * image follows USB state broadcasts. Subscribers get no banner on either screen.
 */
package hdmi.connector.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hdmi.connector.five.AppTestBase;
import hdmi.connector.five.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConnectionAndCableTest extends AppTestBase {

    /**
     * At 1900 ms nothing may have started yet. The last 100 ms reaches the two-second mark, so the
     * held-back action runs and the caller can then read the started intent.
     */
    private static void clickAndWait(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(1900);
        assertNull(next(activity));
        idle(100);
    }

    private static int bannerCount(Activity activity) {
        // One child means an ad view was added to the banner frame; zero means none was.
        return ((ViewGroup) activity.findViewById(R.id.banner_frame)).getChildCount();
    }

    @Test
    public void wirelessOpensCastSettingsAndCableTheCableScreenAfterTheAdWait() {
        ConnectionActivity screen = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        assertEquals(1, bannerCount(screen));
        clickAndWait(screen, R.id.wireless);
        // Wireless leaves the app through a settings action, so the intent is checked by action
        // rather than by component.
        assertEquals(Settings.ACTION_CAST_SETTINGS, next(screen).getAction());
        clickAndWait(screen, R.id.cable);
        assertEquals(CableActivity.class.getName(), nextClass(screen));
    }

    @Test
    public void subscribersGetNoBanner() {
        // The flag is written before either screen is built, and neither screen adds an ad view.
        prefs().edit().putBoolean("isSubscribed", true).apply();
        assertEquals(0, bannerCount(Robolectric.buildActivity(ConnectionActivity.class).setup().get()));
        assertEquals(0, bannerCount(Robolectric.buildActivity(CableActivity.class).setup().get()));
    }

    @Test
    public void cableScreenShowsDeviceInfoFollowsTheUsbStateAndConnectOpensDisplaySettings() {
        CableActivity screen = Robolectric.buildActivity(CableActivity.class).setup().get();
        assertEquals(1, bannerCount(screen));
        // Only the manufacturer label at the start is checked, since the rest depends on the
        // emulated device.
        assertTrue(((TextView) screen.findViewById(R.id.deviceinfo)).getText().toString().startsWith("MANUFACTURER: "));
        // Robolectric reports no USB host feature by default, so the not-found text is expected.
        assertEquals(screen.getString(R.string.hostnotfound), ((TextView) screen.findViewById(R.id.usbhost)).getText().toString());

        ImageView cable = screen.findViewById(R.id.imagcable);
        // The "connected" extra chooses the image: true gives the on image, false the off image.
        screen.sendBroadcast(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true));
        idle(0);
        // Each image is identified by the resource it was created from.
        assertEquals(R.drawable.wireon, shadowOf(cable.getDrawable()).getCreatedFromResId());
        screen.sendBroadcast(new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", false));
        idle(0);
        assertEquals(R.drawable.wireoff, shadowOf(cable.getDrawable()).getCreatedFromResId());

        clickAndWait(screen, R.id.btnConnect);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, next(screen).getAction());
    }

    @Test
    public void aUsbHostDeviceShowsHostFound() {
        // The feature is set before the screen is built, since the host text is filled in when the
        // screen starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_USB_HOST, true);
        CableActivity screen = Robolectric.buildActivity(CableActivity.class).setup().get();
        assertEquals(screen.getString(R.string.hostfound), ((TextView) screen.findViewById(R.id.usbhost)).getText().toString());
    }
}
