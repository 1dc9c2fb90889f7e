/*
 * Builds the selfHandledCallback() log line from the parsed callback model, using its toString,
 * only when invoked.
 */
package com.moengage.plugin.base.internal

import com.moengage.plugin.base.internal.model.SelfHandledInAppCallback

internal class SelfHandledCallbackParsedLog(
    private val inAppCallback: SelfHandledInAppCallback
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper selfHandledCallback(): $inAppCallback"
    }
}
