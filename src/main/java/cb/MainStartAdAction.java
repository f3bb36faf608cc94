package cb;

import android.app.Activity;
import android.content.Intent;

import hdmi.connector.five.ui.ConnectionActivity;

/**
 * Main screen's Start, after the ad flow: the connection screen.
 */
public class MainStartAdAction implements Runnable {

    private final Activity activity;

    public MainStartAdAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs only after the ad flow ends, so this screen opens once any interstitial is closed.
        activity.startActivity(new Intent(activity, ConnectionActivity.class));
    }
}
