/*
 * Offers a wireless and a cable choice, both handled by one click listener that tells them apart
 * by view id. Each tap stores a ConnectionAdAction carrying that id in AdHolder.pendingAction,
 * shows a "Loading Ads..." dialog that cannot be cancelled, and posts an AdDismissTask with the
 * dialog to run on the main thread 2000 ms later. The banner loads only when the shared
 * "isSubscribed" flag is false or absent.
 */
package hdmi.connector.five.ui;

import ab.AdDismissTask;
import ab.AdHolder;
import ab.BannerAds;
import cb.ConnectionAdAction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import hdmi.connector.five.R;

public class ConnectionActivity extends AppCompatActivity implements View.OnClickListener {

    public SharedPreferences preferences;


    public Button wirelessButton, cableButton;

    public static final int defaultCode = 0;
    public boolean personalized = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_connection);

        preferences = getBaseContext().getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);

        personalized = preferences.getBoolean("personalized", true);

        wirelessButton = findViewById(R.id.wireless);
        cableButton = findViewById(R.id.cable);

        wirelessButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        if (!preferences.getBoolean("isSubscribed", false))
            BannerAds.load(findViewById(R.id.banner_frame), this, personalized);
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        // Stored before the task is posted so it is in place when the task runs; each tap replaces
        // the previous action.
        AdHolder.pendingAction = new ConnectionAdAction(this, viewId);

        final ProgressDialog progressDialog = new ProgressDialog(ConnectionActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(new AdDismissTask(this, personalized, progressDialog),2000);

    }

}
