// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core

import android.content.Context
import com.moengage.cards.core.internal.cardFromJson
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardCount
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.CardInfo
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.readServerFile

/**
 * Syncs each appId's cards from the server's cards.json and keeps their state: delivery, shows,
 * clicks, deletions. A card that the server sends again keeps its state until its updated_at changes.
 */
object MoECardHelper {
    private class Cards {
        var cards = listOf<Card>()
        var shouldShowAllTab = false
        val deleted = mutableSetOf<String>()
    }

    private val logger = Logger.with("MoECardsCore", "")
    private val instances = mutableMapOf<String, Cards>()

    private fun cards(appId: String) = instances.getOrPut(appId) { Cards() }

    /** Whether the sync changed anything, or null where the server could not be read. */
    private fun sync(context: Context, appId: String): Boolean? {
        val server = readServerFile(context, appId, "cards.json") ?: return null
        val instance = cards(appId)
        val known = instance.cards.associateBy { it.cardId }
        val array = server.getJSONArray("cards")
        val synced = (0 until array.length()).map { cardFromJson(array.getJSONObject(it), logger) }
            .filter { it.cardId !in instance.deleted }
            .map { card -> known[card.cardId]?.takeIf { it.metaData.updatedTime == card.metaData.updatedTime } ?: card }
        val shouldShowAllTab = server.getBoolean("shouldShowAllTab")
        val hasUpdates = synced != instance.cards || shouldShowAllTab != instance.shouldShowAllTab
        instance.cards = synced
        instance.shouldShowAllTab = shouldShowAllTab
        return hasUpdates
    }

    @Synchronized
    fun refreshCards(context: Context, appId: String, listener: SyncCompleteListener) {
        listener.onSyncComplete(sync(context, appId)?.let { SyncCompleteData(it, SyncType.PULL_TO_REFRESH) })
    }

    @Synchronized
    fun onCardSectionLoaded(context: Context, appId: String, listener: SyncCompleteListener) {
        listener.onSyncComplete(sync(context, appId)?.let { SyncCompleteData(it, SyncType.INBOX_OPEN) })
    }

    /** Cards seen while the section was open are no longer new. */
    @Synchronized
    fun onCardSectionUnloaded(context: Context, appId: String) {
        cards(appId).cards.filter { it.metaData.campaignState.firstSeen > 0 }
            .forEach { it.metaData.isNewCard = false }
    }

    @Synchronized
    fun getCardCategories(context: Context, appId: String): List<String> =
        cards(appId).cards.map { it.category }.distinct()

    @Synchronized
    fun getCardsForCategory(context: Context, category: String, appId: String): CardData =
        CardData(cards(appId).cards.filter { it.category == category })

    @Synchronized
    fun getCardsInfo(context: Context, appId: String): CardInfo =
        cards(appId).let { CardInfo(it.shouldShowAllTab, getCardCategories(context, appId), it.cards) }

    @Synchronized
    fun isAllCategoryEnabled(context: Context, appId: String): Boolean = cards(appId).shouldShowAllTab

    @Synchronized
    fun getNewCardCount(context: Context, appId: String): CardCount =
        CardCount(cards(appId).cards.count { it.metaData.isNewCard }.toLong())

    @Synchronized
    fun getUnClickedCardCount(context: Context, appId: String): CardCount =
        CardCount(cards(appId).cards.count { !it.metaData.campaignState.isClicked }.toLong())

    private fun stored(card: Card, appId: String) = cards(appId).cards.find { it.cardId == card.cardId }

    @Synchronized
    fun cardDelivered(context: Context, appId: String) {
        cards(appId).cards.map { it.metaData.campaignState }.filter { it.firstReceived == 0L }
            .forEach { it.firstReceived = System.currentTimeMillis() }
    }

    @Synchronized
    fun cardShown(context: Context, card: Card, appId: String) {
        stored(card, appId)?.metaData?.campaignState?.apply {
            if (firstSeen == 0L) firstSeen = System.currentTimeMillis()
            localShowCount++
            totalShowCount++
        }
    }

    @Synchronized
    fun cardClicked(context: Context, card: Card, widgetId: Int, appId: String) {
        stored(card, appId)?.metaData?.campaignState?.isClicked = true
    }

    @Synchronized
    fun deleteCards(context: Context, cards: List<Card>, appId: String) {
        val instance = cards(appId)
        instance.deleted.addAll(cards.map { it.cardId })
        instance.cards = instance.cards.filter { it.cardId !in instance.deleted }
    }

    /** Syncs, then gives the listener the cards on the main thread. */
    @Synchronized
    fun fetchCards(context: Context, appId: String, listener: CardAvailableListener) {
        sync(context, appId)
        val cardData = CardData(cards(appId).cards)
        GlobalResources.mainThread.post { listener.onCardAvailable(cardData) }
    }
}
