// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.model

import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import org.json.JSONObject

class Card(
    val id: Long,
    val cardId: String,
    val category: String,
    val template: Template,
    val metaData: MetaData
)

class MetaData(
    val deletionTime: Long,
    val updatedTime: Long,
    val displayControl: DisplayControl,
    val campaignState: CampaignState,
    val metaData: Map<String, Any>,
    var isNewCard: Boolean,
    val campaignPayload: JSONObject
)

class CampaignState(
    var localShowCount: Long,
    var isClicked: Boolean,
    var firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long
)

class DisplayControl(
    val expireAt: Long,
    val expireAfterSeen: Long,
    val expireAfterDelivered: Long,
    val maxCount: Long,
    val isPinned: Boolean,
    val showtime: Showtime
)

class Showtime(val startTime: String, val endTime: String)

class Template(
    val templateType: TemplateType,
    val containers: List<Container>,
    val additionalData: Map<String, Any>
)

class Container(
    val id: Int,
    val type: String,
    val style: ContainerStyle?,
    val widgetList: List<Widget>,
    val action: List<Action>
)

class Widget(
    val id: Int,
    val widgetType: WidgetType,
    val content: String,
    val style: WidgetStyle?,
    val actionList: List<Action>
)

class CardInfo(val shouldShowAllTab: Boolean, val categories: List<String>, val cards: List<Card>)

class CardData(val cards: List<Card>)

class CardCount(val count: Long)

data class SyncCompleteData(val hasUpdates: Boolean, val syncType: SyncType)
