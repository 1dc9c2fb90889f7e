/*
 * Converts SDK models, Bundles and maps into the JSONObject or Map shapes the plugin layer sends
 * out. Each converter builds its result through JsonBuilder or JSONObject and adds optional
 * sections only when the source value is non-null. pushPayloadToJson consumes maps built by
 * PluginPushCallback, where transform has already renamed the SDK keys through keyMapper.
 */
package com.moengage.plugin.base

import android.annotation.SuppressLint
import android.os.Bundle

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.JsonBuilder
import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.plugin.base.model.PushPayload
import com.moengage.plugin.base.model.PushToken
import com.moengage.pushbase.model.action.NavigationAction

import org.json.JSONObject

private val tag = "MoEPluginBase_2.2.1_Utils"

/**
 * Converts a [Map] to [JSONObject]
 */
internal fun mapToJson(map: Map<String, Any>?): JSONObject {
    // A null map gives an empty object rather than null, so callers can always nest the result.
    if (map == null) return JSONObject()
    return JSONObject().apply {
        map.entries.forEach {
            put(it.key, it.value)
        }
    }
}

/**
 * Convert a [JSONObject] to [Map]
 */
internal fun jsonToMap(jsonPayload: JSONObject) = mutableMapOf<String, String>().apply {
    // getString turns non-string values into text, e.g. 5 becomes "5". The result is returned as a
    // read-only Map via toMap.
    jsonPayload.keys().forEach { key ->
        put(key, jsonPayload.getString(key))
    }
}.toMap()

/**
 * Convert a [Bundle] to [JSONObject]
 */
internal fun bundleToJson(bundle: Bundle): JSONObject {
    val keys = bundle.keySet()
    return JSONObject().apply {
        keys.forEach {
            // Each key has its own try, so a value that put rejects skips only that key instead of
            // the whole conversion.
            try {
                put(it, bundle.get(it))
            } catch (e: Exception) {
                Logger.e("$tag bundleToJson() : ", e)
            }
        }
    }
}

/**
 * Returns a key value converting it if a suitable key exist in [mapper], otherwise returns the original key
 */
internal fun transform(key: String, mapper: Map<String, String>): String {
    // Example: "moe_isDefaultAction" with keyMapper gives "isDefaultAction", while "gcm_title" is
    // returned as is.
    return mapper[key] ?: key
}

/**
 * Converts a in-app campaign payload to [JSONObject]
 */
@SuppressLint("DefaultLocale")
internal fun inAppCampaignToJson(inAppCampaign: MoEInAppCampaign): JSONObject {
    return JsonBuilder()
        .putString("campaignName", inAppCampaign.campaignName)
        .putString("campaignId", inAppCampaign.campaignId)
        .putString("platform", "android")
        .apply {
            // The navigation type is the lowercased toString() of the type, using the default
            // locale; the lint warning for that is suppressed above.
            inAppCampaign.navigationAction?.let { action ->
                val json = JsonBuilder()
                    .putString("navigationType", action.navigationType.toString().toLowerCase())
                    .putString("value", action.navigationUrl)
                    .putJsonObject("kvPair", mapToJson(action.keyValuePairs))
                    .build()
                putJsonObject("navigation", json)
            }
            // A custom action contributes only its key-value pairs, converted through mapToJson.
            inAppCampaign.customAction?.let {
                val json = JsonBuilder()
                    .putJsonObject("kvPair", mapToJson(it.keyValuePairs))
                    .build()
                putJsonObject("customAction", json)
            }
            // Self-handled campaigns add their raw payload string, dismiss interval and
            // cancellable flag.
            inAppCampaign.selfHandledCampaign?.let {
                val json = JsonBuilder()
                    .putString("payload", it.payload)
                    .putLong("dismissInterval", it.dismissInterval)
                    .putBoolean("isCancellable", it.isCancellable)
                    .build()
                putJsonObject("selfHandled", json)
            }
            // The campaign context is added unconditionally, unlike the null-guarded sections
            // above.
            putJsonObject("campaignContext", inAppCampaign.campaignContext.payload)
        }.build()
}

/**
 * Converts a navigation action to json
 */
internal fun navigationActionToJson(navigationAction: NavigationAction): JSONObject {
    return JsonBuilder()
        .putString("type", navigationAction.navigationType)
        .putString("value", navigationAction.navigationUrl)
        .apply {
            // When keyValuePair is null, an empty kvPair object is still written, so consumers
            // always find the key.
            navigationAction.keyValuePair?.let {
                putJsonObject("kvPair", bundleToJson(it))
            } ?: putJsonObject("kvPair", JSONObject())
        }.build()
}

/**
 * Converts a push token to json
 */
internal fun pushTokenToJson(pushToken: PushToken): JSONObject {
    // The push service is written as its toString() form.
    return JsonBuilder()
        .putString("platform", "android")
        .putString("token", pushToken.token)
        .putString("pushService", pushToken.pushService.toString())
        .build()
}

/**
 * Converts a push payload to json
 */
internal fun pushPayloadToJson(pushPayload: PushPayload): JSONObject {
    return JsonBuilder()
        .putString("platform", "android")
        .apply {
            // Example: {"isDefaultAction":false,"clickedAction":{…},"gcm_title":"Hi"} becomes
            // {"platform":"android","isDefaultAction":false,"clickedAction":{…},"payload":{"gcm_title":"Hi"}}.
            // Removing each lifted key from the clone keeps it from also appearing inside payload.
            val clone = mapToJson(pushPayload.payload)
            if (clone.has("isDefaultAction")) {
                putBoolean("isDefaultAction", clone.getBoolean("isDefaultAction"))
                clone.remove("isDefaultAction")
            }
            if (clone.has("clickedAction")) {
                putJsonObject("clickedAction", clone.getJSONObject("clickedAction"))
                clone.remove("clickedAction")
            }
            putJsonObject("payload", clone)
        }
        .build()
}
