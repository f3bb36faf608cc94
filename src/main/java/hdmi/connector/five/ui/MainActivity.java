/*
 * Home screen that loads banner and native ads for users not marked as subscribed, opens the
 * manual and policy dialogs, links to the store listing and runs the subscription paywall. The
 * start button follows the same pattern as the other screens: it stores a MainStartAdAction in
 * AdHolder.pendingAction, shows a dialog that cannot be cancelled and posts an AdDismissTask 2000
 * ms later. The paywall outcome is written back to the shared "EUSHARED" preferences as the
 * "isSubscribed" flag and, for an active entitlement, a formatted expiry string; every screen
 * reads that flag before loading ads.
 */
package hdmi.connector.five.ui;

import ab.AdDismissTask;
import ab.AdHolder;
import ab.BannerAds;
import ab.NativeAds;
import cb.MainStartAdAction;
import cb.ManualFragment;
import cb.PolicyFragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.revenuecat.purchases.ui.revenuecatui.ExperimentalPreviewRevenueCatUIPurchasesAPI;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

import hdmi.connector.five.R;

import java.text.SimpleDateFormat;
import java.util.Date;

@ExperimentalPreviewRevenueCatUIPurchasesAPI
public class MainActivity extends AppCompatActivity implements View.OnClickListener, PaywallResultHandler {
    public static final int defaultCode = 0;

    public Button startButton, manualButton, policyButton, rateUsButton;

    public PaywallActivityLauncher paywallLauncher;
    public SharedPreferences preferences;
    public boolean personalized = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        preferences = getBaseContext().getSharedPreferences("EUSHARED", Context.MODE_PRIVATE);
        // Created in onCreate because activity-result launchers must be registered before the
        // activity starts; the paywall outcome comes back through onActivityResult below.
        paywallLauncher = new PaywallActivityLauncher(this, this);


        // A missing stored choice means personalized ads; banner and native ads load only for users
        // who are not subscribed.
        personalized = preferences.getBoolean("personalized", true);
        if (!preferences.getBoolean("isSubscribed", false)) {
            BannerAds.load(findViewById(R.id.banner_frame), this, personalized);
            // The temp text view goes to the loader together with the frame.
            NativeAds.Loader.load(findViewById(R.id.native_frame), findViewById(R.id.native_temp), this, personalized);
        }

        startButton = findViewById(R.id.start);
        manualButton = findViewById(R.id.manual);
        policyButton = findViewById(R.id.policy);
        rateUsButton = findViewById(R.id.rateus);
        startButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        policyButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        // The remove-ads view is not kept in a field; it only needs the shared click listener.
        findViewById(R.id.remove_ads).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.start) {
            AdHolder.pendingAction = new MainStartAdAction(this);

            final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading Ads...");
            progressDialog.show();

            new Handler(Looper.getMainLooper()).postDelayed(new AdDismissTask(this, personalized, progressDialog),2000);
        } else if (id == R.id.manual) {
            // Both dialog fragments are added through the activity's fragment manager.
            // The tag lets the fragment be found later by name; the policy branch uses
            // "PrivacyTag" in the same way.
            new ManualFragment().show(getSupportFragmentManager(), "ManualTag");
        } else if (id == R.id.policy) {
            new PolicyFragment().show(getSupportFragmentManager(), "PrivacyTag");
        } else if (id == R.id.rateus) {
            // The store details address is built from this app's own package name, so the link
            // follows the installed application id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        } else if (id == R.id.remove_ads) {
            // The stored flag is checked first, so a user already marked as subscribed gets a
            // toast instead of a paywall; otherwise launchIfNeeded shows the paywall only when the
            // given entitlement is not active for the current customer.
            if (preferences.getBoolean("isSubscribed", false)){
                Toast.makeText(this, R.string.you_are_already_subscribed, Toast.LENGTH_SHORT).show();
            } else {
                paywallLauncher.launchIfNeeded("xxx");
            }
        }
    }

    @Override
    public final void onActivityResult(PaywallResult result) {
        // Cancelling and failing both write false over whatever flag was stored, so a user who
        // backs out of the paywall is treated as not subscribed from then on.
        if (result instanceof PaywallResult.Cancelled){
            preferences.edit().putBoolean("isSubscribed", false).apply();
        } else if (result instanceof PaywallResult.Error){
            preferences.edit().putBoolean("isSubscribed", false).apply();
        } else if (result instanceof PaywallResult.Purchased) {
            // A purchase counts only if the entitlement has an expiry date later than now; a null
            // or past date stores false and leaves any earlier expiry string as it was.
            Date expirationDate = ((PaywallResult.Purchased) result).getCustomerInfo().getExpirationDateForEntitlement("xxx");

            if (expirationDate != null && expirationDate.after(new Date())) {
                // Uses the device's default time zone and locale, giving year-month-day
                // hour:minute:second text.
                String formattedExpirationDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(expirationDate);
                preferences.edit().putString("subscriptionExpireDate", formattedExpirationDate)
                        .putBoolean("isSubscribed", true).apply();
            } else {
                preferences.edit().putBoolean("isSubscribed", false).apply();
            }
        } else if (result instanceof PaywallResult.Restored){
            // Restores follow the same rule as purchases: a future expiry sets the flag and the
            // expiry string, and anything else clears the flag.
            Date expirationDate = ((PaywallResult.Restored) result).getCustomerInfo().getExpirationDateForEntitlement("xxx");

            if (expirationDate != null && expirationDate.after(new Date())) {
                String formattedExpirationDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(expirationDate);
                preferences.edit().putString("subscriptionExpireDate", formattedExpirationDate)
                        .putBoolean("isSubscribed", true).apply();
            } else {
                preferences.edit().putBoolean("isSubscribed", false).apply();
            }
        }
    }
}
