/*
 * A fixed selfHandledCallback() log message for a primary-widget callback, which is no longer
 * supported.
 */
package com.moengage.plugin.base.internal

internal object SelfHandledCallbackPrimaryWidgetLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback() : Primary widget no longer supported"
    }
}
