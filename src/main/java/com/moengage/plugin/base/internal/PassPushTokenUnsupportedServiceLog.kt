/*
 * A fixed passPushToken() log message for a push service that is not supported.
 */
package com.moengage.plugin.base.internal

internal object PassPushTokenUnsupportedServiceLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken() : Push Service Not supported"
    }
}
