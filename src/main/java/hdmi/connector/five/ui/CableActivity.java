/*
 * Shows the device's build details and whether it supports USB host mode, and swaps a cable image
 * between on and off pictures as connection broadcasts arrive while the screen is started. The ad
 * choice and subscription flag come from the "EUSHARED" preferences, which the other screens read
 * too, and a banner loads only for users not marked as subscribed. Tapping connect stores a
 * CableAdAction in AdHolder.pendingAction, shows a dialog that cannot be cancelled, and posts an
 * AdDismissTask holding that dialog to run 2000 ms later.
 */
package hdmi.connector.five.ui;

import ab.AdDismissTask;
import ab.AdHolder;
import ab.BannerAds;
import cb.CableAdAction;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import hdmi.connector.five.R;

public class CableActivity extends AppCompatActivity implements View.OnClickListener {

    public ConstraintLayout parentLayout;
    public SharedPreferences preferences;

    /**
     * Overwritten in onCreate from the stored "personalized" flag, which also defaults to true
     * when absent; the ad calls on this screen read this field.
     */
    public boolean personalized = true;

    public TextView DeviceInfo, usbHost;
    public ImageView cableImage;
    /**
     * Built in onCreate, registered in onStart and unregistered in onStop, so the image only
     * changes while the screen is started and each registration is paired with one unregistration.
     */
    public BroadcastReceiver usbReceiver;
    public Button connectButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cable);

        parentLayout = findViewById(R.id.parentLayout);
        preferences = getBaseContext().getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);

        personalized = preferences.getBoolean("personalized", true);
        if (!preferences.getBoolean("isSubscribed", false))
            BannerAds.load(findViewById(R.id.banner_frame), this, personalized);

        DeviceInfo = findViewById(R.id.deviceinfo);
        usbHost = findViewById(R.id.usbhost);
        cableImage = findViewById(R.id.imagcable);
        connectButton = findViewById(R.id.btnConnect);

        // Each value gets its own line; for example a release string of 13 shows as VERSION:v13.
        DeviceInfo.setText(String.format("MANUFACTURER: %s\nHOST: %s\nVERSION:v%s", Build.MANUFACTURER, Build.HOST, Build.VERSION.RELEASE));
        connectButton.setOnClickListener(this);

        if (getBaseContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
            usbHost.setText(R.string.hostfound);
        } else {
            usbHost.setText(R.string.hostnotfound);
        }

        usbReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, @NonNull Intent intent) {
                String action = intent.getAction();
                Log.v("PlugInControlReceiver", "action: " + action);
                // From API 26 on, only the USB state broadcast moves the image, read from its
                // boolean "connected" extra, which counts as false when missing; the power plug
                // and unplug broadcasts are used instead on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The USB state action and its "connected" extra are hidden platform constants
                    if (action.equals("android.hardware.usb.action.USB_STATE")) {
                        boolean connected = intent.getExtras().getBoolean("connected");
                        if (connected) {
                            cableImage.setImageResource(R.drawable.wireon);
                        } else {
                            cableImage.setImageResource(R.drawable.wireoff);
                        }
                    }
                } else {
                    if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                        cableImage.setImageResource(R.drawable.wireon);
                    } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                        cableImage.setImageResource(R.drawable.wireoff);
                    }
                }
            }
        };

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The filter takes all four actions on every version; the version branch in onReceive
        // decides which of them change the image.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.hardware.usb.action.USB_STATE");
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        unregisterReceiver(usbReceiver);
    }

    public static final int defaultCode = 0;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Set before the delayed task is posted, so the field already holds this click's action,
        // with the clicked view's id, when the task runs; each later click replaces it.
        AdHolder.pendingAction = new CableAdAction(this, viewId);

        final ProgressDialog progressDialog = new ProgressDialog(CableActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading Ads...");
        progressDialog.show();

        new Handler(Looper.getMainLooper()).postDelayed(new AdDismissTask(this, personalized, progressDialog),2000);

    }
}
