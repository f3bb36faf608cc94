/*
 * Process-wide mutable holder for the current configuration.
 */
package hdmi.connector.five.core.domain

import hdmi.connector.five.core.domain.model.AppData

object AppDataInstance {
    var appData: AppData? = null
}
