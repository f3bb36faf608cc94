/*
 * Dialog button listener that sends the user to a store page built from the running app's package
 * name.
 */
package cb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The unsupported-source dialog's button: opens this app's store listing.
 */
public class InstallPlayListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public InstallPlayListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every button wired to this listener opens the listing.
        // The id parameter is the package name, as the main screen test expects for
        // hdmi.connector.five.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                ("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
