/*
 * Checks that the plugin turns SDK callbacks (in-app, push clicks and push tokens) into named
 * events with JSON payloads for the framework's event emitter. It also checks that events wait
 * until the framework initialises the instance they belong to. Each test starts from recordEvents.
 * That call flushes queued events, detaches every instance and records each later emission as a
 * name/payload pair in the list the test reads. Tests then call listener objects or PluginHelper
 * directly and compare event names, their order and their payload keys. The startup test also
 * checks what PluginInitializer enables and which listeners it registers.
 */
package com.moengage.plugin.base

import android.app.Activity
import android.os.Bundle
import com.moengage.core.MoEngage
import com.moengage.core.internal.instance
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.hms.pushkit.MoEPushKitHelper
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.model.CustomAction
import com.moengage.inapp.model.MoEInAppCampaign
import com.moengage.inapp.model.NavigationAction
import com.moengage.inapp.model.NavigationType
import com.moengage.mi.MoEMiPushHelper
import com.moengage.plugin.base.internal.PluginHelper
import com.moengage.plugin.base.push.PluginFirebaseEventListener
import com.moengage.plugin.base.push.PluginMiEventListener
import com.moengage.plugin.base.push.PluginMiTokenListener
import com.moengage.plugin.base.push.PluginPushKitEventListener
import com.moengage.pushbase.MoEPushHelper
import com.moengage.pushbase.model.PushService
import com.moengage.pushbase.model.Token
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.moengage.pushbase.model.action.NavigationAction as PushNavigationAction

@RunWith(RobolectricTestRunner::class)
class EventDeliveryTest {
    /**
     * Backed by the mutable list that recordEvents fills, and replaced before every test so events
     * from earlier tests never show up.
     */
    private lateinit var events: List<Pair<String, JSONObject>>
    /**
     * Recomputed on every read, so it includes events added since the last access.
     */
    private val eventNames get() = events.map { it.first }

    @Before
    fun setUp() {
        // Must run before each test because it detaches instances that earlier tests initialised;
        // events queue again until a test calls initialise.
        events = recordEvents()
    }

    @Test
    fun startInitialisesTheSdkAndRegistersTheListeners() {
        // Starting with app id "start" should enable that instance and store the given integration
        // meta globally.
        PluginInitializer.initialize(context, MoEngage.Builder(context, "start"), IntegrationMeta("flutter", "3.1"))

        assertTrue(instance("start").isSdkEnabled)
        assertEquals(IntegrationMeta("flutter", "3.1"), MoEIntegrationHelper.integrationMeta)
        assertTrue(MoEPushHelper.getInstance().messageListener is PluginPushCallback)
        // single() fails if the in-app or Mi helper holds more than one listener, so exactly one
        // plugin listener must be registered on each.
        assertTrue(MoEInAppHelper.getInstance().listeners.single() is PluginInAppCallback)
        assertTrue(MoEMiPushHelper.getInstance().listeners.single() is PluginMiEventListener)
        // Initialising here lets the two token events below reach the recorder at once rather than
        // waiting; they must arrive in call order, tagged FCM and PUSH_KIT.
        PluginHelper().initialise(payload("start"))
        MoEFireBaseHelper.getInstance().passPushToken(context, "fcm", "start")
        MoEPushKitHelper.getInstance().passPushToken(context, "hms", "start")
        assertEquals(
            listOf("fcm" to "FCM", "hms" to "PUSH_KIT"),
            events.map { it.second.getString("token") to it.second.getString("pushService") }
        )

        // The trailing false starts this second instance with the SDK disabled, as the next
        // assertion checks.
        PluginInitializer.initialize(context, MoEngage.Builder(context, "off"), IntegrationMeta("flutter", "3.1"), false)
        assertFalse(instance("off").isSdkEnabled)
    }

    @Test
    fun inAppCallbacksReachTheFrameworkWithTheCampaign() {
        // Initialising "app" lets the in-app events below go straight to the recorder.
        PluginHelper().initialise(payload("app"))
        val campaign = MoEInAppCampaign(
            "c1", "Promo",
            navigationAction = NavigationAction(NavigationType.SCREEN, "Home", mapOf("tab" to "offers")),
            customAction = CustomAction(mapOf("coupon" to 5))
        )
        // The callback is called directly, one method per event, so the recorded order must match
        // the call order.
        val callback = PluginInAppCallback()

        callback.onShown(campaign)
        callback.onClosed(campaign)
        // The navigation callback must return true as well as emitting its event.
        assertTrue(callback.onNavigation(campaign))
        callback.onCustomAction(campaign)
        callback.onSelfHandledAvailable(campaign)

        assertEquals(
            listOf("INAPP_SHOWN", "INAPP_CLOSED", "INAPP_NAVIGATION", "INAPP_CUSTOM_ACTION", "INAPP_SELF_HANDLED_AVAILABLE"),
            eventNames
        )
        // Every one of the five events carries the campaign id "c1".
        assertTrue(events.all { it.second.getString("campaignId") == "c1" })
        // The third event is the navigation one. NavigationType.SCREEN is sent as lowercase
        // "screen", the target as "value" and the map under "kvPair".
        val navigation = events[2].second.getJSONObject("navigation")
        assertEquals("screen", navigation.getString("navigationType"))
        assertEquals("Home", navigation.getString("value"))
        assertEquals("offers", navigation.getJSONObject("kvPair").getString("tab"))
        // The fourth event is the custom action; its map also sits under "kvPair" and keeps the
        // Int value 5.
        assertEquals(5, events[3].second.getJSONObject("customAction").getJSONObject("kvPair").getInt("coupon"))
    }

