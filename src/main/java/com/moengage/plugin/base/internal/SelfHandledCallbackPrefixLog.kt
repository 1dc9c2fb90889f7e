/*
 * A fixed selfHandledCallback() log prefix, returned on each invoke.
 */
package com.moengage.plugin.base.internal

internal object SelfHandledCallbackPrefixLog : Function0<String> {
    override fun invoke(): String = "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : "
}
