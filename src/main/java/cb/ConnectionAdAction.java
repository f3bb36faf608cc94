/*
 * Carries one click on the connection screen through the ad wait, then routes it by the clicked
 * view's id.
 */
package cb;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import hdmi.connector.five.R;
import hdmi.connector.five.ui.CableActivity;

/**
 * Connection screen, after the ad flow: Wireless opens the cast settings, Cable the cable screen.
 */
public class ConnectionAdAction implements Runnable {

    private final Activity activity;
    private final int viewId;

    public ConnectionAdAction(Activity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // Wireless uses a system settings action, and Cable opens a screen in this app. Ids other
        // than these two buttons fall through without starting anything.
        if (viewId == R.id.wireless) {
            activity.startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
        } else if (viewId == R.id.cable) {
            activity.startActivity(new Intent(activity, CableActivity.class));
        }
    }
}
