/*
 * Runs the cable screen's held-back click once the ad flow releases it, opening the system display
 * settings.
 */
package cb;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import hdmi.connector.five.R;

/**
 * Cable screen's Connect, after the ad flow: the display settings.
 */
public class CableAdAction implements Runnable {

    private final Activity activity;
    private final int viewId;

    public CableAdAction(Activity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // Any other view id does nothing, so clicks other than Connect start nothing.
        if (viewId == R.id.btnConnect) {
            activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
        }
    }
}
