/*
 * Tests the inbox bridge against an inbox.json written for app id "inbox": fetching, marking
 * clicked, counting unclicked and deleting messages. It also checks that plugin meta is logged as
 * INFO and that bad payloads give null and an ERROR log. message() builds the payload that
 * identifies one message by its id and campaignId.
 */
package com.moengage.plugin.base.inbox.internal

import android.util.Log
import com.moengage.core.internal.global.GlobalState
import com.moengage.plugin.base.context
import com.moengage.plugin.base.logged
import com.moengage.plugin.base.payload
import com.moengage.plugin.base.writeServerFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxPluginHelperTest {
    private val inbox = InboxPluginHelper()

    @Before
    fun setUp() {
        // Turns on debug logging, so the lines that logged() searches reach ShadowLog.
        GlobalState.isDebugBuild = true
    }

    private fun message(id: Int) = payload("inbox", """{"id":$id,"campaignId":"c$id","isClicked":false,"payload":{}}""")

    @Test
    fun messagesAreFetchedClickedCountedAndDeleted() {
        writeServerFile(
            "inbox", "inbox.json",
            """{"messages":[{"id":1,"campaignId":"c1","isClicked":false,"payload":{"title":"Hi"}},
            {"id":2,"campaignId":"c2","isClicked":false,"payload":{}}]}"""
        )
        // Ids come back as Long in file order, and each message's payload keeps its JSON content.
        val fetched = inbox.fetchAllMessages(context, payload("inbox"))!!.messages
        assertEquals(listOf(1L, 2L), fetched.map { it.id })
        assertEquals("Hi", fetched[0].payload.getString("title"))

        // Clicking message 1 leaves one unclicked message; the count comes back in the
        // accountMeta/data wrapper.
        inbox.trackMessageClicked(context, message(1))
        assertEquals(
            """{"accountMeta":{"appId":"inbox"},"data":{"unClickedCount":1}}""",
            inbox.getUnClickedMessagesCount(context, payload("inbox"))
        )

        // Deleting message 2 leaves only message 1, which stays marked clicked.
        inbox.deleteMessage(context, message(2))
        val remaining = inbox.fetchAllMessages(context, payload("inbox"))!!.messages
        assertEquals(listOf(1L), remaining.map { it.id })
        assertTrue(remaining.single().isClicked)
    }

    @Test
    fun logPluginMetaLogsTheFrameworkAndVersion() {
        inbox.logPluginMeta("flutter", "3.0")
        assertTrue(logged("logPluginMeta() : [framework: flutter, version: 3.0]", Log.INFO))
    }

    @Test
    fun blankOrBadPayloadsGiveNullAndAreLogged() {
        assertNull(inbox.fetchAllMessages(context, " "))
        assertTrue(logged("fetchAllMessages() : Payload Empty"))
        assertNull(inbox.getUnClickedMessagesCount(context, "{not json"))
        assertTrue(logged("getUnClickedMessagesCount() "))
        // A message payload without an id cannot be tracked, and the failure is logged.
        inbox.trackMessageClicked(context, payload("inbox", """{"campaignId":"c1"}"""))
        assertTrue(logged("trackMessageClicked() : "))
    }
}
