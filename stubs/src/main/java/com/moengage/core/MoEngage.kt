// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.instance

/** The SDK's default instance, made by [Builder] and started by [initialise]. */
class MoEngage private constructor(val application: Application, val appId: String) {

    class Builder(private val application: Application, private val appId: String) {
        fun build(): MoEngage = MoEngage(application, appId)
    }

    companion object {
        private var defaultAppId: String? = null

        fun initialise(moEngage: MoEngage) {
            defaultAppId = moEngage.appId
            GlobalState.isDebugBuild =
                moEngage.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            instance(moEngage.appId)
        }

        fun enableSdk(context: Context) {
            defaultAppId?.let { MoESdkStateHelper.enableSdk(context, it) }
        }

        fun disableSdk(context: Context) {
            defaultAppId?.let { MoESdkStateHelper.disableSdk(context, it) }
        }
    }
}
