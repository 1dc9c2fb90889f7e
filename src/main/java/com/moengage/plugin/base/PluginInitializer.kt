/*
 * Sets up the SDK for a platform plugin. It builds and initialises the SDK from the caller's
 * builder and records the integration metadata. It attaches the plugin's push and in-app callbacks
 * only for modules reported present, then applies the enabled or disabled state and registers
 * per-service push event listeners. The three-argument overload delegates with the SDK enabled.
 * Failures are caught and logged, so an exception part-way through silently skips the remaining
 * steps.
 */
package com.moengage.plugin.base

import android.content.Context

import com.moengage.core.MoEngage
import com.moengage.core.internal.inapp.InAppManager
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.push.PushManager
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.hms.pushkit.MoEPushKitHelper
import com.moengage.inapp.MoEInAppHelper
import com.moengage.mi.MoEMiPushHelper
import com.moengage.plugin.base.push.PluginFirebaseEventListener
import com.moengage.plugin.base.push.PluginMiEventListener
import com.moengage.plugin.base.push.PluginPushKitEventListener
import com.moengage.pushbase.MoEPushHelper

object PluginInitializer {

    private val tag = "MoEPluginBase_2.2.1_PluginInitializer"

    /**
     * Initialize the SDK based platform plugin.
     */
    fun initialize(context: Context, builder: MoEngage.Builder, integrationMeta: IntegrationMeta) {
        try {
            Logger.v("$tag initialize() : Initializing the SDK.")
            // Delegates with the SDK enabled. The inner overload catches its own exceptions, so
            // this try only covers the call itself.
            initialize(context, builder, integrationMeta, true)
        } catch (e: Exception) {
            Logger.e("$tag initialize() : ", e)
        }
    }

    /**
     * Initialize the SDK based platform plugin with SDK state
     */
    fun initialize(
        context: Context,
        builder: MoEngage.Builder,
        integrationMeta: IntegrationMeta,
        isSdkEnabled: Boolean
    ) {
        try {
            Logger.v("$tag initialize() : Initializing the SDK.")
            // This runs first, so if build() or initialise throws, no callbacks or listeners are
            // registered.
            MoEngage.initialise(builder.build())
            MoEIntegrationHelper.setIntegrationMeta(integrationMeta)
            // The push callback is set only when the push base module is present; otherwise push
            // clicks are not forwarded.
            if (PushManager.getInstance().hasPushBaseModule()) {
                MoEPushHelper.getInstance().setMessageListener(PluginPushCallback())
            }
            // The in-app callback is likewise registered only when the in-app module is present.
            if (InAppManager.getInstance().hasModule()) {
                MoEInAppHelper.getInstance().registerListener(PluginInAppCallback())
            }
            // Chooses enableSdk or disableSdk. Callbacks and push listeners are registered in both
            // cases.
            if (isSdkEnabled) {
                MoEngage.enableSdk(context)
            } else {
                MoEngage.disableSdk(context)
            }
            // Push-service listeners are added last, after the SDK state has been applied.
            setUpPushEventListeners()
        } catch (e: Exception) {
            Logger.e("$tag initialize() : ", e)
        }
    }

    /**
     * Sets up push event listeners if available
     */
    private fun setUpPushEventListeners() {
        // Each push module is checked independently, so any combination registers. The shared try
        // means an exception from an earlier registration skips the later ones.
        try {
            if (PushManager.getInstance().hasMiPushModule()) {
                Logger.v("$tag setUpPushEventListeners() : Registering Mi Push Receiver.")
                MoEMiPushHelper.getInstance().addEventListener(PluginMiEventListener())
            }
            if (PushManager.getInstance().hasPushKitModule()) {
                Logger.v("$tag setUpPushEventListeners() : Registering Push Kit Receiver.")
                MoEPushKitHelper.getInstance().addEventListener(PluginPushKitEventListener())
            }
            if (PushManager.getInstance().hasFcmModule()) {
                MoEFireBaseHelper.getInstance().addEventListener(PluginFirebaseEventListener())
            }
        } catch (e: Exception) {
            Logger.e("$tag setUpPushEventListeners() : ", e)
        }
    }
}
