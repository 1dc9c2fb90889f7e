/*
 * Bridges a cross-platform framework layer to the native cards SDK. Each operation comes as a
 * pair: a String overload checks the raw payload, parses it into a JSONObject and hands off to the
 * JSONObject overload. That overload reads the instance metadata, calls MoECardHelper with its
 * appId and, for queries, turns the SDK result back into a JSON string through a *ToJson helper.
 * Sync-triggering calls pass a CardSyncListener tagged with a CardEventType, and per-instance
 * handlers are reached through PluginInstanceProvider during initialise and onFrameworkDetached.
 */
package com.moengage.plugin.base.cards

import android.content.Context
import androidx.annotation.WorkerThread
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.core.LogLevel
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.plugin.base.cards.internal.CardSyncListener
import com.moengage.plugin.base.cards.internal.logger
import com.moengage.plugin.base.cards.internal.PluginInstanceProvider
import com.moengage.plugin.base.cards.internal.model.events.CardEventType
import com.moengage.plugin.base.cards.internal.cardsCategoriesToJson
import com.moengage.plugin.base.cards.internal.dataPayloadFromJson
import com.moengage.plugin.base.cards.internal.cardsForCategoryToJson
import com.moengage.plugin.base.cards.internal.cardInfoToJson
import com.moengage.plugin.base.cards.internal.cardListFromJson
import com.moengage.plugin.base.cards.internal.isAllCategoryEnabledToJson
import com.moengage.plugin.base.cards.internal.cardModelFromJson
import com.moengage.plugin.base.cards.internal.newCardCountToJson
import com.moengage.plugin.base.cards.internal.unClickedCardsCountToJson
import com.moengage.plugin.base.internal.instanceMetaFromJson
import org.json.JSONObject

/**
 * Every method catches Throwable, so no error escapes to the framework caller. Failure shows up
 * only as a null return from the query methods or a null onCardAvailable callback from fetchCards;
 * the other methods only log it.
 */
class CardsPluginHelper {

    /**
     * Prefixed to every log message written by this class, so its lines can be filtered together
     * in logcat.
     */
    private val tag = "MoECardsPlugin4.1.0-SNAPSHOT_CardsPluginHelper"

