/*
 * Builds the setAlias() log line with the parsed alias JSON appended, when invoked.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class SetAliasJsonPayloadLog(
    private val aliasJson: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper setAlias() aliasJson: $aliasJson"
    }
}
