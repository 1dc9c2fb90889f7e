/*
 * Exercises the cards bridge. It reads framework payloads made of accountMeta plus data, answers
 * queries with JSON strings that carry the same accountMeta, and reports syncs to the framework as
 * events. Each test writes a cards.json for its own app id, so stored cards do not leak between
 * tests. recordEvents in setUp detaches every instance, so sync events are only recorded after the
 * test calls initialise. Other tests cover card actions passed back as JSON, the main-thread fetch
 * callback, and how blank or malformed payloads are logged and answered with null.
 */
package com.moengage.plugin.base.cards

import android.os.Looper
import com.moengage.cards.core.listener.CardAvailableListener
import com.moengage.cards.core.model.CardData
import com.moengage.plugin.base.context
import com.moengage.plugin.base.logged
import com.moengage.plugin.base.payload
import com.moengage.plugin.base.recordEvents
import com.moengage.plugin.base.writeServerFile
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardsPluginHelperTest {
    private val cards = CardsPluginHelper()
    private lateinit var events: List<Pair<String, JSONObject>>

    @Before
    fun setUp() {
        events = recordEvents()
    }

    /**
     * Writes two cards. c1 is in Promo, with one text widget and a deepLink container action; c2
     * is in News, with a bare illustration template. Both have updated_at 100.
     */
    private fun writeCards(appId: String) = writeServerFile(
        appId, "cards.json",
        """{"shouldShowAllTab":true,"cards":[
        {"id":1,"card_id":"c1","category":"Promo","meta_data":{"updated_at":100},"template_data":{"type":"basic",
          "kvPairs":{},"containers":[{"id":1,"type":"basic","style":{"bgColor":"#ffffff"},
          "widgets":[{"id":0,"type":"text","content":"Hello","style":{"bgColor":"#000000","fontSize":12},"actions":[]}],
          "actions":[{"name":"navigate","value":"app://promo","type":"deepLink","kvPairs":{"a":"b"}}]}]}},
        {"id":2,"card_id":"c2","category":"News","meta_data":{"updated_at":100},"template_data":{"type":"illustration"}}]}"""
    )

    /**
     * Unwraps the "data" object of a response; the !! makes a null response fail the test with a
     * NullPointerException.
     */
    private fun data(json: String?) = JSONObject(json!!).getJSONObject("data")

    /**
     * Returns the cards array from getCardsInfo in stored order; later tests pass these JSON
     * objects back unchanged as card payloads.
     */
    private fun cardsInfo(appId: String): JSONArray = data(cards.getCardsInfo(context, payload(appId))).getJSONArray("cards")

    @Test
    fun syncsReachTheFrameworkOnceInitialisedAndWaitAfterDetach() {
        writeCards("sync")
        // This refresh happens before initialise, so its sync event waits and nothing is recorded
        // yet.
        cards.refreshCards(context, payload("sync"))
        assertTrue(events.isEmpty())

        // Initialising releases the waiting pull-to-refresh sync, and the section-load sync then
        // goes straight through. The refresh after detach waits again, giving exactly two events.
        cards.initialise(payload("sync"))
        cards.onCardSectionLoaded(context, payload("sync"))
        cards.onFrameworkDetached()
        cards.refreshCards(context, payload("sync"))

        assertEquals(listOf("PULL_TO_REFRESH_SYNC", "INBOX_OPEN_SYNC"), events.map { it.first })
        val (refresh, open) = events.map { it.second }
        assertEquals("sync", refresh.getJSONObject("accountMeta").getString("appId"))
        val refreshed = refresh.getJSONObject("data").getJSONObject("syncCompleteData")
        // The first sync found new cards; the inbox-open sync that follows reports hasUpdates
        // false because nothing changed in between.
        assertTrue(refreshed.getBoolean("hasUpdates"))
        assertEquals("PULL_TO_REFRESH", refreshed.getString("syncType"))
        assertFalse(open.getJSONObject("data").getJSONObject("syncCompleteData").getBoolean("hasUpdates"))
    }

    @Test
    fun queriesAnswerWithTheAccountMetaAndTheCards() {
        writeCards("query")
        // The refresh loads cards.json so the queries below have cards to read.
        cards.refreshCards(context, payload("query"))

        // Categories come back in file order, inside the same accountMeta/data wrapper as the
        // request.
        assertEquals(
            """{"accountMeta":{"appId":"query"},"data":{"categories":["Promo","News"]}}""",
            cards.getCardsCategories(context, payload("query"))
        )
        val promo = data(cards.getCardsForCategory(context, payload("query", """{"category":"Promo"}""")))
        assertEquals("c1", promo.getJSONArray("cards").getJSONObject(0).getString("card_id"))
        val info = data(cards.getCardsInfo(context, payload("query")))
        assertTrue(info.getBoolean("shouldShowAllTab"))
        val container = info.getJSONArray("cards").getJSONObject(0).getJSONObject("template_data")
            .getJSONArray("containers").getJSONObject(0)
        assertEquals(12, container.getJSONArray("widgets").getJSONObject(0).getJSONObject("style").getInt("fontSize"))
        assertEquals("deepLink", container.getJSONArray("actions").getJSONObject(0).getString("type"))
        assertTrue(data(cards.isAllCategoryEnabled(context, payload("query"))).getBoolean("isAllCategoryEnabled"))
        // Both cards count as new and unclicked, since neither has been shown or clicked yet.
        assertEquals(2, data(cards.getNewCardsCount(context, payload("query"))).getInt("newCardsCount"))
        assertEquals(2, data(cards.getUnClickedCardsCount(context, payload("query"))).getInt("unClickedCardsCount"))
    }

    @Test
    fun cardsPassedBackAreShownClickedDeliveredAndDeleted() {
        writeCards("act")
        // Loading the section brings the cards in without a refresh, so cardsInfo can return the
        // JSON of both.
        cards.onCardSectionLoaded(context, payload("act"))
        val (promo, news) = cardsInfo("act").let { it.getJSONObject(0) to it.getJSONObject(1) }

        cards.cardDelivered(context, payload("act"))
        // The promo card is passed back as shown and then as clicked on widget 0; the news card is
        // passed back for deletion.
        cards.cardShown(context, payload("act", """{"card":$promo}"""))
        cards.cardClicked(context, payload("act", """{"card":$promo,"widgetId":0}"""))
        cards.onCardSectionUnLoaded(context, payload("act"))
        cards.deleteCards(context, payload("act", """{"cards":[$news]}"""))

        // After one show and one click, the promo card's campaign state holds isClicked,
        // localShowCount 1 and a positive firstReceived time.
        val state = cardsInfo("act").getJSONObject(0).getJSONObject("meta_data").getJSONObject("campaignState")
        assertTrue(state.getBoolean("isClicked"))
        assertEquals(1, state.getInt("localShowCount"))
        assertTrue(state.getLong("firstReceived") > 0)
        // The new and unclicked counts drop to 0: c1 was shown and clicked, and c2 was deleted.
        assertEquals(0, data(cards.getNewCardsCount(context, payload("act"))).getInt("newCardsCount"))
        assertEquals(0, data(cards.getUnClickedCardsCount(context, payload("act"))).getInt("unClickedCardsCount"))
        // A refresh after the deletion must not bring c2 back from cards.json.
        cards.refreshCards(context, payload("act"))
        assertEquals(listOf("c1"), cardsInfo("act").let { List(it.length()) { i -> it.getJSONObject(i).getString("card_id") } })
    }

    @Test
    fun fetchCardsGivesTheCardsOrOneNullOnTheMainThread() {
        writeCards("fetch")
        val fetched = mutableListOf<CardData?>()
        val listener = CardAvailableListener { fetched.add(it) }

        // One valid payload and three unusable ones (blank, invalid JSON, no accountMeta) each
        // still produce a callback, with null for the unusable ones.
        cards.fetchCards(context, payload("fetch"), listener)
        cards.fetchCards(context, " ", listener)
        cards.fetchCards(context, "{not json", listener)
        cards.fetchCards(context, """{"data":{}}""", listener)
        // Nothing arrives until the main looper runs, so results are posted to the main thread
        // rather than delivered inline.
        assertTrue(fetched.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        // The first result holds both cards in file order, and the three nulls follow in call
        // order.
        assertEquals(listOf("c1", "c2"), fetched[0]!!.cards.map { it.cardId })
        assertEquals(listOf(null, null, null), fetched.drop(1))
    }

    @Test
    fun blankOrBadPayloadsGiveNullAndAreLogged() {
        // Each bad input gives null, or no effect, and logs an ERROR line starting with the method
        // name; logged matches substrings, so the message tail may vary.
        assertNull(cards.getCardsCategories(context, " "))
        assertTrue(logged("getCardsCategories() : Payload empty."))
        // payload("bad") carries an empty data object, so no category can be read from it.
        assertNull(cards.getCardsForCategory(context, payload("bad")))
        assertTrue(logged("getCardsForCategory() : "))
        cards.refreshCards(context, " ")
        assertTrue(logged("refreshCards() : "))
        // An empty card object cannot be read as a card.
        cards.cardClicked(context, payload("bad", """{"card":{}}"""))
        assertTrue(logged("cardClicked() "))
        // A payload without accountMeta fails even though data is present.
        assertNull(cards.getCardsInfo(context, """{"data":{}}"""))
        assertTrue(logged("getCardsInfo() "))
    }
}
