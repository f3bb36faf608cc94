/*
 * A test run by hand that launches one activity the way the launcher would, then prints the
 * visible text of its window, of any open dialog and the activity it started next. The activity
 * class comes from a system property and defaults to the splash screen. The manifest's content
 * providers are created before launch. It asserts nothing; the printed output is the result.
 */
package hdmi.connector.five;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as Android would, with its own Application, and prints what is on the screen:
 * mvn -q test -Dtest=StartApp [-Dactivity=hdmi.connector.five.ui.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An unknown name makes Class.forName throw, and a class that is not an Activity makes
        // asSubclass throw, so a bad property fails at once.
        String name = System.getProperty("activity", "hdmi.connector.five.ui.SplashScreenActivity");
        Class<? extends Activity> screen = Class.forName(name).asSubclass(Activity.class);
        installProviders(RuntimeEnvironment.getApplication());
        // The launcher's main action and category, so the screen receives the same intent as at a
        // real start.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Three seconds of looper time lets delayed work posted during start run before anything
        // is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("Activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent without an explicit component, such as a settings action, is printed whole.
        System.out.println("Next activity: " + (next == null ? "none"
                : next.getComponent() != null ? next.getComponent().getClassName() : next));
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    public static void installProviders(Context app) throws Exception {
        // Providers are read from the installed package info; a provider class missing from the
        // classpath makes Class.forName throw.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, since isShown is false for any view with a
        // hidden ancestor.
        if (!view.isShown()) return;
        // Buttons extend TextView, so their labels are printed too.
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
