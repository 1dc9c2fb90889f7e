/*
 * Wraps a push payload as a map from string keys to any values.
 */
package com.moengage.plugin.base.model

data class PushPayload(val payload: Map<String, Any>)
