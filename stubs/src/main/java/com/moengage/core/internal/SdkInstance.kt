// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal

import com.moengage.core.Properties
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.model.AppStatus

/** What the stand-in keeps for one appId. */
internal class SdkInstance {
    var isSdkEnabled = true
    var isDataTrackingEnabled = true
    var isAndroidIdTrackingEnabled = true
    var isAdIdTrackingEnabled = true
    var isDeviceIdTrackingEnabled = true
    val events = mutableListOf<Pair<String, Properties>>()
    val attributes = mutableMapOf<String, Any>()
    val identities = mutableMapOf<String, String>()
    var alias: String? = null
    var appStatus: AppStatus? = null
    val integrationMetas = mutableListOf<IntegrationMeta>()

    val isTrackingAllowed get() = isSdkEnabled && isDataTrackingEnabled

    fun clearUser() {
        attributes.clear()
        identities.clear()
        alias = null
    }
}

private val instances = mutableMapOf<String, SdkInstance>()

@Synchronized
internal fun instance(appId: String): SdkInstance = instances.getOrPut(appId) { SdkInstance() }
