// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.internal

import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.DisplayControl
import com.moengage.cards.core.model.MetaData
import com.moengage.cards.core.model.Showtime
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import com.moengage.core.LogLevel
import com.moengage.core.internal.logger.Logger
import org.json.JSONArray
import org.json.JSONObject

private fun JSONObject.obj(key: String) = optJSONObject(key) ?: JSONObject()

private fun <T> JSONArray?.mapObjects(transform: (JSONObject) -> T): List<T> =
    if (this == null) emptyList() else (0 until length()).map { transform(getJSONObject(it)) }

private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith { get(it) }

private fun actionFromJson(json: JSONObject): Action {
    val actionType = ActionType.valueOf(json.getString("name").uppercase())
    val value = json.optString("value")
    return if (json.has("type")) {
        NavigationAction(
            actionType,
            value,
            NavigationType.valueOf(json.getString("type").uppercase()),
            json.obj("kvPairs").toMap()
        )
    } else {
        Action(actionType, value)
    }
}

private fun widgetFromJson(json: JSONObject): Widget {
    val widgetType = WidgetType.valueOf(json.getString("type").uppercase())
    val style = json.optJSONObject("style")?.let {
        val backgroundColor = it.optString("bgColor")
        when (widgetType) {
            WidgetType.TEXT -> TextStyle(backgroundColor, it.optInt("fontSize"))
            WidgetType.BUTTON -> ButtonStyle(backgroundColor, it.optInt("fontSize"))
            WidgetType.IMAGE -> WidgetStyle(backgroundColor)
        }
    }
    return Widget(
        json.getInt("id"),
        widgetType,
        json.optString("content"),
        style,
        json.optJSONArray("actions").mapObjects(::actionFromJson)
    )
}

private fun containerFromJson(json: JSONObject) = Container(
    json.getInt("id"),
    json.optString("type"),
    json.optJSONObject("style")?.let { ContainerStyle(it.optString("bgColor")) },
    json.optJSONArray("widgets").mapObjects(::widgetFromJson),
    json.optJSONArray("actions").mapObjects(::actionFromJson)
)

/** Reads a card in the shape that the cards plugin writes it; absent parts take empty values. */
fun cardFromJson(json: JSONObject, logger: Logger): Card {
    logger.log(LogLevel.VERBOSE) { "cardFromJson() : $json" }
    val template = json.getJSONObject("template_data")
    val meta = json.obj("meta_data")
    val display = meta.obj("display_controls")
    val state = meta.obj("campaignState")
    val showTime = display.obj("show_time")
    return Card(
        json.getLong("id"),
        json.getString("card_id"),
        json.getString("category"),
        Template(
            TemplateType.valueOf(template.getString("type").uppercase()),
            template.optJSONArray("containers").mapObjects(::containerFromJson),
            template.obj("kvPairs").toMap()
        ),
        MetaData(
            meta.optLong("deletionTime"),
            meta.optLong("updated_at"),
            DisplayControl(
                display.optLong("expire_at"),
                display.optLong("expire_after_seen"),
                display.optLong("expire_after_delivered"),
                display.optLong("max_times_to_show"),
                display.optBoolean("is_pin"),
                Showtime(showTime.optString("start_time"), showTime.optString("end_time"))
            ),
            CampaignState(
                state.optLong("localShowCount"),
                state.optBoolean("isClicked"),
                state.optLong("firstReceived"),
                state.optLong("firstSeen"),
                state.optLong("totalShowCount")
            ),
            meta.obj("metaData").toMap(),
            meta.optBoolean("isNewCard", true),
            meta.obj("campaignPayload")
        )
    )
}
