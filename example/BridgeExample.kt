/*
 * Runs the plugin bridge once inside a single Robolectric test. It first writes JSON fixture files
 * into the app's files directory, then installs an EventEmitter that prints, initialises the SDK,
 * and finally drives PluginHelper, CardsPluginHelper and InboxPluginHelper with envelope payloads.
 * Emitted events and returned values both go to standard output.
 */
package com.moengage.plugin.example

import com.moengage.core.MoEngage
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.plugin.base.PluginInitializer
import com.moengage.plugin.base.cards.CardsPluginHelper
import com.moengage.plugin.base.inbox.internal.InboxPluginHelper
import com.moengage.plugin.base.internal.EventEmitter
import com.moengage.plugin.base.internal.EventHandler
import com.moengage.plugin.base.internal.PluginHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The library's example, not part of the test run: it plays a framework plugin's part under
 * Robolectric (the Android host here) and prints each event and result. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
class BridgeExample {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val appId = "EXAMPLE_APP_ID"
        // mkdirs runs first because writeText does not create missing parent directories and would
        // fail without them.
        val server = File(context.filesDir, "server/$appId").apply { mkdirs() }
        server.resolve("inapps.json").writeText(
            """{"campaigns":[{"campaignId":"welcome","campaignName":"Welcome","type":"GENERAL"},
            {"campaignId":"survey","campaignName":"Survey","type":"SELF_HANDLED",
            "payload":"{\"question\":\"How was it?\"}","dismissInterval":60}]}"""
        )
        server.resolve("cards.json").writeText(
            """{"shouldShowAllTab":true,"cards":[{"id":1,"card_id":"offer","category":"Promotions",
            "template_data":{"type":"basic"},"meta_data":{"updated_at":1}}]}"""
        )
        server.resolve("inbox.json").writeText(
            """{"messages":[{"id":7,"campaignId":"news","isClicked":false,"payload":{"title":"Hello"}}]}"""
        )
        // Wraps data in the envelope that every bridge call takes; for example, payload() gives
        // {"accountMeta":{"appId":"EXAMPLE_APP_ID"},"data":{}}.
        fun payload(data: String = "{}") = """{"accountMeta":{"appId":"$appId"},"data":$data}"""

        // EventHandler sends through this emitter with a null-safe call and clears its queues when
        // it flushes them, so any event that goes out while no emitter is set is lost. Setting it
        // before initialisation avoids that.
        EventHandler.eventEmitter = EventEmitter { eventName, payload -> println("event  $eventName $payload") }
        PluginInitializer.initialize(context, MoEngage.Builder(context, appId), IntegrationMeta("example", "1.0"))

        val plugin = PluginHelper()
        // The initialise payload carries "initConfig" where the other calls carry "data".
        plugin.initialise("""{"accountMeta":{"appId":"$appId"},"initConfig":{}}""")
        // Uses the keys that PayloadTransformer.eventFromJson reads: a string eventName and a
        // properties object.
        plugin.trackEvent(context, payload("""{"eventName":"Opened","properties":{"screen":"home"}}"""))
        plugin.showInApp(context, payload())
        plugin.getSelfHandledInApp(context, payload())
        // enumFromName upper-cases the service name, so "fcm" would match as well as "FCM".
        plugin.passPushToken(context, payload("""{"token":"example-token","pushService":"FCM"}"""))

        val cards = CardsPluginHelper()
        cards.initialise(payload())
        cards.refreshCards(context, payload())
        println("result getCardsCategories ${cards.getCardsCategories(context, payload())}")
        println("result getUnClickedCardsCount ${cards.getUnClickedCardsCount(context, payload())}")

        val inbox = InboxPluginHelper()
        // Prints null when fetchAllMessages returns null.
        println("result fetchAllMessages ${inbox.fetchAllMessages(context, payload())?.messages}")
        // The message has every key that the inbox inboxMessageFromJson requires, and its id and
        // campaignId match the message in inbox.json.
        inbox.trackMessageClicked(context, payload("""{"id":7,"campaignId":"news","isClicked":false,"payload":{}}"""))
        println("result getUnClickedMessagesCount ${inbox.getUnClickedMessagesCount(context, payload())}")
    }
}
