// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.Properties
import com.moengage.core.internal.SdkInstance
import com.moengage.core.internal.instance
import com.moengage.core.internal.logger.Logger
import com.moengage.core.model.AppStatus
import java.util.Date

/** Tracks events and user data per appId; dropped while the SDK or data tracking is off. */
object MoEAnalyticsHelper {

    private fun track(appId: String, block: SdkInstance.() -> Unit) {
        val instance = instance(appId)
        if (instance.isTrackingAllowed) instance.block()
    }

    /**
     * Events stay in memory in this stub, unlike the SDK, which sends tracked events to its
     * servers.
     */
    fun trackEvent(context: Context, eventName: String, eventAttributes: Properties, appId: String) =
        track(appId) { events.add(eventName to eventAttributes) }

    fun setUserAttribute(context: Context, attributeName: String, value: Any, appId: String) =
        track(appId) { attributes[attributeName] = value }

    fun setUserAttributeISODate(context: Context, attributeName: String, isoDate: String, appId: String) {
        val date = try {
            Date.from(java.time.OffsetDateTime.parse(isoDate).toInstant())
        } catch (e: Exception) {
            Logger.print(LogLevel.ERROR, e) { "setUserAttributeISODate() : not an ISO date: $isoDate" }
            return
        }
        setUserAttribute(context, attributeName, date, appId)
    }

    fun setAppStatus(context: Context, appStatus: AppStatus, appId: String) =
        track(appId) { this.appStatus = appStatus }

    fun setAlias(context: Context, alias: String, appId: String) = track(appId) { this.alias = alias }

    fun identifyUser(context: Context, identities: Map<String, String>, appId: String) =
        track(appId) { this.identities.putAll(identities) }

    fun getUserIdentities(context: Context, appId: String): Map<String, String>? =
        instance(appId).identities.toMap().ifEmpty { null }
}
