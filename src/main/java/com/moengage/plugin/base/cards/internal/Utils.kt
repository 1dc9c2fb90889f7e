/*
 * Converts Cards SDK models into JSONObject payloads and reads card lists back from JSON. Each
 * response wrapper has the same shape: an "accountMeta" object next to a "data" object whose keys
 * depend on the call. The card mappers build the nesting top down, from card to template,
 * containers, widgets and actions, with each function calling the next one down. Null inputs
 * become empty arrays, false or JSONObject.NULL rather than failing. Reading runs the other way:
 * the "cards" array is walked and each entry is handed to cardFromJson.
 */
package com.moengage.plugin.base.cards.internal

import com.moengage.cards.core.internal.cardFromJson
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.CardInfo
import com.moengage.cards.core.model.Container
import com.moengage.cards.core.model.DisplayControl
import com.moengage.cards.core.model.MetaData
import com.moengage.cards.core.model.Showtime
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.Widget
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.core.model.styles.ButtonStyle
import com.moengage.cards.core.model.styles.ContainerStyle
import com.moengage.cards.core.model.styles.TextStyle
import com.moengage.cards.core.model.styles.WidgetStyle
import com.moengage.core.internal.utils.JsonBuilder
import com.moengage.core.model.AccountMeta
import com.moengage.plugin.base.internal.accountMetaToJson
import com.moengage.plugin.base.internal.model.InstanceMeta
import com.moengage.plugin.base.mapToJson
import org.json.JSONArray
import org.json.JSONObject

/**
 * Helpers for converting MoEngage Cards data types to and from JSON.
 */

// ---------------------------
// Response wrappers
// ---------------------------

fun cardInfoToJson(cardsInfo: CardInfo?, instanceMeta: InstanceMeta): JSONObject {
    // A null cardsInfo still produces a full "data" object, with empty categories,
    // shouldShowAllTab false and no cards, so callers can rely on those keys being present.
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put("data", cardsDataToJson(cardsInfo))
    }
}

/**
 * Unlike cardInfoToJson, this writes only the cards plus the requested category echoed back, with
 * no categories list or shouldShowAllTab flag.
 */
fun cardsForCategoryToJson(
    accountMeta: InstanceMeta,
    cardsData: CardData?,
    category: String
): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(accountMeta))
        put("data", JSONObject().apply {
            put("cards", cardListToJson(cardsData?.cards ?: ArrayList()))
            put("category", category)
        })
    }
}

// ---------------------------
// Domain models
// ---------------------------

fun syncCompleteDataToJson(syncCompleteData: SyncCompleteData): JSONObject {
    return JSONObject().apply {
        put("hasUpdates", syncCompleteData.hasUpdates)
        // The enum constant's name is written as is, so renaming a SyncType constant changes the
        // value sent across.
        put("syncType", syncCompleteData.syncType.name)
    }
}

/**
 * This wrapper takes an AccountMeta and serializes it with accountMetaToJson, not
 * instanceMetaToJson, so its "accountMeta" content comes from a different mapper than the other
 * wrappers use.
 */
fun cardsSyncToJson(data: SyncCompleteData?, accountMeta: AccountMeta): JSONObject {
    return JSONObject().apply {
        put(
            "accountMeta",
            accountMetaToJson(accountMeta)
        )
        put(
            "data", JSONObject().apply {
                put(
                    "syncCompleteData",
                    data?.let { syncCompleteDataToJson(it) } ?: JSONObject.NULL
                )
            }
        )
    }
}

fun isAllCategoryEnabledToJson(
    isAllCategoryEnabled: Boolean,
    instanceMeta: InstanceMeta
): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put(
            "data", JSONObject().apply {
                put("isAllCategoryEnabled", isAllCategoryEnabled)
            }
        )
    }
}

fun cardsCategoriesToJson(
    categories: List<String>?,
    instanceMeta: InstanceMeta
): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put(
            "data", JSONObject().apply {
                put(
                    "categories",
                    JSONArray().apply {
                        // Null categories give an empty array rather than JSON null; the list
                        // order is kept.
                        categories?.forEach { put(it) }
                    }
                )
            }
        )
    }
}

fun newCardCountToJson(
    count: Long,
    instanceMeta: InstanceMeta
): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put(
            "data", JSONObject().apply {
                // The count is stored as a JSON number from a Long, so the receiving side must
                // accept 64-bit values.
                put("newCardsCount", count)
            }
        )
    }
}

