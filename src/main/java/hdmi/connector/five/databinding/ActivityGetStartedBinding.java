/*
 * Inflates the get-started layout and exposes its views as public fields. Each view is looked up
 * once by id in the private constructor, which only inflate calls.
 */
package hdmi.connector.five.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import hdmi.connector.five.R;

/** View binding for activity_get_started.xml, as the build's view binding would write it. */
public final class ActivityGetStartedBinding {

    /**
     * The cast in inflate requires the layout's root to be a LinearLayout, or a ClassCastException
     * is thrown there.
     */
    private final LinearLayout rootView;
    public final Button getStarted;
    public final FrameLayout nativeFrame;
    public final TextView nativeTemp;
    public final LinearLayout privacy;
    public final TextView privacyPolicy;

    private ActivityGetStartedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so a missing view shows up later
        // as a null field, not here.
        getStarted = rootView.findViewById(R.id.get_started);
        nativeFrame = rootView.findViewById(R.id.native_frame);
        nativeTemp = rootView.findViewById(R.id.native_temp);
        privacy = rootView.findViewById(R.id.privacy);
        privacyPolicy = rootView.findViewById(R.id.privacy_policy);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGetStartedBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach getRoot itself.
        return new ActivityGetStartedBinding((LinearLayout) inflater.inflate(R.layout.activity_get_started, null, false));
    }
}
