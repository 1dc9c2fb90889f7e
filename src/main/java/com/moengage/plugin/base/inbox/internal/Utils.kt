/*
 * Wraps a count, so 3 gives {"unClickedCount":3}.
 */
package com.moengage.plugin.base.inbox.internal

import org.json.JSONObject

internal fun unClickedCountToJson(count: Long): JSONObject = JSONObject().put("unClickedCount", count)