    /**
     * Initialises Inbox Instance
     * @param initialisePayload initialisation payload from the framework.
     */
    fun initialise(
        initialisePayload: String
    ) {
        try {
            // isBlank is true for both "" and whitespace-only text such as "  ", so these payloads
            // return here without reaching the JSON parser.
            if (initialisePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag initialise() : Payload empty." }
                return
            }
            logger.log {
                "$tag initialise() : Initialize Cards initialisePayload : $initialisePayload"
            }
            // The JSONObject constructor throws JSONException on malformed text. The catch below
            // logs it, and the call then returns without effect.
            val initialiseJson = JSONObject(initialisePayload)
            initialise(initialiseJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag initialise() : " }
        }
    }

    /**
     * Public so that a framework already holding parsed JSON can skip the String step. It resolves
     * the event handler for the payload's appId and tells it the instance is ready.
     */
    fun initialise(
        initialiseJson: JSONObject
    ) {
        try {
            logger.log { "$tag initialise() : Initialize Cards initialiseJson : $initialiseJson" }
            // Any exception thrown while reading the instance metadata is caught below, so no
            // handler is notified for that payload.
            val accountMeta = initialiseJson.instanceMetaFromJson()
            val cardsEventHandler =
                PluginInstanceProvider.getCardsEventHandlerForInstance(accountMeta.appId)
            // The handler is looked up per appId first, so each app instance has its own
            // initialisation signal.
            cardsEventHandler.onInstanceInitialised()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag initialise() : " }
        }
    }

    /**
     * Requests Latest Cards from the Server
     * @param context Application Context
     * @param refreshCardsPayload refresh cards payload from the framework.
     */
    fun refreshCards(
        context: Context,
        refreshCardsPayload: String
    ) {
        try {
            // This check uses isEmpty, not isBlank, so a whitespace-only payload passes it. Such a
            // payload then fails in the JSONObject constructor and is logged by the catch instead
            // of by the "Payload empty." branch.
            if (refreshCardsPayload.isEmpty()) {
                logger.log(LogLevel.ERROR) { "$tag refreshCards() : Payload empty." }
                return
            }
            logger.log { "$tag refreshCards() : Refresh Cards refreshCardsPayload : $refreshCardsPayload" }
            val refreshCardsJson = JSONObject(refreshCardsPayload)
            refreshCards(context, refreshCardsJson)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag refreshCards() : " }
        }
    }

    fun refreshCards(
        context: Context,
        refreshCardsJson: JSONObject
    ) {
        try {
            logger.log { "$tag refreshCards() : Refresh Cards refreshCardsJson : $refreshCardsJson" }
            val instanceMeta = refreshCardsJson.instanceMetaFromJson()
            // The listener carries the appId and PULL_TO_REFRESH_SYNC, so the result of this
            // refresh is reported as a pull-to-refresh sync for that instance only.
            MoECardHelper.refreshCards(
                context,
                instanceMeta.appId,
                CardSyncListener(instanceMeta.appId, CardEventType.PULL_TO_REFRESH_SYNC)
            )
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag refreshCards() : " }
        }
    }

    /**
     * Marks On Cards Page Load
     * @param context Application Context
     * @param onCardsLoadedPayload card loaded payload from the framework.
     */
    fun onCardSectionLoaded(
        context: Context,
        onCardsLoadedPayload: String
    ) {
        try {
            // Same isEmpty check as refreshCards: "" returns early, while whitespace-only text
            // goes on to fail while parsing.
            if (onCardsLoadedPayload.isEmpty()) {
                logger.log(LogLevel.ERROR) { "$tag onCardSectionLoaded() : Payload empty." }
                return
            }
            logger.log { "$tag onCardSectionLoaded() : On Inbox Open Payload onCardsLoadedPayload:$onCardsLoadedPayload" }
            val onCardsLoadedJson = JSONObject(onCardsLoadedPayload)
            onCardSectionLoaded(context, onCardsLoadedJson)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag onCardSectionLoaded() : " }
        }
    }

    fun onCardSectionLoaded(
        context: Context,
        onCardsLoadedJson: JSONObject
    ) {
        try {
            logger.log { "$tag onCardSectionLoaded() : On Inbox Open Payload onCardsLoadedJson:$onCardsLoadedJson" }
            val instanceMeta = onCardsLoadedJson.instanceMetaFromJson()
            // Loading the card section also starts a sync. Its listener is tagged INBOX_OPEN_SYNC,
            // which tells this result apart from a pull-to-refresh sync on the same appId.
            MoECardHelper.onCardSectionLoaded(
                context,
                instanceMeta.appId,
                CardSyncListener(instanceMeta.appId, CardEventType.INBOX_OPEN_SYNC)
            )
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag onCardSectionLoaded() : " }
        }
    }

    /**
     * Marks On Cards Page Close
     * @param context Application Context
     * @param onCardsUnLoadedPayload card unloaded payload from the framework
     */
    fun onCardSectionUnLoaded(
        context: Context,
        onCardsUnLoadedPayload: String
    ) {
        try {
            // isBlank here, so "" and whitespace-only payloads both stop before parsing.
            if (onCardsUnLoadedPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag onCardSectionUnLoaded() : Payload empty." }
                return
            }
            logger.log { "$tag onCardSectionUnLoaded() : On Inbox Close onCardsUnLoadedPayload:$onCardsUnLoadedPayload" }
            val onCardsUnLoadedJson = JSONObject(onCardsUnLoadedPayload)
            onCardSectionUnLoaded(context, onCardsUnLoadedJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag onCardSectionUnLoaded() : " }
        }
    }

    /**
     * Private, unlike the other JSONObject overloads, so it can only be reached through the String
     * version above.
     */
    private fun onCardSectionUnLoaded(
        context: Context,
        onCardsUnLoadedJson: JSONObject
    ) {
        try {
            logger.log { "$tag onCardSectionUnLoaded() : On Inbox Close onCardsUnLoadedJson:$onCardsUnLoadedJson" }
            val accountMeta = onCardsUnLoadedJson.instanceMetaFromJson()
            // Unlike onCardSectionLoaded, no sync listener is created here, so unloading sends
            // nothing back to the framework.
            MoECardHelper.onCardSectionUnloaded(context, accountMeta.appId)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag onCardSectionUnLoaded() : " }
        }
    }

    /**
     * Requests Cards Categories
     * @param context Application Context
     * @param categoriesPayload reqCards Categories payload from the framework
     * @return String CardsCategoriesPayload in JSON Format.
     */
    @WorkerThread
    fun getCardsCategories(
        context: Context,
        categoriesPayload: String
    ): String? {
        try {
            // A blank payload yields null rather than an empty JSON string, so callers must treat
            // null as "no result".
            if (categoriesPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getCardsCategories() : Payload empty." }
                return null
            }
            logger.log { "$tag getCardsCategories() : Get Cards Categories categoriesPayload:$categoriesPayload" }
            val categoriesJson = JSONObject(categoriesPayload)
            return getCardsCategories(context, categoriesJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag getCardsCategories() : " }
        }
        // Reached only when parsing or the delegate threw, because the successful path returns
        // inside the try.
        return null
    }

    /**
     * Marked for worker threads: the SDK call below returns the categories directly and is not
     * passed a callback.
     */
    @WorkerThread
    fun getCardsCategories(
        context: Context,
        categoriesJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag getCardsCategories() : Get Cards Categories categoriesJson:$categoriesJson" }
            val accountMeta = categoriesJson.instanceMetaFromJson()
            val cardsCategories = MoECardHelper.getCardCategories(context, accountMeta.appId)
            // accountMeta goes into the response together with the categories, so the framework
            // can match the answer to the instance that asked.
            return cardsCategoriesToJson(cardsCategories, accountMeta).toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag getCardsCategories() : " }
        }
        // Any failure in metadata reading, the SDK call or serialisation ends here with null.
        return null
    }

    /**
     * Requests Cards for Given Category
     * @param context Application Context
     * @param cardsForCategoryPayload reqCards for category payload from the framework
     * @return String CardsForCategoryPayload in JSON Format.
     */
    @WorkerThread
    fun getCardsForCategory(
        context: Context,
        cardsForCategoryPayload: String
    ): String? {
        try {
            if (cardsForCategoryPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getCardsForCategory() : Payload empty." }
                return null
            }
            logger.log { "$tag getCardsForCategory() : Get Cards for given Category cardsForCategoryPayload:$cardsForCategoryPayload" }
            val cardsForCategoryJson = JSONObject(cardsForCategoryPayload)
            // Returns whatever the JSONObject overload produces, including its null on failure.
            return getCardsForCategory(context, cardsForCategoryJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag getCardsForCategory() : " }
        }
        return null
    }

    @WorkerThread
    fun getCardsForCategory(
        context: Context,
        cardsForCategoryJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag getCardsForCategory() : Get Cards for given Category cardsForCategoryJson:$cardsForCategoryJson" }
            val accountMeta = cardsForCategoryJson.instanceMetaFromJson()
            // The category is read from the nested data object under the key "category". getString
            // throws JSONException when the key is missing, which makes this method return null.
            val category = cardsForCategoryJson.dataPayloadFromJson().getString("category")
            val cardsForCategory =
                MoECardHelper.getCardsForCategory(context, category, accountMeta.appId)
            // The requested category is passed to the serialiser with the cards, so the response
            // still names it even when the card list is empty.
            val payload = cardsForCategoryToJson(accountMeta, cardsForCategory, category)
            return payload.toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag getCardsForCategory() : " }
        }
        return null
    }

    /**
     * Requests All Cards
     * @param context Application Context
     * @param cardsInfoPayload reqCards Info All payload from the framework
     * @return String CardsInfoPayload in JSON Format.
     */
    @WorkerThread
    fun getCardsInfo(
        context: Context,
        cardsInfoPayload: String
    ): String? {
        try {
            if (cardsInfoPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getCardsInfo() Payload empty." }
                return null
            }
            logger.log { "$tag getCardsInfo() : Get Cards Info  cardsInfoPayload:$cardsInfoPayload" }
            val cardsInfoJson = JSONObject(cardsInfoPayload)
            // Returns the JSONObject overload's result unchanged, null included.
            return getCardsInfo(context, cardsInfoJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag getCardsInfo() : " }
        }
        return null
    }

    @WorkerThread
    fun getCardsInfo(
        context: Context,
        cardsInfoJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag getCardsInfo() : Get Cards Info  cardsInfoJson:$cardsInfoJson" }
            val accountMeta = cardsInfoJson.instanceMetaFromJson()
            // Unlike getCardsForCategory, this needs only the appId and no data payload.
            val cardsInfo = MoECardHelper.getCardsInfo(context, accountMeta.appId)
            // The SDK result and accountMeta are serialised together, in the same way as the
            // categories response.
            return cardInfoToJson(cardsInfo, accountMeta).toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag getCardsInfo() " }
        }
        return null
    }

    /**
     * Delete Cards.
     * @param context Application Context
     * @param deleteCardsPayload delete cards payload from the framework
     */
    fun deleteCards(
        context: Context,
        deleteCardsPayload: String
    ) {
        try {
            if (deleteCardsPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag deleteCards() Payload empty." }
                return
            }
            logger.log { "$tag deleteCards() : Delete List of Cards  deleteCardsPayload:$deleteCardsPayload" }
            val deleteCardsJson = JSONObject(deleteCardsPayload)
            // Deletion returns nothing, so the framework gets no sign of success or failure from
            // this call.
            deleteCards(context, deleteCardsJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag deleteCards() : " }
        }
    }

    fun deleteCards(
        context: Context,
        deleteCardsJson: JSONObject
    ) {
        try {
            logger.log { "$tag deleteCards() : Delete List of Cards  deleteCardsJson:$deleteCardsJson" }
            val instanceMeta = deleteCardsJson.instanceMetaFromJson()
            // The list of cards is read from the nested data object, not from the top level of the
            // payload.
            val cardsToDeleteData = deleteCardsJson.dataPayloadFromJson()
            // Converts that data object into the card list expected by MoECardHelper.deleteCards.
            // A malformed entry throws and is logged below, and then no card in the request is
            // deleted by this call.
            val cardsToDelete = cardsToDeleteData.cardListFromJson()
            MoECardHelper.deleteCards(context, cardsToDelete, instanceMeta.appId)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag deleteCards() : " }
        }
    }

    /**
     * Checks if the All category is enabled or not.
     * @param context Application Context
     * @param allCategoryPayload all category payload from the framework
     * @return String AllCategoryPayload in JSON Format.
     */
    @WorkerThread
    fun isAllCategoryEnabled(
        context: Context,
        allCategoryPayload: String
    ): String? {
        try {
            if (allCategoryPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag isAllCategoryEnabled() Payload empty." }
                return null
            }
            logger.log { "$tag isAllCategoryEnabled() : Is All Category Enabled for Cards  allCategoryPayload:$allCategoryPayload" }
            val allCategoryJson = JSONObject(allCategoryPayload)
            // Passes through the JSONObject overload's String or null.
            return isAllCategoryEnabled(context, allCategoryJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag isAllCategoryEnabled() : " }
        }
        return null
    }

    @WorkerThread
    fun isAllCategoryEnabled(
        context: Context,
        allCategoryJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag isAllCategoryEnabled() : Is All Category Enabled for Cards  allCategoryJson:$allCategoryJson" }
            val accountMeta = allCategoryJson.instanceMetaFromJson()
            // The boolean from the SDK is wrapped with accountMeta instead of being returned bare,
            // so the framework always receives a JSON object on success.
            val isAllCategoryEnabled = MoECardHelper.isAllCategoryEnabled(context, accountMeta.appId)
            return isAllCategoryEnabledToJson(isAllCategoryEnabled, accountMeta).toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag isAllCategoryEnabled() " }
        }
        return null
    }

    /**
     * Notify Card Clicked
     * @param context Application Context
     * @param cardClickedPayload card clicked payload from framework
     */
    fun cardClicked(
        context: Context,
        cardClickedPayload: String
    ) {
        try {
            if (cardClickedPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag cardClicked() Payload empty." }
                return
            }
            logger.log { "$tag cardClicked() : Notify Card Clicked  cardClickedPayload:$cardClickedPayload" }
            val cardClickedJson = JSONObject(cardClickedPayload)
            // Click handling runs synchronously on the calling thread and reports nothing back.
            cardClicked(context, cardClickedJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag cardClicked() : " }
        }
    }

    fun cardClicked(
        context: Context,
        cardClickedJson: JSONObject
    ) {
        try {
            logger.log { "$tag cardClicked() : Notify Card Clicked  cardClickedJson:$cardClickedJson" }
            val accountMeta = cardClickedJson.instanceMetaFromJson()
            val dataPayload = cardClickedJson.dataPayloadFromJson()
            // The int is read from the key "widgetId" and passed to the SDK as the widget
            // position. JSONObject.getInt throws when the key is missing or its value can't be
            // converted to an int.
            val widgetPosition = dataPayload.getInt("widgetId")
            // The card object is nested under "card" in the data payload. cardModelFromJson
            // rebuilds the SDK card model from it, and any exception it throws is caught below.
            val card = cardModelFromJson(dataPayload.getJSONObject("card"))
            MoECardHelper.cardClicked(context, card, widgetPosition, accountMeta.appId)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag cardClicked() " }
        }
    }

    /**
     * Notify Card Delivered
     * @param context Application Context
     * @param cardDeliveredPayload card delivered payload from the framework.
     */
    fun cardDelivered(
        context: Context,
        cardDeliveredPayload: String
    ) {
        try {
            if (cardDeliveredPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag cardDelivered() Payload empty." }
                return
            }
            logger.log { "$tag cardDelivered() : Notify Card Delivered  cardDeliveredPayload:$cardDeliveredPayload" }
            val cardDeliveredJson = JSONObject(cardDeliveredPayload)
            cardDelivered(context, cardDeliveredJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag cardDelivered() : " }
        }
    }

    fun cardDelivered(
        context: Context,
        cardDeliveredJson: JSONObject
    ) {
        try {
            logger.log { "$tag cardDelivered() : Notify Card Delivered  cardDeliveredJson:$cardDeliveredJson" }
            val accountMeta = cardDeliveredJson.instanceMetaFromJson()
            // Only the appId is passed here, so delivery is reported for the instance as a whole
            // and not for a single card.
            MoECardHelper.cardDelivered(context, accountMeta.appId)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag cardDelivered() " }
        }
    }

    /**
     * Fetches the count of new cards
     * @param context Application Context
     * @param newCardsCountPayload reqNew Cards Count payload from the framework
     * @return New Cards Count Payload in Json Format
     */

    @WorkerThread
    fun getNewCardsCount(
        context: Context,
        newCardsCountPayload: String
    ): String? {
        try {
            if (newCardsCountPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getNewCardsCount() Payload empty." }
                return null
            }
            logger.log { "$tag getNewCardsCount() : Fetch New cards Count newCardsCountPayload:$newCardsCountPayload" }
            val newCardsCountJson = JSONObject(newCardsCountPayload)
            // Returns null when the JSONObject overload fails.
            return getNewCardsCount(context, newCardsCountJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag getNewCardsCount() : " }
        }
        return null
    }

    @WorkerThread
    fun getNewCardsCount(
        context: Context,
        newCardsCountJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag getNewCardsCount() : Fetch New cards Count newCardsCountJson:$newCardsCountJson" }
            val accountMeta = newCardsCountJson.instanceMetaFromJson()
            // The SDK may return null here, which the safe call on the next line handles.
            val newCardCount = MoECardHelper.getNewCardCount(context, accountMeta.appId)
            // A null result or null count is sent as 0L; for example, when no count is available
            // the response carries 0 together with accountMeta.
            return newCardCountToJson(newCardCount?.count ?: 0L, accountMeta).toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag getNewCardsCount() " }
        }
        return null
    }

    /**
     * Fetches the count of un clicked cards
     * @param context Application Context
     * @param unClickedCountPayload reqUnClicked cards count payload from the framework
     * @return UnClicked Cards Count Payload in Json Format
     */
    @WorkerThread
    fun getUnClickedCardsCount(
        context: Context,
        unClickedCountPayload: String
    ): String? {
        try {
            if (unClickedCountPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getUnClickedCardsCount() : Payload empty." }
                return null
            }
            logger.log { "$tag getUnClickedCardsCount() : Fetch UnClicked cards Count unClickedCountPayload:$unClickedCountPayload" }
            val unClickedCountJson = JSONObject(unClickedCountPayload)
            // Returns null when the JSONObject overload fails.
            return getUnClickedCardsCount(context, unClickedCountJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag getUnClickedCardsCount() : " }
        }
        return null
    }

    @WorkerThread
    fun getUnClickedCardsCount(
        context: Context,
        unClickedCountJson: JSONObject
    ): String? {
        try {
            logger.log { "$tag getUnClickedCardsCount() : Fetch UnClicked cards Count unClickedCountJson:$unClickedCountJson" }
            val instanceMeta = unClickedCountJson.instanceMetaFromJson()
            val unClickedCount = MoECardHelper.getUnClickedCardCount(context, instanceMeta.appId)
            // Same null fallback as getNewCardsCount: a missing count object becomes 0L before
            // serialisation.
            return unClickedCardsCountToJson(unClickedCount?.count ?: 0L, instanceMeta)
                .toString()
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag getUnClickedCardsCount() : " }
        }
        return null
    }

    /**
     * Notify Card Shown
     * @param context Application Context
     * @param cardShownPayload card shown payload from framework
     */
    fun cardShown(
        context: Context,
        cardShownPayload: String
    ) {
        try {
            if (cardShownPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag cardShown() : Payload empty." }
                return
            }
            logger.log { "$tag cardShown() : Notify Card Shown cardShownPayload:$cardShownPayload" }
            val cardShownJson = JSONObject(cardShownPayload)
            // Like cardClicked, this only forwards the event and returns nothing.
            cardShown(context, cardShownJson)
        } catch (t: Throwable) {
            Logger.print(LogLevel.ERROR, t) { "$tag cardShown() : " }
        }
    }

    fun cardShown(
        context: Context,
        cardShownJson: JSONObject
    ) {
        try {
            logger.log { "$tag cardShown() : Notify Card Shown cardShownJson:$cardShownJson" }
            val accountMeta = cardShownJson.instanceMetaFromJson()
            val cardShownData = cardShownJson.dataPayloadFromJson()
            // Unlike cardClicked, no widget id is read; only the nested "card" object is required.
            val card = cardModelFromJson(cardShownData.getJSONObject("card"))
            MoECardHelper.cardShown(context, card, accountMeta.appId)
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag cardShown() : " }
        }
    }

    /**
     * Goes through every cached callback entry and calls each value's onFrameworkDetached with
     * that entry's key.
     */
    fun onFrameworkDetached() {
        try {
            // An exception from one handler is logged by the catch, and the remaining entries are
            // then not notified.
            PluginInstanceProvider.callbackCache.entries.forEach {
                it.value.onFrameworkDetached(it.key)
            }
        } catch (t: Throwable) {
            logger.log(LogLevel.ERROR, t) { "$tag onFrameworkDetached() " }
        }
    }

    /**
     * Fetches latest cards
     * @param context Application Context
     * @param fetchCardsPayload Fetch Cards Payload From Framework
     * @param cardAvailableListener cardAvailableCallback
     */
    @WorkerThread
    fun fetchCards(
        context: Context,
        fetchCardsPayload: String,
        cardAvailableListener: CardAvailableListener
    ) {
        try {
            if (fetchCardsPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag fetchCards() Payload empty." }
                // Even an empty payload gets a callback. The null card result is posted to the
                // main thread, so the listener is not left waiting.
                GlobalResources.mainThread.post {
                    cardAvailableListener.onCardAvailable(null)
                }
                return
            }
            logger.log { "$tag fetchCards() : Fetch Latest Cards fetchCardsPayload:$fetchCardsPayload" }
            val fetchCardsJson = JSONObject(fetchCardsPayload)
            // The JSONObject overload handles its own errors and posts its own null callback. This
            // catch therefore only sees failures in logging or JSON parsing, so the two catches
            // don't both post for the same error.
            fetchCards(context, fetchCardsJson, cardAvailableListener)
        } catch (t: Throwable) {
            // A parse failure is reported to the listener as a null result on the main thread, the
            // same as the empty-payload case.
            GlobalResources.mainThread.post {
                cardAvailableListener.onCardAvailable(null)
            }
            Logger.print(LogLevel.ERROR, t) { "$tag fetchCards() : " }
        }
    }

    /**
     * On success the listener is passed to MoECardHelper.fetchCards, which is responsible for
     * delivering the cards. The null callbacks here cover only failures that happen before or
     * during that call.
     */
    @WorkerThread
    fun fetchCards(
        context: Context,
        fetchCardsJson: JSONObject,
        cardAvailableListener: CardAvailableListener
    ) {
        try {
            logger.log { "$tag fetchCards() : Fetch Latest Cards fetchCardsJson:$fetchCardsJson" }
            val accountMeta = fetchCardsJson.instanceMetaFromJson()
            // The appId taken from the payload chooses which instance's cards are fetched.
            MoECardHelper.fetchCards(context, accountMeta.appId, cardAvailableListener)
        } catch (t: Throwable) {
            // If metadata reading or the SDK call throws, the listener still gets
            // onCardAvailable(null). The call is posted to the main thread rather than made on the
            // calling worker thread.
            GlobalResources.mainThread.post {
                cardAvailableListener.onCardAvailable(null)
            }
            logger.log(LogLevel.ERROR, t) { "$tag fetchCards() : " }
        }
    }
}
