@file:JvmName("PluginPushCallbackKt")

package com.moengage.plugin.base

/**
 * Renames internal push bundle keys to the names the plugin layer expects; unlisted keys pass
 * through unchanged.
 */
val keyMapper: Map<String, String> =
    mapOf("moe_isDefaultAction" to "isDefaultAction", "moe_navAction" to "clickedAction")
