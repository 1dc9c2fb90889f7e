// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.inbox.core.model

import org.json.JSONObject

/** An inbox message: its id and campaign, whether it was clicked, and what it shows. */
class InboxMessage(val id: Long, val campaignId: String, var isClicked: Boolean, val payload: JSONObject) {
    override fun toString(): String = "InboxMessage(id=$id, campaignId=$campaignId, isClicked=$isClicked)"
}

class InboxData(val messages: List<InboxMessage>)

class UnClickedCountData(val count: Long)
