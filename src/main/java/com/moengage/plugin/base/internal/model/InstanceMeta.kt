/*
 * Identifies an instance by appId; kotlinx serialization can encode and decode it.
 */
package com.moengage.plugin.base.internal.model

import kotlinx.serialization.Serializable

@Serializable
class InstanceMeta(
    val appId: String
)