    @Test
    fun pushClicksReachTheFrameworkWithRenamedKeys() {
        PluginHelper().initialise(payload("app"))
        // The bundle uses the SDK's "moe_" keys. The event must rename them (isDefaultAction,
        // clickedAction), while other extras such as "campaign" pass through under "payload".
        val click = Bundle().apply {
            putBoolean("moe_isDefaultAction", false)
            putParcelable(
                "moe_navAction",
                PushNavigationAction("deepLink", "app://offer", Bundle().apply { putString("id", "7") })
            )
            putString("campaign", "c9")
        }

        // Both the redirection and the custom action arrive as PUSH_CLICKED; they differ only in
        // clickedAction.type, which is "navigation" or "customAction".
        PluginPushCallback().onHandleRedirection(Robolectric.buildActivity(Activity::class.java).get(), click)
        PluginPushCallback().handleCustomAction(context, "coupon")

        assertEquals(listOf("PUSH_CLICKED", "PUSH_CLICKED"), eventNames)
        val (redirection, customAction) = events.map { it.second }
        assertFalse(redirection.getBoolean("isDefaultAction"))
        assertEquals("c9", redirection.getJSONObject("payload").getString("campaign"))
        val clickedAction = redirection.getJSONObject("clickedAction")
        // A push deepLink navigation reports type "navigation", with its URL as payload.value and
        // its bundle extras under payload.kvPair.
        assertEquals("navigation", clickedAction.getString("type"))
        assertEquals("app://offer", clickedAction.getJSONObject("payload").getString("value"))
        assertEquals("7", clickedAction.getJSONObject("payload").getJSONObject("kvPair").getString("id"))
        assertEquals("customAction", customAction.getJSONObject("clickedAction").getString("type"))
        assertEquals("coupon", customAction.getJSONObject("clickedAction").getJSONObject("payload").getString("value"))
    }

    @Test
    fun tokensReachTheFrameworkWithTheirService() {
        PluginHelper().initialise(payload("app"))

        // Each listener tags the token with its own service. Both Mi paths, a bare string and a
        // Token object, must report MI_PUSH.
        PluginFirebaseEventListener().onTokenAvailable("fcm")
        PluginPushKitEventListener().onTokenAvailable("hms")
        PluginMiEventListener().onTokenAvailable("mi")
        PluginMiTokenListener().onTokenAvailable(Token(PushService.MI_PUSH, "mi-2"))

        assertTrue(eventNames.all { it == "PUSH_TOKEN_GENERATED" })
        assertEquals(
            listOf("fcm" to "FCM", "hms" to "PUSH_KIT", "mi" to "MI_PUSH", "mi-2" to "MI_PUSH"),
            events.map { it.second.getString("token") to it.second.getString("pushService") }
        )
    }

    @Test
    fun eventsWaitForTheirInstanceAndAppWideOnesForAnyInstanceInOrder() {
        val helper = PluginHelper()
        // An in-app request for "a" and a token arrive before any instance is initialised, so both
        // wait and nothing is recorded.
        writeServerFile("a", "inapps.json", SELF_HANDLED_INAPPS)
        helper.getSelfHandledInApp(context, payload("a"))
        PluginFirebaseEventListener().onTokenAvailable("t1")
        assertTrue(events.isEmpty())

        // Initialising "b" releases only the app-wide token event; the self-handled campaign
        // belongs to "a" and keeps waiting.
        helper.initialise(payload("b"))
        assertEquals(listOf("PUSH_TOKEN_GENERATED"), eventNames)
        // Initialising "a" then releases its own waiting campaign event.
        helper.initialise(payload("a"))
        assertEquals("INAPP_SELF_HANDLED_AVAILABLE", eventNames.last())

        // After detach, new events wait again, so the count stays at two until the next
        // initialise.
        helper.onFrameworkDetached()
        helper.getSelfHandledInApp(context, payload("a"))
        PluginFirebaseEventListener().onTokenAvailable("t2")
        assertEquals(2, events.size)

        // Re-initialising "a" releases both waiting events in the order they were raised: campaign
        // first, then token.
        helper.initialise(payload("a"))
        assertEquals(
            listOf("PUSH_TOKEN_GENERATED", "INAPP_SELF_HANDLED_AVAILABLE", "INAPP_SELF_HANDLED_AVAILABLE", "PUSH_TOKEN_GENERATED"),
            eventNames
        )
        // The released token is t2, so t1 was not queued a second time.
        assertEquals("t2", events.last().second.getString("token"))
    }
}
