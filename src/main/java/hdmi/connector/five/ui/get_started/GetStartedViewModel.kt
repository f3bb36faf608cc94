/*
 * Keeps the privacy-dialog state for the get-started screen, starting with isCollapsed false.
 */
package hdmi.connector.five.ui.get_started

import androidx.lifecycle.ViewModel
import db.PrivacyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GetStartedViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(PrivacyState(false))
    val state = mutableState.asStateFlow()

    fun toggleState() {
        // Flips isCollapsed based on the current value; copy keeps any other PrivacyState fields.
        mutableState.update { it.copy(isCollapsed = !state.value.isCollapsed) }
    }
}
