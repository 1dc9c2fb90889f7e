package com.moengage.plugin.base

import android.app.Application
import android.util.Log
import com.moengage.core.MoEngage
import com.moengage.core.internal.global.GlobalState
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.plugin.base.cards.CardsPluginHelper
import com.moengage.plugin.base.internal.EventEmitter
import com.moengage.plugin.base.internal.EventHandler
import com.moengage.plugin.base.internal.PluginHelper
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

internal val context: Application get() = RuntimeEnvironment.getApplication()

/** A framework payload: {"accountMeta": {"appId"}, "data": data}. */
internal fun payload(appId: String, data: String = "{}") = """{"accountMeta":{"appId":"$appId"},"data":$data}"""

/** Writes the server stand-in's file for appId. */
internal fun writeServerFile(appId: String, name: String, json: String) {
    // mkdirs creates server/<appId> first, so writeText never fails on a missing folder.
    File(context.filesDir, "server/$appId").apply { mkdirs() }.resolve(name).writeText(json)
}

/**
 * "payload" is itself a JSON string, so its inner quotes are escaped.
 */
internal const val SELF_HANDLED_INAPPS = """{"campaigns":[{"campaignId":"sh1","campaignName":"Survey",
    "type":"SELF_HANDLED","payload":"{\"q\":1}","dismissInterval":30}]}"""

private var started = false

/** Starts the library as an app's start does, once per JVM (each test class has its own). */
internal fun startOnce() {
    if (!started) PluginInitializer.initialize(context, MoEngage.Builder(context, "app"), IntegrationMeta("test", "1"))
    started = true
}

/**
 * Turns the plugin's logs on, detaches every instance, drops the events that wait, and records
 * what the framework gets from then on.
 */
internal fun recordEvents(): List<Pair<String, JSONObject>> {
    GlobalState.isDebugBuild = true
    // The emitter is cleared first, so the waiting events released just below reach no one.
    EventHandler.eventEmitter = null
    // Initialising and then detaching "drain" releases the waiting events and leaves no instance
    // attached.
    PluginHelper().initialise(payload("drain"))
    PluginHelper().onFrameworkDetached()
    CardsPluginHelper().onFrameworkDetached()
    val events = mutableListOf<Pair<String, JSONObject>>()
    // Installed last, so only events raised after the reset are recorded.
    EventHandler.eventEmitter = EventEmitter { eventName, payload -> events.add(eventName to payload) }
    return events
}

/** Whether a line of the given type (an error, unless told) holds text. */
internal fun logged(text: String, type: Int = Log.ERROR) =
    ShadowLog.getLogs().any { it.type == type && text in it.msg }
