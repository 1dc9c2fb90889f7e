package com.moengage.plugin.base.internal

import org.json.JSONObject

/**
 * Implemented by the framework plugin and set as [EventHandler.eventEmitter]: gets each event by
 * its type's name, with its JSON payload.
 */
fun interface EventEmitter {
    /**
     * Always called while EventHandler holds its shared lock, so a slow emit delays every other
     * event.
     */
    fun emit(eventName: String, payload: JSONObject)
}
