/*
 * Builds a user-deletion log message from the wrapped JSONObject, using its toString() form, each
 * time invoke() runs.
 */
package com.moengage.plugin.base.internal

import org.json.JSONObject

internal class DeleteUserJsonPayloadLog(
    private val userDeletionJson: JSONObject,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deleteUser() : Payload Json: $userDeletionJson"
    }
}
