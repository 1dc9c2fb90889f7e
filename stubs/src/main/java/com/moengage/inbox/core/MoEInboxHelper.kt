// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.core.internal.readServerFile
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.UnClickedCountData
import org.json.JSONObject

/** Fetches each appId's messages from the server's inbox.json and keeps their clicks and deletions. */
class MoEInboxHelper private constructor() {
    private val messages = mutableMapOf<String, MutableMap<Long, InboxMessage>>()
    private val deleted = mutableMapOf<String, MutableSet<Long>>()

    @Synchronized
    fun fetchAllMessages(context: Context, appId: String): InboxData? {
        val server = readServerFile(context, appId, "inbox.json")?.getJSONArray("messages") ?: return null
        val known = messages[appId].orEmpty()
        val fetched = (0 until server.length()).map { server.getJSONObject(it) }
            .map {
                val id = it.getLong("id")
                InboxMessage(
                    id,
                    it.getString("campaignId"),
                    it.optBoolean("isClicked") || known[id]?.isClicked == true,
                    it.optJSONObject("payload") ?: JSONObject()
                )
            }
            .filter { it.id !in deleted[appId].orEmpty() }
        messages[appId] = fetched.associateBy { it.id }.toMutableMap()
        return InboxData(fetched)
    }

    /**
     * Only marks the kept copy as clicked in this stub, whereas the MoEngage SDK also tracks the
     * click as an event.
     */
    @Synchronized
    fun trackMessageClicked(context: Context, message: InboxMessage, appId: String) {
        messages[appId]?.get(message.id)?.isClicked = true
    }

    @Synchronized
    fun deleteMessage(context: Context, message: InboxMessage, appId: String) {
        deleted.getOrPut(appId) { mutableSetOf() }.add(message.id)
        messages[appId]?.remove(message.id)
    }

    @Synchronized
    fun getUnClickedMessagesCount(context: Context, appId: String): UnClickedCountData =
        UnClickedCountData(messages[appId].orEmpty().values.count { !it.isClicked }.toLong())

    companion object {
        private val instance = MoEInboxHelper()
        fun getInstance(): MoEInboxHelper = instance
    }
}
