/*
 * Each reader takes a whole envelope. It gets the appId through instanceMetaFromJson where the
 * model needs one, and reads its fields from "data" through the data extension. Enum fields go
 * through enumFromName, so letter case does not matter. Push messages and permission results read
 * no accountMeta, so they need no appId. The class holds no state.
 */
package com.moengage.plugin.base.internal

import com.moengage.core.Properties
import com.moengage.core.model.GeoLocation
import com.moengage.plugin.base.internal.model.AliasData
import com.moengage.plugin.base.internal.model.AppStatusData
import com.moengage.plugin.base.internal.model.AttributeType
import com.moengage.plugin.base.internal.model.ContextData
import com.moengage.plugin.base.internal.model.Datapoint
import com.moengage.plugin.base.internal.model.OptOutMeta
import com.moengage.plugin.base.internal.model.PermissionResult
import com.moengage.plugin.base.internal.model.PluginInitConfig
import com.moengage.plugin.base.internal.model.PushMessage
import com.moengage.plugin.base.internal.model.PushOptInMeta
import com.moengage.plugin.base.internal.model.PushToken
import com.moengage.plugin.base.internal.model.SdkStatusMeta
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallback
import com.moengage.plugin.base.internal.model.UserAttribute
import com.moengage.plugin.base.jsonToMap
import org.json.JSONObject

/**
 * Turns the framework's payloads, {"accountMeta": {"appId"}, "data": {...}}, into the models. Each
 * data key is named after the field it fills; a missing or mistyped key throws.
 */
internal class PayloadTransformer {

    /**
     * Reads "data" again on every use; a payload without it throws JSONException.
     */
    private val JSONObject.data: JSONObject get() = getJSONObject("data")

    /**
     * PluginInitConfig holds only push settings, and no push setting is read yet.
     */
    fun initConfigFromJson(initConfigJson: JSONObject?): PluginInitConfig =
        PluginInitConfig.defaultConfig()

    /**
     * Both properties and eventName are required, and a missing one throws JSONException.
     */
    fun eventFromJson(eventJson: JSONObject): Datapoint {
        val attributes = eventJson.data.getJSONObject("properties")
        val properties = Properties()
        // Copies each property with the value JSONObject.get returns, nested objects and arrays
        // included; for example, {"screen":"home"} becomes one attribute, screen = "home".
        attributes.keys().forEach { properties.addAttribute(it, attributes.get(it)) }
        return Datapoint(eventJson.instanceMetaFromJson(), eventJson.data.getString("eventName"), properties)
    }

    fun userAttributeFromJson(userAttributeJson: JSONObject): UserAttribute {
        val data = userAttributeJson.data
        // An unknown type name throws IllegalArgumentException from enumValueOf.
        val type = enumFromName<AttributeType>(data.getString("type"))
        // The type decides how "value" is read. GENERAL takes any JSON value and TIMESTAMP
        // requires a string. LOCATION requires an object with numeric latitude and longitude, so
        // {"latitude":1.5,"longitude":2} gives GeoLocation(1.5, 2.0).
        val value = when (type) {
            AttributeType.GENERAL -> data.get("value")
            AttributeType.TIMESTAMP -> data.getString("value")
            AttributeType.LOCATION -> data.getJSONObject("value")
                .let { GeoLocation(it.getDouble("latitude"), it.getDouble("longitude")) }
        }
        return UserAttribute(userAttributeJson.instanceMetaFromJson(), data.getString("name"), value, type)
    }

    /**
     * appStatus is parsed by name into the enum type of AppStatusData.
     */
    fun appStatusFromJson(appStatusJson: JSONObject) =
        AppStatusData(appStatusJson.instanceMetaFromJson(), enumFromName(appStatusJson.data.getString("appStatus")))

    fun aliasFromJson(aliasJson: JSONObject) =
        AliasData(aliasJson.instanceMetaFromJson(), aliasJson.data.getString("alias"))

    /**
     * Names go into a set, so duplicates in "context" collapse and an empty array gives an empty
     * set.
     */
    fun contextFromJson(contextJson: JSONObject): ContextData {
        val contexts = contextJson.data.getJSONArray("context")
        return ContextData(
            contextJson.instanceMetaFromJson(),
            (0 until contexts.length()).map { contexts.getString(it) }.toSet()
        )
    }

    /**
     * widgetId must be an int. The nested "campaign" object goes through
     * selfHandledCampaignFromJson, so all four of its keys are required.
     */
    fun selfHandledCallbackFromJson(selfHandledJson: JSONObject): SelfHandledInAppCallback {
        val data = selfHandledJson.data
        return SelfHandledInAppCallback(
            selfHandledJson.instanceMetaFromJson(),
            enumFromName(data.getString("callbackType")),
            selfHandledCampaignFromJson(data.getJSONObject("campaign")),
            data.getInt("widgetId")
        )
    }

    /**
     * token is taken as given, with no check here for an empty string.
     */
    fun pushTokenFromJson(tokenJson: JSONObject) = PushToken(
        tokenJson.instanceMetaFromJson(),
        tokenJson.data.getString("token"),
        enumFromName(tokenJson.data.getString("pushService"))
    )

    /**
     * The payload object becomes a map through jsonToMap, and pushService is parsed by name.
     */
    fun pushMessageFromJson(pushPayload: JSONObject) = PushMessage(
        jsonToMap(pushPayload.data.getJSONObject("payload")),
        enumFromName(pushPayload.data.getString("pushService"))
    )

    /**
     * optOutType is parsed by name, and state must be a boolean.
     */
    fun optOutMetaFromJson(optOutJson: JSONObject) = OptOutMeta(
        optOutJson.instanceMetaFromJson(),
        enumFromName(optOutJson.data.getString("optOutType")),
        optOutJson.data.getBoolean("state")
    )

    /**
     * isSdkEnabled must be a boolean, or it throws.
     */
    fun sdkStatusFromJson(featureStatusJson: JSONObject) =
        SdkStatusMeta(featureStatusJson.instanceMetaFromJson(), featureStatusJson.data.getBoolean("isSdkEnabled"))

    /**
     * Reads no accountMeta; isGranted must be a boolean, and type is parsed by name.
     */
    fun permissionResultFromJson(permissionResponse: JSONObject) = PermissionResult(
        permissionResponse.data.getBoolean("isGranted"),
        enumFromName(permissionResponse.data.getString("type"))
    )

    /**
     * pushOptInAttemptCount must be an int.
     */
    fun pushOptInMetaFromJson(pushOptInMeta: JSONObject) =
        PushOptInMeta(pushOptInMeta.instanceMetaFromJson(), pushOptInMeta.data.getInt("pushOptInAttemptCount"))
}
