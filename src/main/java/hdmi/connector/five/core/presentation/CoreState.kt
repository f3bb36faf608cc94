/*
 * Immutable state holder whose only value is the app's AppData, null until supplied.
 */
package hdmi.connector.five.core.presentation

import hdmi.connector.five.core.domain.model.AppData

data class CoreState(
    val appData: AppData? = null
)
