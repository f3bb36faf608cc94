/*
 * Entry screen that reads the stored ad choice and checks which app installed this package. When
 * the installer is one of two listed store packages, it asks the consent library for updated
 * consent information and hands the result to ConsentCallback with this activity; otherwise it
 * shows a warning dialog whose single button is handled by InstallPlayListener.
 * loadAndShowInterstitial builds an ad request matching the personalization choice and starts an
 * interstitial load with InterstitialCallback. Two seconds later, showAdAndGoOn shows whatever ad
 * AdHolder.splashInterstitial holds, then opens GetStartedActivity and finishes this screen.
 */
package hdmi.connector.five.ui;

import ab.AdHolder;
import ab.InterstitialCallback;
import cb.InstallPlayListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import hdmi.connector.five.R;
import hdmi.connector.five.ui.get_started.GetStartedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity {

    public SharedPreferences preferences;

    public boolean personalized = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_splash_screen);

        preferences = getBaseContext().getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);

        personalized = preferences.getBoolean("personalized", true);


        // Null when no installer is recorded for the package; the null check below sends that case
        // to the warning dialog.
        final String installerPackageName = getBaseContext().getPackageManager().getInstallerPackageName(getBaseContext().getPackageName());
        final List<String> allowedInstallers = new ArrayList<>(Arrays.asList(
                "com.android.vending",
                "com.google.android.feedback"));
        boolean isKnownInstaller = installerPackageName != null && allowedInstallers.contains(installerPackageName);

        if (isKnownInstaller) {
            // The publisher id comes from a string resource and is passed as a one-element array.
            List<String> publisherIdList = new ArrayList<>(Collections.singletonList(getString(R.string.publisherId)));
            ConsentInformation.getInstance(getBaseContext()).requestConsentInfoUpdate(publisherIdList.toArray(new String[0]), new ConsentCallback(this));
        } else {
            // Setting Dialog Title
            // Creating TextView for a title
            final AlertDialog Alert = new AlertDialog.Builder(SplashScreenActivity.this).create();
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
            Alert.setCustomTitle(tv);

            // Setting Dialog Message

            TextView tv1 = new TextView(this);
            // Setting Text
            tv1.setText("Looks like you install this app from unsupported source, please reinstall it from google play or click on the button below");
            // Setting Gravity
            tv1.setGravity(Gravity.CENTER_HORIZONTAL);
            // Setting Color
            tv1.setTextColor(Color.BLACK);

            Alert.setView(tv1);

            InstallPlayListener installPlayListener = new InstallPlayListener(this);

            // Only a positive button is set; InstallPlayListener, built with this activity,
            // receives its click.
            Alert.setButton(DialogInterface.BUTTON_POSITIVE, "Install from google play", installPlayListener);

            //Showing the alert dialog box
            Alert.show();

            // Read after show() because an AlertDialog creates its buttons only when it is shown;
            // before that, getButton returns null.
            Button pButton = Alert.getButton(DialogInterface.BUTTON_POSITIVE);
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
        boolean personalized = activity.personalized;

        AdHolder.adsEnabled = false;
        AdRequest request;

        if (personalized) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            request = adRequest.build();
        } else {
            // The "npa" extra set to "1" asks the ad network for non-personalized ads and is
            // attached through the AdMob adapter's network extras.
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            request = adRequest.build();
        }

        // The load runs in the background and reports to InterstitialCallback with the same
        // personalization choice; this method does not wait for it.
        InterstitialAd.load(activity, activity.getString(R.string.adInterstitial), request, new InterstitialCallback(activity, personalized));

        // Handler To Show Ads and Run The App
        // Goes on after 2000 ms whether or not the interstitial has loaded.
        new Handler().postDelayed(() -> showAdAndGoOn(activity), 2000);
    }

    // Shows the held splash ad, if one loaded, and opens the get-started screen when it closes.
    static void showAdAndGoOn(SplashScreenActivity activity) {
        // Both ends, no ad and ad closed, run this one runnable, so each opens the next screen the
        // same way and finishes the splash so that back navigation does not return to it.
        Runnable goOn = () -> {
            activity.startActivity(new Intent(activity, GetStartedActivity.class));
            activity.finish();
        };
        InterstitialAd ad = AdHolder.splashInterstitial;
        if (ad == null) {
            goOn.run();
            return;
        }
        // The holder is cleared before showing so the same interstitial cannot be shown a second
        // time.
        AdHolder.splashInterstitial = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                goOn.run();
            }
        });
        // The next screen opens only from onAdDismissedFullScreenContent, so the user stays on the
        // splash while the ad is on screen.
        ad.show(activity);
    }
}
