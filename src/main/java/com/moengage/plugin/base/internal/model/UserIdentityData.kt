/*
 * Serializable map from identity keys to raw JSON elements, keeping each value's JSON type.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class UserIdentityData(
    val identity: Map<String, JsonElement>
)
