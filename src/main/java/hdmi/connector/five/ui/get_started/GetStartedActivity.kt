/*
 * Runs the get-started screen. On creation it reads the consent, privacy and subscription flags
 * from the EUSHARED preferences, loads a native ad unless the user is subscribed, and collects the
 * view model's privacy state to show or hide a privacy dialog. Tapping privacyPolicy toggles that
 * state, and dismissing the dialog toggles it back. Tapping getStarted stores privacyPolicyShown,
 * then either opens MainActivity at once or, when a video-end ad is enabled, waits for the ad
 * holder's callback first.
 */
package hdmi.connector.five.ui.get_started

import ab.AdHolder
import ab.NativeAds
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import db.BaseActivity
import db.PrivacyState
import hdmi.connector.five.R
import hdmi.connector.five.databinding.ActivityGetStartedBinding
import hdmi.connector.five.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GetStartedActivity : BaseActivity() {
    private lateinit var binding: ActivityGetStartedBinding
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Ad personalization flag passed to NativeAds.load; it defaults to true when the preference
     * was never stored.
     */
    private var personalized = true
    private val viewModel: GetStartedViewModel by viewModels()

    private lateinit var getStartedState: PrivacyState
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPreferences = getBaseContext().getSharedPreferences("EUSHARED", MODE_PRIVATE)
        personalized = sharedPreferences.getBoolean("personalized", true)

        // Shown until the user has once proceeded, which stores "privacyPolicyShown".
        if(!sharedPreferences.getBoolean("privacyPolicyShown", false)) {
            binding.privacy.visibility = View.VISIBLE
        }


        val frameLayout: FrameLayout = findViewById(R.id.native_frame)
        val temp: TextView = findViewById(R.id.native_temp)
        // Subscribed users get no native ad.
        if (!sharedPreferences.getBoolean("isSubscribed", false))
            NativeAds.load(frameLayout, temp, this, personalized)

        // A StateFlow emits its current value on collection, so the first emission (isCollapsed
        // false) builds a dialog that is not shown.
        lifecycleScope.launch {
            viewModel.state.collect(privacyDialog())
        }

        binding.privacyPolicy.setOnClickListener {
            viewModel.toggleState()
        }


        binding.getStarted.setOnClickListener {
            handleProceed()
        }
    }

    // Builds the privacy dialog for each emitted state and shows it only while the state asks for it
    private fun privacyDialog() = object : FlowCollector<PrivacyState> {
        // A new Dialog is built on every emission, and earlier dialogs are not kept.
        override suspend fun emit(value: PrivacyState) {
            getStartedState = value

            val dialog = Dialog(this@GetStartedActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.dialog_privacy)

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.attributes = layoutParams

            // Closing the dialog, by the okay button or by cancelling, flips the state back, so a
            // later privacyPolicy tap shows it again.
            dialog.setOnDismissListener {
                viewModel.toggleState()
            }

            val okay: Button = dialog.findViewById(R.id.okay)
            okay.setOnClickListener {
                dialog.dismiss()
            }

            // Example: from false, a privacyPolicy tap emits true and the dialog shows. Its
            // dismissal emits false, which builds a dialog that is dismissed instead of shown.
            if (getStartedState.isCollapsed) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
    }

    private fun handleProceed() {
            // apply writes asynchronously, and the stored flag keeps the privacy view hidden on
            // later launches.
            sharedPreferences.edit().putBoolean("privacyPolicyShown", true).apply()
            ads()

    }



    fun ads() {
        val intent = Intent(this@GetStartedActivity, MainActivity::class.java)
        val adHolder = AdHolder(this)
        // When the remote video-end ad flag is on, navigation waits for ProceedCallback.onFinished
        // instead of happening here.
        if (remoteLib.getVideoEndAd()) {
            adHolder.loadVideoEndAd()
            adHolder.setCallback(ProceedCallback(this, intent))
        } else {
            startActivity(intent)
            finish()
        }

    }

    /**
     * Holds the activity strongly until onFinished runs, then opens the main screen and closes this
     * screen.
     */
    class ProceedCallback(
        private val activity: GetStartedActivity,
        private val intent: Intent
    ) : AdHolder.Callback {

        /**
         * Runs after the ad holder reports that the ad finished; it opens MainActivity and
         * finishes this screen.
         */
        override fun onFinished() {
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
