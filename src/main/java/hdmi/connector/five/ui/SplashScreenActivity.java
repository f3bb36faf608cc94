package hdmi.connector.five.ui;

import ab.AdHolder;
import ab.InterstitialCallback;
import b7.AdRequest;
import cb.InstallPlayListener;
import l7.InterstitialAd;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.q;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import hdmi.connector.five.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Entry screen that checks where the app was installed before consent and ads go ahead.
 */
public class SplashScreenActivity extends AppCompatActivity {

    public SharedPreferences preferences;

    public boolean personalized = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_splash_screen);

        preferences = getBaseContext().getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);

        personalized = preferences.getBoolean("personalized", true);


        // The installer name is null when none is recorded, and null counts as an unknown source.
        final String apiPath = getBaseContext().getPackageManager().getInstallerPackageName(getBaseContext().getPackageName());
        final List<String> allowedInstallers = new ArrayList<>(Arrays.asList(
                "com.android.vending",
                "com.google.android.feedback"));
        boolean isKnownInstaller = apiPath != null && allowedInstallers.contains(apiPath);

        // Only listed installers go on to the consent update; any other source gets the blocking
        // dialog and no ads.
        if (isKnownInstaller) {
            List<String> publisherIdList = new ArrayList<>(Collections.singletonList(getString(R.string.publisherId)));
            ConsentInformation.getInstance(getBaseContext()).requestConsentInfoUpdate(publisherIdList.toArray(new String[0]), new ConsentCallback(this));
        } else {
            // Setting Dialog Title
            // Creating TextView for a title
            final AlertDialog Alert = new AlertDialog.Builder(SplashScreenActivity.this).a();
            TextView tv = new TextView(this);
            // Setting Text
            tv.setText("Warning! unsupported source.");
            tv.setPadding(10, 10, 10, 10);
            // Setting Gravity
            tv.setGravity(Gravity.CENTER);
            // Setting Color
            tv.setTextColor(Color.BLACK);
            // Setting Text Size
            tv.setTextSize(20);
            Alert.w.v = tv;

            // Setting Dialog Message

            TextView tv1 = new TextView(this);
            // Setting Text
            tv1.setText("Looks like you install this app from unsupported source, please reinstall it from google play or click on the button below");
            // Setting Gravity
            tv1.setGravity(Gravity.CENTER_HORIZONTAL);
            // Setting Color
            tv1.setTextColor(Color.BLACK);

            Alert.w.g = tv1;

            InstallPlayListener installPlayListener = new InstallPlayListener(this);

            Alert.w.h = 0;
            Alert.w.i = false;
            // The message carries the listener that the positive button runs.
            Message msg = Alert.w.D.obtainMessage(-1, installPlayListener);
            Alert.w.k = "Install from google play";
            Alert.w.l = msg;
            Alert.w.m = null;

            Dialog Lol = new Dialog(getApplicationContext());


            //Showing the alert dialog box
            Alert.show();

            // The button exists only after show(), so it is styled after the dialog is shown.
            Button pButton = Alert.w.j;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pButton.getLayoutParams();
            layoutParams.gravity = Gravity.FILL_HORIZONTAL;
            pButton.setPadding(50, 10, 10, 10);   // Set Position
            pButton.setTextColor(Color.BLUE);
            pButton.setLayoutParams(layoutParams);

        }

    }

    public ConsentForm consentForm;

    // Load and Show Ads

    public static void loadAndShowInterstitial(SplashScreenActivity activity) {
        // The personalized choice is read once and used for both the request and the callback.
        boolean hb = activity.personalized;

        // Ads stay disabled until the interstitial callback changes this.
        AdHolder.adsEnabled = false;
        AdRequest build;

        if (hb) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            build = new AdRequest(adRequest);
        } else {
            Bundle bundle = new Bundle();
            // "npa" set to "1" asks for non-personalized ads.
            bundle.putString("npa", "1");
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.a(bundle);
            build = new AdRequest(adRequest);
        }

        InterstitialAd.load(activity, activity.getString(R.string.adInterstitial), build, new InterstitialCallback(activity, hb));

        // Handler To Show Ads and Run The App
        android.os.Handler handler = new Handler();
        // Goes on after 2000 ms whether or not the interstitial has loaded.
        handler.postDelayed(new q(1, activity), 2000);
    }
}
