/*
 * Drives PluginHelper's public methods with framework JSON payloads. It checks what reaches the
 * SDK instance, the push and in-app helpers, Android system services and the recorded event
 * stream. setUp starts the library once per JVM with app id "app" and then resets event recording,
 * so each test begins with all instances detached and an empty event list. Each test uses its own
 * app id, so per-instance state left by another test is not read. Several tests also check that a
 * malformed or mistyped payload is logged as an error and changes nothing.
 */
package com.moengage.plugin.base.internal

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.moengage.core.internal.instance
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.listeners.UserDeletionListener
import com.moengage.core.model.AppStatus
import com.moengage.core.model.GeoLocation
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.hms.pushkit.MoEPushKitHelper
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.listeners.SelfHandledCampaignsAvailableListener
import com.moengage.inapp.model.SelfHandledCampaignData
import com.moengage.plugin.base.SELF_HANDLED_INAPPS
import com.moengage.plugin.base.context
import com.moengage.plugin.base.internal.model.listeners.data.UserIdentityListener
import com.moengage.plugin.base.logged
import com.moengage.plugin.base.payload
import com.moengage.plugin.base.recordEvents
import com.moengage.plugin.base.startOnce
import com.moengage.plugin.base.writeServerFile
import com.moengage.pushbase.MoEPushHelper
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PluginHelperTest {
    private val helper = PluginHelper()
    private lateinit var events: List<Pair<String, JSONObject>>

    @Before
    fun setUp() {
        // Starting the library comes first, so it is running before recordEvents initialises and
        // detaches instances.
        startOnce()
        events = recordEvents()
    }

    @Test
    fun initialiseSendsTheWaitingEventsAndKeepsConfigAndIntegration() {
        writeServerFile("init", "inapps.json", SELF_HANDLED_INAPPS)
        // The campaign is requested before initialise, so its event waits.
        helper.getSelfHandledInApp(context, payload("init"))
        assertTrue(events.isEmpty())

        // A full initialise payload: even an empty initConfig is cached per app id, and the
        // integrationMeta is added to the instance.
        helper.initialise(
            """{"accountMeta":{"appId":"init"},"initConfig":{},
            "integrationMeta":{"integrationType":"flutter","integrationVersion":"2.0"}}"""
        )

        // Exactly one event arrives: the waiting self-handled campaign, in the accountMeta/data
        // wrapper with dismissInterval 30.
        val (eventName, event) = events.single()
        assertEquals("INAPP_SELF_HANDLED_AVAILABLE", eventName)
        assertEquals("init", event.getJSONObject("accountMeta").getString("appId"))
        assertEquals("sh1", event.getJSONObject("data").getString("campaignId"))
        assertEquals(30, event.getJSONObject("data").getLong("dismissInterval"))
        assertEquals(listOf(IntegrationMeta("flutter", "2.0")), instance("init").integrationMetas)
        assertNotNull(PluginInstanceProvider.initConfigCache["init"])
    }

    @Test
    fun trackEventReachesTheInstance() {
        // The price 9.5 reaches the instance as a Double in the event's attributes.
        helper.trackEvent(context, payload("track", """{"eventName":"Bought","properties":{"price":9.5}}"""))

        val (eventName, properties) = instance("track").events.single()
        assertEquals("Bought", eventName)
        assertEquals(mapOf("price" to 9.5), properties.attributes)
    }

    @Test
    fun setUserAttributeSetsEachType() {
        // The type field picks the conversion: ISO-8601 text becomes the matching Date, and a
        // latitude/longitude object becomes a GeoLocation.
        helper.setUserAttribute(context, payload("attr", """{"name":"plan","value":"gold","type":"general"}"""))
        helper.setUserAttribute(
            context,
            payload("attr", """{"name":"since","value":"2024-05-01T10:00:00Z","type":"TIMESTAMP"}""")
        )
        helper.setUserAttribute(
            context,
            payload("attr", """{"name":"home","value":{"latitude":1.5,"longitude":2.5},"type":"location"}""")
        )

        assertEquals(
            mapOf(
                "plan" to "gold",
                "since" to Date.from(Instant.parse("2024-05-01T10:00:00Z")),
                "home" to GeoLocation(1.5, 2.5)
            ),
            instance("attr").attributes
        )
    }

    @Test
    fun appStatusAndAliasAreSetAndABlankAliasIsDropped() {
        // The lowercase "update" maps to AppStatus.UPDATE.
        helper.setAppStatus(context, payload("user", """{"appStatus":"update"}"""))
        helper.setAlias(context, payload("user", """{"alias":"new-id"}"""))
        // A blank alias is dropped, so "new-id" stays in place.
        helper.setAlias(context, payload("user", """{"alias":" "}"""))

        assertEquals(AppStatus.UPDATE, instance("user").appStatus)
        assertEquals("new-id", instance("user").alias)
    }

    @Test
    fun identifyUserKeepsStringIdentitiesAndGetUserIdentitiesGivesThemFromTheExecutor() {
        // Only string identities are kept; the numeric age is dropped.
        helper.identifyUser(context, payload("ids", """{"identity":{"email":"a@b.c","age":30}}"""))

        val latch = CountDownLatch(1)
        var identities: Map<String, String>? = null
        var thread: Thread? = null
        // The listener runs on another thread, so the test waits up to five seconds on the latch
        // before reading the captured values.
        helper.getUserIdentities(context, payload("ids"), UserIdentityListener {
            identities = it
            thread = Thread.currentThread()
            latch.countDown()
        })

        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(mapOf("email" to "a@b.c"), identities)
        assertNotEquals(Thread.currentThread(), thread)
    }

    @Test
    fun logoutClearsTheUserAndDeleteUserTellsItsListener() {
        helper.setAlias(context, payload("del", """{"alias":"someone"}"""))
        // Logout clears the alias that was just set.
        helper.logout(context, payload("del"))
        assertNull(instance("del").alias)

        helper.trackEvent(context, payload("del", """{"eventName":"Opened","properties":{}}"""))
        var deleted: Boolean? = null
        // The result is read right after the call, so the listener has run before deleteUser
        // returns; deletion also removes the tracked event.
        helper.deleteUser(context, payload("del"), UserDeletionListener { deleted = it })
        assertEquals(true, deleted)
        assertTrue(instance("del").events.isEmpty())

        // Invalid JSON makes deleteUser throw JSONException instead of logging it, and the
        // listener is not called, so deleted stays true.
        assertThrows(JSONException::class.java) {
            helper.deleteUser(context, "{not json", UserDeletionListener { deleted = false })
        }
        assertEquals(true, deleted)
    }

    @Test
    fun optOutAndFeatureStatusSwitchTracking() {
        // The first event is dropped while opted out. Opt-out type "data" and "DATA" act on the
        // same switch, so the second event is tracked. The third is dropped while the SDK is
        // disabled, and re-enabling lets the fourth through, for two in all.
        val event = payload("gate", """{"eventName":"Viewed","properties":{}}""")
        helper.optOutTracking(context, payload("gate", """{"optOutType":"data","state":true}"""))
        helper.trackEvent(context, event)
        helper.optOutTracking(context, payload("gate", """{"optOutType":"DATA","state":false}"""))
        helper.trackEvent(context, event)
        helper.storeFeatureStatus(context, payload("gate", """{"isSdkEnabled":false}"""))
        helper.trackEvent(context, event)
        assertEquals(1, instance("gate").events.size)

        helper.storeFeatureStatus(context, payload("gate", """{"isSdkEnabled":true}"""))
        helper.trackEvent(context, event)
        assertEquals(2, instance("gate").events.size)
    }

    @Test
    fun deviceIdentifierFlagsChangeOneByOneUntilAMistypedOne() {
        // Flags missing from the payload keep their value, so device id tracking stays enabled.
        helper.deviceIdentifierTrackingStatusUpdate(
            context,
            payload("device", """{"isAndroidIdTrackingEnabled":false,"isAdIdTrackingEnabled":false}""")
        )
        with(instance("device")) {
            assertFalse(isAndroidIdTrackingEnabled)
            assertFalse(isAdIdTrackingEnabled)
            assertTrue(isDeviceIdTrackingEnabled)
        }

        // Flags are applied one by one. The Android id flag turns on, the string "on" for the ad
        // id fails, and the device id flag after it is never reached, so it stays true.
        helper.deviceIdentifierTrackingStatusUpdate(
            context,
            payload(
                "device",
                """{"isAndroidIdTrackingEnabled":true,"isAdIdTrackingEnabled":"on","isDeviceIdTrackingEnabled":false}"""
            )
        )
        with(instance("device")) {
            assertTrue(isAndroidIdTrackingEnabled)
            assertFalse(isAdIdTrackingEnabled)
            assertTrue(isDeviceIdTrackingEnabled)
        }
    }

    @Test
    fun inAppsShowTheCampaignThatMatchesTheContextAndPosition() {
        // Writes four campaigns: checkout only for the "cart" context, welcome for any context,
        // and two nudges at TOP and BOTTOM.
        writeServerFile(
            "inapp", "inapps.json",
            """{"campaigns":[
            {"campaignId":"checkout","campaignName":"Checkout","type":"GENERAL","contexts":["cart"]},
            {"campaignId":"welcome","campaignName":"Welcome","type":"GENERAL"},
            {"campaignId":"top","campaignName":"Top","type":"NUDGE","position":"TOP"},
            {"campaignId":"bottom","campaignName":"Bottom","type":"NUDGE","position":"BOTTOM"}]}"""
        )
        helper.initialise(payload("inapp"))

        // Expected events in order: welcome with no context, then checkout with "cart", then
        // welcome after the reset, then the BOTTOM nudge for "bottom". onConfigurationChanged then
        // emits the last shown nudge again.
        helper.showInApp(context, payload("inapp"))
        helper.setAppContext(context, payload("inapp", """{"context":["cart"]}"""))
        helper.showInApp(context, payload("inapp"))
        helper.resetAppContext(context, payload("inapp"))
        helper.showInApp(context, payload("inapp"))
        helper.showNudge(context, payload("inapp", """{"position":"bottom"}"""))
        helper.onConfigurationChanged()

        assertTrue(events.all { it.first == "INAPP_SHOWN" })
        assertEquals(
            listOf("welcome", "checkout", "welcome", "bottom", "bottom"),
            events.map { it.second.getString("campaignId") }
        )
    }

    @Test
    fun selfHandledCampaignsAreListedAndTheirCallbacksReachTheSdk() {
        writeServerFile("self", "inapps.json", SELF_HANDLED_INAPPS)
        var campaigns: List<SelfHandledCampaignData>? = null
        // campaigns is read on the next line, so the listener runs before getSelfHandledInApps
        // returns.
        helper.getSelfHandledInApps(
            context, payload("self"), SelfHandledCampaignsAvailableListener { campaigns = it }
        )
        assertEquals(listOf(SelfHandledCampaignData("sh1", "Survey", """{"q":1}""", 30)), campaigns)

        val campaign = """{"campaignId":"sh1","campaignName":"Survey","payload":"{}","dismissInterval":30}"""
        // Four callback types are sent, but the counts hold three entries: shown, clicked on
        // widget 2 and dismissed; primary_clicked adds none.
        listOf("impression", "click", "dismissed", "primary_clicked").forEach {
            helper.selfHandledCallback(
                context,
                payload("self", """{"callbackType":"$it","campaign":$campaign,"widgetId":2}""")
            )
        }
        assertEquals(
            mapOf("sh1/shown" to 1, "sh1/clicked/2" to 1, "sh1/dismissed" to 1),
            MoEInAppHelper.getInstance().selfHandledCounts
        )
    }

    @Test
    fun pushTokensGoToTheirServiceAndOnlyFcmPayloadsArePosted() {
        // pushService picks the helper: FCM goes to Firebase, and push_kit, in any case, goes to
        // Push Kit. A blank token is not stored.
        helper.passPushToken(context, payload("push", """{"token":"fcm-1","pushService":"FCM"}"""))
        helper.passPushToken(context, payload("push", """{"token":"hms-1","pushService":"push_kit"}"""))
        helper.passPushToken(context, payload("blank", """{"token":" ","pushService":"FCM"}"""))
        assertEquals("fcm-1", MoEFireBaseHelper.getInstance().tokens["push"])
        assertEquals("hms-1", MoEPushKitHelper.getInstance().tokens["push"])
        assertNull(MoEFireBaseHelper.getInstance().tokens["blank"])

        // Only the FCM payload posts a notification; the MI_PUSH payload is refused with a logged
        // error.
        helper.passPushPayload(
            context, payload("push", """{"payload":{"title":"Sale","message":"Half price"},"pushService":"FCM"}""")
        )
        helper.passPushPayload(context, payload("push", """{"payload":{"title":"Mi"},"pushService":"MI_PUSH"}"""))

        val notification = shadowOf(notificationManager()).allNotifications.single()
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(logged("Passing push payload supported only for FCM."))
    }

    @Test
    fun pushPermissionChannelsAndSettings() {
        helper.permissionResponse(context, payload("perm", """{"isGranted":true,"type":"push"}"""))
        helper.requestPushPermission(context)
        // The -1 update is refused and logged, so it leaves the count produced by the earlier
        // calls.
        helper.updatePushPermissionRequestCount(context, payload("perm", """{"pushOptInAttemptCount":2}"""))
        helper.updatePushPermissionRequestCount(context, payload("perm", """{"pushOptInAttemptCount":-1}"""))
        assertEquals(true, MoEPushHelper.getInstance().isPermissionGranted)
        assertEquals(3, MoEPushHelper.getInstance().permissionRequestCount)
        assertTrue(logged("Push Permission Request Count cannot be negative."))

        // Creates the default channel, "moe_default_channel", on the system notification manager.
        helper.setUpNotificationChannels(context)
        assertNotNull(notificationManager().getNotificationChannel("moe_default_channel"))

        // Opens the app's notification settings screen, which Robolectric records as the next
        // started activity.
        helper.navigateToSettings(context)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(context).nextStartedActivity.action)
    }

    @Test
    fun blankBadAndMistypedPayloadsAreLoggedAndReachNothing() {
        // Each bad call logs an ERROR with the prefix shown; logged matches substrings, so the
        // rest of each message may vary.
        helper.trackEvent(context, " ")
        assertTrue(logged("Empty event string received."))
        helper.trackEvent(context, "{not json")
        assertTrue(logged("Failure while tracking event:"))
        // "reinstall" is not an accepted app status.
        helper.setAppStatus(context, payload("bad", """{"appStatus":"reinstall"}"""))
        assertTrue(logged("Failure while setting app status:"))
        // The payload uses "name" where "alias" is expected.
        helper.setAlias(context, payload("bad", """{"name":"no alias"}"""))
        assertTrue(logged("Failure while setting alias"))
        // "identities" is used where "identity" is expected, so nothing is read.
        helper.identifyUser(context, payload("bad", """{"identities":{"id":"x"}}"""))
        assertTrue(logged("Failure while identifying user:"))
        // The callback carries no campaign object.
        helper.selfHandledCallback(context, payload("bad", """{"callbackType":"click","widgetId":1}"""))
        assertTrue(logged("Failure while sending self handled callback:"))
        // The FCM payload has no "payload" object, so nothing is posted.
        helper.passPushPayload(context, payload("bad", """{"pushService":"FCM"}"""))
        assertTrue(logged("Failure while setting push payload:"))

        // None of the bad calls may have changed instance "bad".
        with(instance("bad")) {
            assertNull(appStatus)
            assertNull(alias)
            assertTrue(identities.isEmpty())
        }
    }

    private fun notificationManager() =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
