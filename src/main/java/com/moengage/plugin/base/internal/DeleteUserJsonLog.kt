/*
 * Supplies the deleteUser() payload log line; the JSONObject is rendered when invoke() runs, so it
 * shows the contents at that moment.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class DeleteUserJsonLog(
    private val userDeletionJson: JSONObject
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper deleteUser() : Payload Json: $userDeletionJson"
    }
}
