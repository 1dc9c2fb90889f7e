/*
 * A fixed passPushToken() prefix, which differs by having no space before the colon.
 */
package com.moengage.plugin.base.internal

internal object PassPushTokenPrefixThirdLog : Function0<String> {
    override fun invoke(): String = "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper passPushToken(): "
}
