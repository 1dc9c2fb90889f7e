// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.utils

import org.json.JSONArray
import org.json.JSONObject

/** Builds a JSONObject in a chain. */
class JsonBuilder(private val json: JSONObject = JSONObject()) {
    fun putString(key: String, value: String?) = apply { json.put(key, value) }
    fun putInt(key: String, value: Int) = apply { json.put(key, value) }
    fun putLong(key: String, value: Long) = apply { json.put(key, value) }
    fun putBoolean(key: String, value: Boolean) = apply { json.put(key, value) }
    fun putJsonObject(key: String, value: JSONObject?) = apply { json.put(key, value) }
    fun putJsonArray(key: String, value: JSONArray?) = apply { json.put(key, value) }
    fun build(): JSONObject = json
}
