/*
 * Builds the resetAppContext() log line with the parsed context JSON appended, when invoked.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class ResetAppContextJsonPayloadLog(
    private val contextJson: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper resetAppContext() : Will reset app context $contextJson"
    }
}
