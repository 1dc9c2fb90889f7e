/*
 * Helpers shared by the payload readers and writers. They pull instance and integration metadata
 * out of envelopes, parse enum names, decode kotlinx.serialization elements and filter their
 * string values, and turn self-handled campaigns into JSON and back. The campaign reader and
 * writer use the same four keys with matching types, so a campaign written by
 * selfHandledCampaignToJson reads back with selfHandledCampaignFromJson.
 */
package com.moengage.plugin.base.internal

import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.model.AccountMeta
import com.moengage.inapp.model.InAppPosition
import com.moengage.inapp.model.SelfHandledCampaignData
import com.moengage.plugin.base.internal.model.InstanceMeta
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject

/**
 * Reads the instance named under "accountMeta"; throws when it is missing.
 */
internal fun JSONObject.instanceMetaFromJson(): InstanceMeta =
    InstanceMeta(getJSONObject("accountMeta").getString("appId"))

/**
 * Gives {"appId": ...}, the shape that instanceMetaFromJson reads under "accountMeta".
 */
fun accountMetaToJson(accountMeta: AccountMeta): JSONObject =
    JSONObject().put("appId", accountMeta.appId)

/**
 * Reads the optional "integrationMeta"; null when the payload has none.
 */
internal fun getIntegrationMetaFromJson(initialiseJson: JSONObject): IntegrationMeta? =
    initialiseJson.optJSONObject("integrationMeta")?.let {
        // Once "integrationMeta" is present, both keys are required, and a missing one throws
        // instead of giving null.
        IntegrationMeta(it.getString("integrationType"), it.getString("integrationVersion"))
    }

/**
 * Reads data.position by name in any case; the envelope must have a "data" object.
 */
internal fun JSONObject.inAppPositionFromJson(): InAppPosition =
    enumFromName(getJSONObject("data").getString("position"))

/**
 * Enum constants are given by name, in any case.
 */
internal inline fun <reified T : Enum<T>> enumFromName(name: String): T =
    enumValueOf(name.uppercase())

/**
 * A missing element decodes as JSON null, so it fails like any other mistyped element.
 */
internal fun <T> decodeJsonElement(deserializer: DeserializationStrategy<T>, element: JsonElement?): T =
    Json.decodeFromJsonElement(deserializer, element ?: JsonNull)

/**
 * Keeps only JSON string values, without their quotes: {"a":"x","b":1,"c":"2"} gives
 * {"a":"x","c":"2"}. Numbers, booleans, null, objects and arrays are dropped.
 */
internal fun Map<String, JsonElement>.filterStringPrimitives(): Map<String, String> =
    filterValues { it is JsonPrimitive && it.isString }.mapValues { (it.value as JsonPrimitive).content }

/**
 * All four keys are required; payload must be a string, and dismissInterval is read as a long.
 */
internal fun selfHandledCampaignFromJson(campaignJson: JSONObject) = SelfHandledCampaignData(
    campaignJson.getString("campaignId"),
    campaignJson.getString("campaignName"),
    campaignJson.getString("payload"),
    campaignJson.getLong("dismissInterval")
)

/**
 * Writes the same keys that selfHandledCampaignFromJson reads, so the output parses back without
 * loss.
 */
internal fun selfHandledCampaignToJson(campaign: SelfHandledCampaignData): JSONObject = JSONObject()
    .put("campaignId", campaign.campaignId)
    .put("campaignName", campaign.campaignName)
    .put("payload", campaign.payload)
    .put("dismissInterval", campaign.dismissInterval)
