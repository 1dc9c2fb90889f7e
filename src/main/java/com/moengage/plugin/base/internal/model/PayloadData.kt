/*
 * Pairs an instance's account metadata with an arbitrary JSON body, using kotlinx serialization.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class PayloadData(
    @SerialName("accountMeta")
    val instanceMeta: InstanceMeta,
    @SerialName("data")
    val data: JsonElement?
)