fun unClickedCardsCountToJson(
    count: Long,
    instanceMeta: InstanceMeta
): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put(
            "data", JSONObject().apply {
                put("unClickedCardsCount", count)
            }
        )
    }
}

// ---------------------------
// Card mapping
// ---------------------------
fun cardsDataToJson(cardInfo: CardInfo?): JSONObject {
    // Null cardInfo or null categories both give an empty array.
    val categoryArray = JSONArray()
    cardInfo?.categories?.forEach { categoryArray.put(it) }
    return JsonBuilder()
        .putJsonArray("categories", categoryArray)
        .putBoolean("shouldShowAllTab", cardInfo?.shouldShowAllTab ?: false)
        .putJsonArray("cards", cardListToJson(cardInfo?.cards ?: ArrayList()))
        .build()
}

fun navigationTypeToString(navigationType: NavigationType): String {
    // This when is used as an expression, so it must be exhaustive: adding a NavigationType
    // constant will not compile until it gets a string here.
    return when (navigationType) {
        NavigationType.DEEPLINK -> "deepLink"
        NavigationType.RICHLANDING -> "richLanding"
        NavigationType.SCREENNAME -> "screenName"
    }
}

fun cardToJson(card: Card): JSONObject {
    // Key spelling mixes snake_case and camelCase; keep the exact strings, because every consumer
    // of this JSON matches on them.
    return JsonBuilder()
        .putLong("id", card.id)
        .putString("card_id", card.cardId)
        .putString("category", card.category)
        .putJsonObject("template_data", templateToJson(card.template))
        .putJsonObject("meta_data", metaDataToJson(card.metaData))
        .build()
}

fun metaDataToJson(metaData: MetaData): JSONObject {
    // updatedTime goes out under "updated_at"; the nested metaData map goes through mapToJson,
    // while campaignPayload is inserted as the stored JSONObject.
    return JsonBuilder()
        .putLong("deletionTime", metaData.deletionTime)
        .putLong("updated_at", metaData.updatedTime)
        .putJsonObject("display_controls", displayControlToJson(metaData.displayControl))
        .putJsonObject("campaignState", campaignStateToJson(metaData.campaignState))
        .putJsonObject("metaData", mapToJson(metaData.metaData))
        .putBoolean("isNewCard", metaData.isNewCard)
        .putJsonObject("campaignPayload", metaData.campaignPayload)
        .build()
}

fun campaignStateToJson(campaignState: CampaignState): JSONObject {
    return JsonBuilder()
        .putLong("localShowCount", campaignState.localShowCount)
        .putBoolean("isClicked", campaignState.isClicked)
        .putLong("firstReceived", campaignState.firstReceived)
        .putLong("firstSeen", campaignState.firstSeen)
        .putLong("totalShowCount", campaignState.totalShowCount)
        .build()
}

fun displayControlToJson(displayControl: DisplayControl): JSONObject {
    // maxCount is written under "max_times_to_show", and the show window is nested as its own
    // object.
    return JsonBuilder()
        .putLong("expire_at", displayControl.expireAt)
        .putLong("expire_after_seen", displayControl.expireAfterSeen)
        .putLong("expire_after_delivered", displayControl.expireAfterDelivered)
        .putLong("max_times_to_show", displayControl.maxCount)
        .putBoolean("is_pin", displayControl.isPinned)
        .putJsonObject("show_time", showTimeToJson(displayControl.showtime))
        .build()
}

fun showTimeToJson(showtime: Showtime): JSONObject {
    return JsonBuilder()
        .putString("start_time", showtime.startTime)
        .putString("end_time", showtime.endTime)
        .build()
}

fun templateToJson(template: Template): JSONObject {
    // The template type is the enum name lowercased; Kotlin's lowercase() uses the invariant
    // locale, so the result does not vary with device language.
    return JsonBuilder()
        .putString("type", template.templateType.name.lowercase())
        .putJsonObject("kvPairs", mapToJson(template.additionalData))
        .putJsonArray("containers", containersToJson(template.containers))
        .build()
}

/**
 * Containers keep their list order, and each one is expanded by containerToJson.
 */
fun containersToJson(containers: List<Container>): JSONArray {
    return JSONArray().apply {
        for (container in containers) {
            put(containerToJson(container))
        }
    }
}

fun containerToJson(container: Container): JSONObject {
    // This uses raw chained JSONObject.put, which returns the same object, instead of JsonBuilder;
    // an empty widget or action list still gives an empty array.
    return JSONObject().put("id", container.id).put("type", container.type)
        .put("widgets", widgetListToJson(container.widgetList))
        .put("actions", actionListToJson(container.action))
        .put("style", containerStyleToJson(container.style))
}

