/*
 * Turns push notification interactions into PUSH_CLICKED PushEvents for the plugin layer. On a
 * click redirect, the notification Bundle becomes a map: keyMapper renames the two SDK keys, and
 * the parcelled NavigationAction is replaced by navigation JSON. A custom action builds the same
 * isDefaultAction/clickedAction shape by hand. Both paths call the superclass first and then hand
 * the event to CallbackHelper.sendOrQueueEvent. pushPayloadToJson in Utils later lifts those two
 * keys into top-level fields.
 */
package com.moengage.plugin.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.JsonBuilder
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.model.PushEvent
import com.moengage.plugin.base.model.PushPayload
import com.moengage.pushbase.model.action.NavigationAction
import com.moengage.pushbase.push.PushMessageListener

import org.json.JSONObject

/**
 * Keys not listed here pass through transform unchanged, so all other payload keys keep their
 * original names.
 */
val keyMapper: Map<String, String> =
    mapOf("moe_isDefaultAction" to "isDefaultAction", "moe_navAction" to "clickedAction")

internal open class PluginPushCallback : PushMessageListener() {

    private val tag = "MoEPluginBase_2.2.1_PluginPushCallback"
    override fun onHandleRedirection(activity: Activity, payload: Bundle) {
        try {
            Logger.v("$tag onHandleRedirection() : ")
            // The superclass runs before the event is built, so if it throws, no event is sent.
            super.onHandleRedirection(activity, payload)
            CallbackHelper.sendOrQueueEvent(PushEvent(EventType.PUSH_CLICKED, PushPayload(pushPayloadToMap(payload))))
        } catch (e: Exception) {
            Logger.e("$tag onHandleRedirection() : ", e)
        }
    }

    override fun handleCustomAction(context: Context?, payload: String) {
        try {
            super.handleCustomAction(context, payload)
            Logger.v("$tag handleCustomAction() : ")
            // Example: payload "abc" yields clickedAction
            // {"type":"customAction","payload":{"value":"abc"}} with isDefaultAction false.
            val customKvPair = JsonBuilder().putString("value", payload).build()
            val clickedAction = JsonBuilder()
                .putString("type", "customAction")
                .putJsonObject("payload", customKvPair)
                .build()
            val pushPayload: MutableMap<String, Any> = mutableMapOf()
            pushPayload["isDefaultAction"] = false
            pushPayload["clickedAction"] = clickedAction
            CallbackHelper.sendOrQueueEvent(PushEvent(EventType.PUSH_CLICKED, PushPayload(pushPayload)))
        } catch (e: Exception) {
            Logger.e("$tag handleCustomAction() : ", e)
        }
    }

    /**
     * Converts a payload Bundle to Map<String,Any>
     */
    private fun pushPayloadToMap(payload: Bundle): Map<String, Any> {
        val result: MutableMap<String, Any> = mutableMapOf()
        // Keys whose Bundle value is null are dropped, and moe_navAction is dropped when
        // getParcelable returns null.
        payload.keySet().forEach {
            if (it == "moe_navAction") {
                val navigationAction = payload.getParcelable<NavigationAction>(it)
                if (navigationAction != null) {
                    result[transform(it, keyMapper)] = getNavClickActionJson(navigationAction)
                }
            } else {
                val keyVal = payload.get(it)
                if (keyVal != null) {
                    result[transform(it, keyMapper)] = keyVal
                }
            }
        }
        return result
    }

    // Wraps the navigation JSON under "payload" with type "navigation", matching the shape
    // handleCustomAction builds for custom actions.
    private fun getNavClickActionJson(navigationAction: NavigationAction): JSONObject {
        return JsonBuilder()
            .putString("type", "navigation")
            .putJsonObject("payload", navigationActionToJson(navigationAction))
            .build()
    }
}
