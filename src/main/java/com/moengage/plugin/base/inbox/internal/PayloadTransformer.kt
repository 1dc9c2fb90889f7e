package com.moengage.plugin.base.inbox.internal

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.plugin.base.inbox.internal.model.MessageData
import com.moengage.plugin.base.internal.instanceMetaFromJson
import org.json.JSONObject

/**
 * Reads the inbox payloads: {"accountMeta": {"appId"}, "data": <message>}.
 */
internal class PayloadTransformer {

    /**
     * The message is {"id", "campaignId", "isClicked", "payload"}; a missing key throws.
     */
    fun inboxMessageFromJson(messageJson: JSONObject): MessageData {
        // The message fields sit under "data", while the appId comes from the outer object. A
        // missing level throws before any message is built.
        val data = messageJson.getJSONObject("data")
        return MessageData(
            messageJson.instanceMetaFromJson(),
            InboxMessage(
                data.getLong("id"),
                data.getString("campaignId"),
                data.getBoolean("isClicked"),
                data.getJSONObject("payload")
            )
        )
    }
}
