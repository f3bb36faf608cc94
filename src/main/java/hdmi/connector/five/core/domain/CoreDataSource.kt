/*
 * Contract for reading app configuration and starting ads with a permission flag.
 */
package hdmi.connector.five.core.domain

import hdmi.connector.five.core.domain.model.AppData

interface CoreDataSource {
    fun getAppData() : AppData

    suspend fun initAds(canShowAdmobAds: Boolean)
}
