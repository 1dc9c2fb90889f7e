/*
 * Every handler shares one lock. Each instance queues into its own list, app-wide events queue
 * into one shared list, and membership in initialisedHandlers decides whether a send emits at once
 * or queues. onInstanceInitialised adds the handler and drains its own queue before the app-wide
 * one, so its own events come first in that flush.
 */
package com.moengage.plugin.base.internal

import com.moengage.plugin.base.internal.logger.logger
import com.moengage.plugin.base.internal.model.events.Event
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.internal.model.events.inapp.InAppSelfHandledEvent
import com.moengage.plugin.base.internal.model.events.push.TokenEvent
import com.moengage.plugin.base.model.PushToken
import com.moengage.plugin.base.pushTokenToJson
import org.json.JSONObject

/**
 * Sends one instance's events to the framework's [eventEmitter]. They wait until the instance is
 * initialised, and again from the framework's detach until the next initialise. App-wide events
 * go out while some instance is initialised, else they wait for the next one. Order is kept.
 */
open class EventHandler {
    /**
     * Holds this instance's events while it is outside initialisedHandlers; it is read and changed
     * only under lock.
     */
    private val pendingEvents = mutableListOf<Pair<String, JSONObject>>()

    /**
     * Calling it twice does no harm: the set ignores the duplicate, and both queues are already
     * empty because nothing queues while the instance is in the set.
     */
    fun onInstanceInitialised() = synchronized(lock) {
        initialisedHandlers.add(this)
        flush(pendingEvents)
        // App-wide events queued while no instance was initialised go out with whichever instance
        // initialises next.
        flush(appEvents)
    }

    fun onFrameworkDetached(appId: String) = synchronized(lock) {
        logger.log { "onFrameworkDetached() : $appId" }
        // From now on this instance's events queue again; if it was the last initialised handler,
        // app-wide events queue too. The appId is only logged.
        initialisedHandlers.remove(this)
    }

    /**
     * Only event types that eventToJson handles get through; any other type throws
     * IllegalArgumentException before the lock is taken.
     */
    fun sendOrQueueEvent(event: Event) = sendOrQueueEvent(event.eventType.name, eventToJson(event))

    protected fun sendOrQueueEvent(eventName: String, payload: JSONObject) = synchronized(lock) {
        // The check and the queueing happen under one lock, so a concurrent initialise cannot
        // flush in between and leave this event waiting for the next initialise.
        if (this in initialisedHandlers) emit(eventName, payload) else pendingEvents.add(eventName to payload)
    }

    companion object {
        /**
         * While it is null, emit drops events, yet flush still clears the queue.
         */
        var eventEmitter: EventEmitter? = null

        /**
         * Guards initialisedHandlers, appEvents and the pendingEvents list of every handler.
         */
        private val lock = Any()
        private val initialisedHandlers = mutableSetOf<EventHandler>()
        private val appEvents = mutableListOf<Pair<String, JSONObject>>()

        fun queueOrSendEvent(event: Event) = queueOrSendEvent(event.eventType, eventToJson(event))

        internal fun queueOrSendEvent(eventType: EventType, payload: JSONObject) = synchronized(lock) {
            // With two instances initialised and one detached, the set still holds one handler, so
            // app-wide events emit at once.
            if (initialisedHandlers.isEmpty()) {
                appEvents.add(eventType.name to payload)
            } else {
                emit(eventType.name, payload)
            }
        }

        /**
         * Runs only under lock; it emits in list order, then empties the list.
         */
        private fun flush(events: MutableList<Pair<String, JSONObject>>) {
            events.forEach { (eventName, payload) -> emit(eventName, payload) }
            events.clear()
        }

        private fun emit(eventName: String, payload: JSONObject) {
            logger.log { "emit() : $eventName $payload" }
            eventEmitter?.emit(eventName, payload)
        }

        /**
         * Self-handled in-app events become the accountMeta/data envelope, while token events take
         * pushTokenToJson's own shape.
         */
        private fun eventToJson(event: Event): JSONObject = when (event) {
            is InAppSelfHandledEvent -> JSONObject()
                .put("accountMeta", accountMetaToJson(event.accountMeta))
                .put("data", selfHandledCampaignToJson(event.data))

            is TokenEvent -> pushTokenToJson(PushToken(event.token.token, event.token.pushService))
            else -> throw IllegalArgumentException("No payload for $event")
        }
    }
}
