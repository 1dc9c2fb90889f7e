// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.serializers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject

fun JSONObject.toJsonObject(): JsonObject = Json.parseToJsonElement(toString()).jsonObject
