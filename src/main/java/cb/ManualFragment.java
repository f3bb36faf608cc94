package cb;

import androidx.fragment.app.DialogFragment;

import hdmi.connector.five.R;

/** The main screen's Manual: how to connect. */
public class ManualFragment extends DialogFragment {

    public ManualFragment() {
        // The constructor supplies the layout, so no onCreateView override is needed.
        super(R.layout.fragment_manual);
    }
}
