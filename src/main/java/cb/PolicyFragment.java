package cb;

import androidx.fragment.app.DialogFragment;

import hdmi.connector.five.R;

/** The main screen's Privacy: the privacy policy. */
public class PolicyFragment extends DialogFragment {

    public PolicyFragment() {
        // As with the manual, the constructor supplies the whole layout.
        super(R.layout.fragment_policy);
    }
}