/**
 * The return type is Any because the result is either JSONObject.NULL or a built object; the NULL
 * keeps the "style" key present when there is no style.
 */
fun containerStyleToJson(style: ContainerStyle?): Any {
    return if (style == null) {
        JSONObject.NULL
    } else {
        JsonBuilder().putString("bgColor", style.backgroundColor).build()
    }
}

fun widgetListToJson(list: List<Widget>): JSONArray {
    val jsonArray = JSONArray()
    list.forEach {
        jsonArray.put(widgetToJson(it))
    }
    return jsonArray
}

fun actionListToJson(actionList: List<Action>): JSONArray {
    val jsonArray = JSONArray()
    actionList.forEach {
        jsonArray.put(actionToJson(it))
    }
    return jsonArray
}

fun actionToJson(action: Action): JSONObject {
    // Every action gets "name", its lowercased action type, and "value".
    val builder = JsonBuilder()
        .putString("name", action.actionType.name.lowercase())
        .putString("value", action.value)

    // Only navigation actions add "type" and "kvPairs"; for example, a DEEPLINK action gets type
    // "deepLink", while other action types carry just name and value.
    if (action is NavigationAction) {
        builder.putString("type", navigationTypeToString(action.navigationType))
            .putJsonObject("kvPairs", mapToJson(action.kvPair))
    }
    return builder.build()
}

fun widgetToJson(widget: Widget): JSONObject {
    return JSONObject().put("id", widget.id)
        .put("type", widget.widgetType.name.lowercase())
        .put("content", widget.content)
        .put("style", widgetStyleToJson(widget.style))
        .put("actions", actionListToJson(widget.actionList))
}

/**
 * Like containerStyleToJson, this returns JSONObject.NULL for a missing style so the widget's
 * "style" key is not dropped.
 */
fun widgetStyleToJson(style: WidgetStyle?): Any {
    return if (style == null) {
        JSONObject.NULL
    } else {
        val builder = JsonBuilder()
            .putString("bgColor", style.backgroundColor)
        // TextStyle and ButtonStyle both write their font size under the same "fontSize" key; any
        // other WidgetStyle subtype yields only bgColor.
        if (style is TextStyle) {
            builder.putInt("fontSize", style.fontSize)
        }
        if (style is ButtonStyle) {
            builder.putInt("fontSize", style.fontSize)
        }

        builder.build()
    }
}

fun cardListToJson(list: List<Card>): JSONArray {
    val cardsArray = JSONArray()
    list.forEach {
        cardsArray.put(cardToJson(it))
    }
    return cardsArray
}

/**
 * getJSONObject throws JSONException when "data" is missing or is not an object, unlike the
 * lenient reading in cardListFromJson.
 */
fun JSONObject.dataPayloadFromJson(): JSONObject {
    return getJSONObject("data")
}

fun JSONObject.cardListFromJson(): List<Card> {
    // A missing "cards" array yields an empty list, but an entry that is not an object makes
    // getJSONObject throw.
    val cardsArray = optJSONArray("cards") ?: JSONArray()
    val cardList = mutableListOf<Card>()

    for (index in 0 until cardsArray.length()) {
        val jsonObject = cardsArray.getJSONObject(index)
        cardList.add(cardModelFromJson(jsonObject))
    }
    return cardList
}

fun cardModelFromJson(cardJson: JSONObject): Card {
    // Parsing is left entirely to the core cardFromJson, together with this module's logger.
    return cardFromJson(cardJson, getLogger())
}

fun instanceMetaToJson(instanceMeta: InstanceMeta): JSONObject {
    // Only appId is written, so every wrapper built on this carries just that one field under
    // "accountMeta".
    val accountMetaJson = JSONObject()
    accountMetaJson.put("appId", instanceMeta.appId)
    return accountMetaJson
}

/**
 * Same as cardsForCategoryToJson minus the category echo; a null cardsData gives an empty "cards"
 * array.
 */
fun cardDataToJson(cardsData: CardData?, instanceMeta: InstanceMeta): JSONObject {
    return JSONObject().apply {
        put("accountMeta", instanceMetaToJson(instanceMeta))
        put("data", JSONObject().apply {
            put("cards", cardListToJson(cardsData?.cards ?: emptyList()))
        })
    }
}
