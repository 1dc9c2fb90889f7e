// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core

import android.content.Context
import com.moengage.core.internal.instance

/** Keeps each instance's feature flags. */
object MoESdkStateHelper {
    fun enableSdk(context: Context, appId: String) { instance(appId).isSdkEnabled = true }
    fun disableSdk(context: Context, appId: String) { instance(appId).isSdkEnabled = false }
    fun enableDataTracking(context: Context, appId: String) { instance(appId).isDataTrackingEnabled = true }
    fun disableDataTracking(context: Context, appId: String) { instance(appId).isDataTrackingEnabled = false }
    fun enableAndroidIdTracking(context: Context, appId: String) { instance(appId).isAndroidIdTrackingEnabled = true }
    fun disableAndroidIdTracking(context: Context, appId: String) { instance(appId).isAndroidIdTrackingEnabled = false }
    fun enableAdIdTracking(context: Context, appId: String) { instance(appId).isAdIdTrackingEnabled = true }
    fun disableAdIdTracking(context: Context, appId: String) { instance(appId).isAdIdTrackingEnabled = false }
    fun enableDeviceIdTracking(context: Context, appId: String) { instance(appId).isDeviceIdTrackingEnabled = true }
    fun disableDeviceIdTracking(context: Context, appId: String) { instance(appId).isDeviceIdTrackingEnabled = false }
}
