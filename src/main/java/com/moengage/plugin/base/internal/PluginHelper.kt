/*
 * Forwards JSON requests from a cross-platform plugin layer to the native analytics, in-app, push
 * and SDK-state helpers. Each request is tied to one SDK instance by an app id. Most operations
 * come as a String overload that rejects blank text and parses it into a JSONObject. That overload
 * hands off to a JSONObject overload, which reads the instance metadata and a typed model through
 * PayloadTransformer or JSON extension functions, then calls one helper with that app id. Shared
 * state lives in PluginInstanceProvider: initialise fills its config cache and notifies the
 * per-instance callback handler, which later receives self-handled in-app events. Failures are
 * caught as Throwable and logged, so callers get no error signal, except from deleteUser, which
 * rethrows.
 */
package com.moengage.plugin.base.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.MoECoreHelper
import com.moengage.core.MoESdkStateHelper
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.inapp.InAppManager
import com.moengage.core.internal.integrations.MoEIntegrationHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.serializers.toJsonObject
import com.moengage.core.listeners.UserDeletionListener
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.GeoLocation
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.hms.pushkit.MoEPushKitHelper
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.listeners.SelfHandledCampaignsAvailableListener
import com.moengage.inapp.model.SelfHandledCampaignData
import com.moengage.plugin.base.internal.logger.logger
import com.moengage.plugin.base.internal.model.AttributeType
import com.moengage.plugin.base.internal.model.OptOutType
import com.moengage.plugin.base.internal.model.PayloadData
import com.moengage.plugin.base.internal.model.PermissionType
import com.moengage.plugin.base.internal.model.PushMessage
import com.moengage.plugin.base.internal.model.PushToken
import com.moengage.plugin.base.internal.model.SelfHandledInAppCallbackType
import com.moengage.plugin.base.internal.model.UserIdentityData
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.plugin.base.internal.model.events.inapp.InAppSelfHandledEvent
import com.moengage.plugin.base.internal.model.listeners.data.UserIdentityListener
import com.moengage.pushbase.MoEPushHelper
import com.moengage.pushbase.model.PushService
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

/**
 * Holds no state of its own apart from the transformer. Every public instance method wraps its
 * body in a try/catch on Throwable, so one bad payload cannot crash the host framework bridge.
 */
class PluginHelper {

    /**
     * One transformer serves every call. Each model it returns carries an instanceMeta whose appId
     * selects the SDK instance the call acts on.
     */
    private val payloadTransformer = PayloadTransformer()

    /**
     * Initializes the SDK with the given initialisePayload.
     *
     * @param initialisePayload A string representing the initialisation payload in JSON format.
     */
    fun initialise(initialisePayload: String) {
        try {
            logger.log { "Input: $initialisePayload" }
            // isBlank rejects both the empty string and whitespace-only text such as "   ".
            // JSONObject would throw on either, so this turns them into a clear error log instead
            // of a parse exception.
            if (initialisePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty initialise string received." }
                return
            }
            // Malformed but non-blank JSON throws in the JSONObject constructor and ends in the
            // catch below. Errors raised after parsing are caught inside the JSONObject overload,
            // which has its own try.
            initialise(JSONObject(initialisePayload))
        } catch (e: Throwable) {
            Logger.print(LogLevel.ERROR, e) { "Failure while initialising:" }
        }
    }

    /**
     * Initializes
     */
    fun initialise(initialiseJson: JSONObject) {
        try {
            // The app id read here keys all three later steps: the callback handler lookup, the
            // integration meta and the config cache entry.
            val instanceMeta = initialiseJson.instanceMetaFromJson()
            // The handler is told the instance is initialised before the config is parsed. If the
            // config step then fails, the handler has still been notified, but no config is
            // cached.
            PluginInstanceProvider.getCallbackHandlerForInstance(instanceMeta.appId)
                .onInstanceInitialised()

            // optJSONObject yields null when "initConfig" is absent or not an object, so the
            // transformer may receive null rather than the call throwing here.
            val initConfig = payloadTransformer.initConfigFromJson(
                initialiseJson.optJSONObject("initConfig")
            )
            // Integration meta is registered only when the payload yields one; a null result skips
            // the call without logging.
            getIntegrationMetaFromJson(initialiseJson)?.let {
                addIntegrationMeta(it, instanceMeta.appId)
            }
            logger.log(LogLevel.VERBOSE) { "Initialising with $initConfig" }
            // The cache write is the last step, so it happens only if every earlier step
            // succeeded. A later initialise for the same app id replaces the cached config.
            PluginInstanceProvider.initConfigCache.put(
                key = instanceMeta.appId,
                value = initConfig
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while initialising:" }
        }
    }

    /**
     * Tracks an event using the MoEAnalyticsHelper with the provided event name and properties.
     *
     * @param context The Android context.
     * @param eventPayload A string representing the event payload in JSON format.
     */
    fun trackEvent(context: Context, eventPayload: String) {
        try {
            logger.log { "Input: $eventPayload" }
            if (eventPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty event string received." }
                return
            }
            // Parsing and delegating are split so platforms that already hold a JSONObject can
            // call the overload below directly.
            trackEvent(context, JSONObject(eventPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while tracking event:" }
        }
    }

    fun trackEvent(context: Context, eventJson: JSONObject) {
        try {
            logger.log { "Input: $eventJson" }
            // eventName, properties and instanceMeta are members of the parsed event model. The
            // event is recorded against the app id from the payload, not a default instance.
            payloadTransformer.eventFromJson(eventJson).apply {
                MoEAnalyticsHelper.trackEvent(
                    context = context,
                    eventName = eventName,
                    eventAttributes = properties,
                    appId = instanceMeta.appId
                )
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while tracking event:" }
        }
    }

    /**
     * Sets user attribute using the MoEAnalyticsHelper with the provided attribute value.
     *
     * @param context The Android context.
     * @param userAttributePayload A string representing the user attribute payload in JSON format.
     */
    fun setUserAttribute(context: Context, userAttributePayload: String) {
        try {
            logger.log { "Input: $userAttributePayload" }
            if (userAttributePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty user attribute string received." }
                return
            }
            setUserAttribute(context, JSONObject(userAttributePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting user attribute:" }
        }
    }

    fun setUserAttribute(context: Context, userAttributeJson: JSONObject) {
        try {
            logger.log { "Input: $userAttributeJson" }
            payloadTransformer.userAttributeFromJson(userAttributeJson).apply {
                // The attribute type chosen by the transformer picks which analytics call runs.
                // The when has one branch per AttributeType value, and each branch reuses the same
                // name and app id.
                when (type) {
                    AttributeType.GENERAL -> MoEAnalyticsHelper.setUserAttribute(
                        context = context,
                        attributeName = name,
                        value = value,
                        appId = instanceMeta.appId
                    )

                    AttributeType.LOCATION -> {
                        // A LOCATION attribute is forwarded only when its value was parsed into a
                        // GeoLocation. Any other value type is dropped with no log, and the method
                        // still completes normally.
                        if (value is GeoLocation) {
                            MoEAnalyticsHelper.setUserAttribute(
                                context,
                                attributeName = name,
                                value = value,
                                appId = instanceMeta.appId
                            )
                        }
                    }

                    AttributeType.TIMESTAMP -> {
                        // The value's toString() is sent as the ISO date text with no parsing or
                        // checking here. The transformer must therefore produce a value whose
                        // string form is the date itself.
                        MoEAnalyticsHelper.setUserAttributeISODate(
                            context = context,
                            attributeName = name,
                            isoDate = value.toString(),
                            appId = instanceMeta.appId
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting user attribute:" }
        }
    }

    /**
     * Sets app status using the MoEAnalyticsHelper with the provided app status value.
     *
     * @param context The Android context.
     * @param appStatusPayload A string representing the app status payload in JSON format.
     */
    fun setAppStatus(context: Context, appStatusPayload: String) {
        try {
            logger.log { "Input: $appStatusPayload" }
            if (appStatusPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty app status string received." }
                return
            }
            setAppStatus(context, JSONObject(appStatusPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting app status:" }
        }
    }

    fun setAppStatus(context: Context, appStatusJson: JSONObject) {
        try {
            logger.log { "Input: $appStatusJson" }
            payloadTransformer.appStatusFromJson(appStatusJson).apply {
                MoEAnalyticsHelper.setAppStatus(
                    context = context,
                    appStatus = appStatus,
                    appId = instanceMeta.appId
                )
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting app status:" }
        }
    }

    /**
     * Sets alias using the MoEAnalyticsHelper with the provided alias value.
     *
     * @param context The Android context.
     * @param aliasPayload A string representing the alias payload in JSON format.
     */
    fun setAlias(context: Context, aliasPayload: String) {
        try {
            logger.log { "Input: $aliasPayload" }
            if (aliasPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty alias string received." }
                return
            }
            setAlias(context, JSONObject(aliasPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting alias" }
        }
    }

    fun setAlias(context: Context, aliasJson: JSONObject) {
        try {
            logger.log { "Input: $aliasJson" }
            payloadTransformer.aliasFromJson(aliasJson).apply {
                // Because apply is inline, this return leaves setAlias itself. A blank alias is
                // skipped silently: nothing is logged and the analytics helper is not called.
                if (alias.isBlank()) return
                MoEAnalyticsHelper.setAlias(
                    context = context,
                    alias = alias,
                    appId = instanceMeta.appId
                )
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting alias" }
        }
    }

    /**
     * Shows an in-app campaign for the instance given in the payload using the MoEInAppHelper.
     *
     * @param context The Android context.
     * @param showInAppPayload A string representing the show in-app payload in JSON format.
     */
    fun showInApp(context: Context, showInAppPayload: String) {
        try {
            if (showInAppPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty show in-app string received." }
                return
            }

            // This String overload does not log its input, unlike most others here. A parse
            // failure still reaches the catch below.
            showInApp(context, JSONObject(showInAppPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while showing in-app:" }
        }
    }

    fun showInApp(context: Context, showInAppJson: JSONObject) {
        try {
            logger.log { "Showing in-app" }
            // Only the app id is read from the payload. Which campaign appears is decided by the
            // in-app helper for that instance.
            val instanceMeta = showInAppJson.instanceMetaFromJson()
            MoEInAppHelper.getInstance().showInApp(
                context = context,
                appId = instanceMeta.appId
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while showing in-app:" }
        }
    }

    /**
     * Fetches Self Handled In-App campaign. The campaign is delivered as an event to the
     * callback handler of the instance.
     *
     * @param context The Android context.
     * @param selfHandledPayload A string representing the self handled in-app payload in JSON format.
     */
    fun getSelfHandledInApp(context: Context, selfHandledPayload: String) {
        try {
            if (selfHandledPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty self handled in-app string received." }
                return
            }

            getSelfHandledInApp(context, JSONObject(selfHandledPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting Self Handled In-App:" }
        }
    }

    fun getSelfHandledInApp(context: Context, selfHandledJson: JSONObject) {
        try {
            logger.log { "Getting Self Handled In-App" }
            val instanceMeta = selfHandledJson.instanceMetaFromJson()
            // The lambda runs when the in-app helper delivers a campaign, possibly after this
            // method has returned. The surrounding try therefore covers only the request, not the
            // delivery.
            MoEInAppHelper.getInstance().getSelfHandledInApp(
                context = context,
                appId = instanceMeta.appId,
                onSelfHandledInAppAvailable = {
                    processSelfHandledInApp(AccountMeta(instanceMeta.appId), it)
                }
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting Self Handled In-App:" }
        }
    }

    /**
     * Turns a delivered campaign into an INAPP_SELF_HANDLED_AVAILABLE event for the instance's
     * callback handler. It has no try/catch, so an exception here surfaces in the in-app helper's
     * callback rather than in getSelfHandledInApp's catch.
     */
    private fun processSelfHandledInApp(
        accountMeta: AccountMeta,
        data: SelfHandledCampaignData
    ) {
        PluginInstanceProvider.getCallbackHandlerForInstance(accountMeta.appId)
            .sendOrQueueEvent(
                InAppSelfHandledEvent(
                    EventType.INAPP_SELF_HANDLED_AVAILABLE,
                    accountMeta,
                    data
                )
            )
    }

    /**
     * Sets the app-level context for in-app messaging, allowing targeting based on the context.
     *
     * @param context The Android context.
     * @param contextPayload The context payload.
     */
    fun setAppContext(context: Context, contextPayload: String) {
        try {
            logger.log { "Input: $contextPayload" }

            if (contextPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty set app context string received." }
                return
            }
            setAppContext(context, JSONObject(contextPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting app context:" }
        }
    }

    fun setAppContext(context: Context, contextJson: JSONObject) {
        try {
            logger.log { "Input: $contextJson" }

            // Inside apply, this.context is the parsed model's context value, the in-app context
            // to set. It is not the Android Context parameter, which setInAppContext does not
            // receive.
            payloadTransformer.contextFromJson(contextJson).apply {
                MoEInAppHelper.getInstance().setInAppContext(
                    context = this.context,
                    appId = instanceMeta.appId
                )
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting app context:" }
        }
    }

    /**
     * Resets the app-level context for in-app messaging, clearing any previously set context on the In-App Engine.
     *
     * @param context The Android context.
     * @param contextPayload The context payload.
     */
    fun resetAppContext(context: Context, contextPayload: String) {
        try {
            logger.log { "Input: $contextPayload" }

            if (contextPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty reset app context string received." }
                return
            }
            resetAppContext(context, JSONObject(contextPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while resetting app context:" }
        }
    }

    fun resetAppContext(context: Context, contextJson: JSONObject) {
        try {
            logger.log { "Input: $contextJson" }
            val instanceMeta = contextJson.instanceMetaFromJson()
            // Resetting needs only the app id; no other field of the payload is read.
            MoEInAppHelper.getInstance().resetInAppContext(instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while resetting app context:" }
        }
    }

    /**
     * Sends a callback from Self Handled In-App to the SDK
     *
     * @param context The Android context.
     * @param selfHandledPayload A string representing the self handled callback payload in JSON format.
     */
    fun selfHandledCallback(context: Context, selfHandledPayload: String) {
        try {
            logger.log { "Input: $selfHandledPayload" }
            if (selfHandledPayload.isBlank()) {
                // This blank-input message is logged at the default level, not ERROR as elsewhere.
                logger.log { "Empty self handled callback string received." }
                return
            }

            selfHandledCallback(context, JSONObject(selfHandledPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while sending self handled callback:" }
        }
    }

    fun selfHandledCallback(context: Context, selfHandledJson: JSONObject) {
        try {
            logger.log { "Input: $selfHandledJson" }

            // The transformer yields the callback type, campaign and widget id. The when below
            // picks the in-app helper call from the callback type.
            val inAppCallback = payloadTransformer.selfHandledCallbackFromJson(selfHandledJson)
            logger.log { "Transformed Input: $inAppCallback" }

            when (inAppCallback.callbackType) {
                SelfHandledInAppCallbackType.IMPRESSION -> {
                    MoEInAppHelper.getInstance().selfHandledShown(
                        context = context,
                        campaignId = inAppCallback.campaign
                    )
                }

                SelfHandledInAppCallbackType.CLICK -> {
                    // widgetId from the payload is passed as the button index of the clicked
                    // element in the self-handled campaign.
                    MoEInAppHelper.getInstance().selfHandledClicked(
                        context = context,
                        campaignId = inAppCallback.campaign,
                        buttonIndex = inAppCallback.widgetId
                    )
                }

                SelfHandledInAppCallbackType.DISMISSED -> {
                    MoEInAppHelper.getInstance().selfHandledDismissed(
                        context = context,
                        campaignId = inAppCallback.campaign
                    )
                }

                // A PRIMARY_CLICKED callback is accepted but only logged; nothing reaches the
                // in-app helper.
                SelfHandledInAppCallbackType.PRIMARY_CLICKED -> {
                    logger.log { "selfHandledCallback: Not supported yet" }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while sending self handled callback:" }
        }
    }

    fun passPushToken(context: Context, tokenPayload: String) {
        try {
            logger.log { "Input: $tokenPayload" }
            if (tokenPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty push token string received." }
                return
            }
            passPushToken(context, JSONObject(tokenPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting push token" }
        }
    }

    fun passPushToken(context: Context, tokenJson: JSONObject) {
        try {
            logger.log { "Input: $tokenJson" }

            val pushToken = payloadTransformer.pushTokenFromJson(tokenJson)
            // Resolves to the private PushToken overload by argument type, which validates the
            // token and routes it by push service.
            passPushToken(context, pushToken)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting push token:" }
        }
    }

    private fun passPushToken(context: Context, pushToken: PushToken) {
        try {
            // A blank token stops here before any push helper sees it, whatever push service the
            // payload named.
            if (pushToken.token.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty push token received." }
                return
            }
            // FCM tokens go to the Firebase helper and PUSH_KIT tokens to the Push Kit helper,
            // both scoped to the payload's app id. Any other PushService value is logged and
            // ignored.
            when (pushToken.pushService) {
                PushService.FCM -> {
                    MoEFireBaseHelper.getInstance().passPushToken(
                        context = context,
                        token = pushToken.token,
                        appId = pushToken.instanceMeta.appId
                    )
                }

                PushService.PUSH_KIT -> {
                    MoEPushKitHelper.getInstance().passPushToken(
                        context = context,
                        token = pushToken.token,
                        appId = pushToken.instanceMeta.appId
                    )
                }

                else -> {
                    logger.log { "Unsupported push service received." }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while passing push token" }
        }
    }

    fun passPushPayload(context: Context, pushPayload: String) {
        try {
            logger.log { "Input: $pushPayload" }
            if (pushPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty push payload string received." }
                return
            }
            passPushPayload(context, JSONObject(pushPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting push payload" }
        }
    }

    fun passPushPayload(context: Context, pushPayload: JSONObject) {
        try {
            logger.log { "Input: $pushPayload" }
            val payload = payloadTransformer.pushMessageFromJson(pushPayload)
            // Resolves to the private PushMessage overload, which checks that the payload has
            // content and that the service is supported.
            passPushPayload(context, payload)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while setting push payload:" }
        }
    }

    private fun passPushPayload(context: Context, pushMessage: PushMessage) {
        try {
            // The payload here is the parsed message content, checked with isEmpty. A message with
            // no entries is rejected even when its service is FCM.
            if (pushMessage.payload.isEmpty()) {
                logger.log(LogLevel.ERROR) { "Empty push payload string received." }
                return
            }
            // Only FCM payloads are forwarded. The Firebase helper call passes no app id, so the
            // payload's instance meta is not used on this path.
            if (pushMessage.pushService == PushService.FCM) {
                MoEFireBaseHelper.getInstance().passPushPayload(context, pushMessage.payload)
            } else {
                logger.log(LogLevel.ERROR) {
                    "Passing push payload supported only for FCM."
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while passing push payload" }
        }
    }

    /**
     * Logout the user.
     *
     * @param context The Android context.
     * @param logoutPayload A string representing the logout payload in JSON format.
     */
    fun logout(context: Context, logoutPayload: String) {
        try {
            logger.log { "Input: $logoutPayload" }
            if (logoutPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty logout string received." }
                return
            }
            logout(context, JSONObject(logoutPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while logging out" }
        }
    }

    fun logout(context: Context, logoutJson: JSONObject) {
        try {
            logger.log { "Input: $logoutJson" }
            val instanceMeta = logoutJson.instanceMetaFromJson()

            // Logout acts only on the instance named by the payload; other instances keep their
            // users.
            MoECoreHelper.logoutUser(context, instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while logging out:" }
        }
    }

    /**
     * Disable or enable data tracking.
     */
    fun optOutTracking(context: Context, payloadString: String) {
        try {
            logger.log { "Input: $payloadString" }
            if (payloadString.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty opt out string received." }
                return
            }
            optOutTracking(context, JSONObject(payloadString))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while opting out tracking" }
        }
    }

    fun optOutTracking(context: Context, optOutJson: JSONObject) {
        try {
            logger.log { "Input: $optOutJson" }
            val optOutMeta = payloadTransformer.optOutMetaFromJson(optOutJson)

            // OptOutType.DATA is the only opt-out type.
            when (optOutMeta.optOutType) {
                OptOutType.DATA -> {
                    // state true means opting out, so tracking is disabled; false re-enables it.
                    // For example, state true with an app id disables data tracking for that app
                    // id only.
                    if (optOutMeta.state) {
                        MoESdkStateHelper.disableDataTracking(
                            context = context,
                            appId = optOutMeta.instanceMeta.appId
                        )
                    } else {
                        MoESdkStateHelper.enableDataTracking(
                            context = context,
                            appId = optOutMeta.instanceMeta.appId
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while opting out tracking:" }
        }
    }

    /**
     * Updates the feature status. isSdkEnabled would indicate if SDK is enabled or not.
     * @param context Context of the application
     * @param featureStatusPayload A string representing the feature status payload in JSON format.
     */
    fun storeFeatureStatus(context: Context, featureStatusPayload: String) {
        try {
            logger.log { "Input: $featureStatusPayload" }
            if (featureStatusPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty store feature status string received." }
                return
            }
            storeFeatureStatus(context, JSONObject(featureStatusPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while storing feature status" }
        }
    }

    fun storeFeatureStatus(context: Context, featureStatusJson: JSONObject) {
        try {
            payloadTransformer.sdkStatusFromJson(featureStatusJson).apply {
                // isSdkEnabled true calls enableSdk and false calls disableSdk, both for the
                // payload's instance only.
                if (isSdkEnabled) {
                    MoESdkStateHelper.enableSdk(context, instanceMeta.appId)
                } else {
                    MoESdkStateHelper.disableSdk(context, instanceMeta.appId)
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while storing feature status" }
        }
    }

    /**
     * Send configuration of SDK on Configuration Change
     */
    fun onConfigurationChanged() {
        try {
            logger.log { "Input" }
            // This checks for the in-app module before touching MoEInAppHelper; none of the other
            // in-app calls here do. Without the module it returns after a log line.
            if (!InAppManager.hasModule()) {
                logger.log { "In-App Module not found!" }
                return
            }
            MoEInAppHelper.getInstance().onConfigurationChanged()
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to send configuration change notification:" }
        }
    }

    /**
     * Method to handle Device Identifier tracking status update
     */
    fun deviceIdentifierTrackingStatusUpdate(context: Context, deviceIdentifierPayload: String) {
        try {
            if (deviceIdentifierPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty device identifier string received." }
                return
            }

            deviceIdentifierTrackingStatusUpdate(context, JSONObject(deviceIdentifierPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while updating device identifier Tracking:" }
        }
    }

    /**
     * Method to handle Device Identifier tracking status update
     */
    fun deviceIdentifierTrackingStatusUpdate(
        context: Context,
        deviceIdentifierJson: JSONObject
    ) {
        try {
            val instanceMeta = deviceIdentifierJson.instanceMetaFromJson()

            // getJSONObject throws if "data" is missing or not an object. The whole update then
            // ends in the catch and no identifier setting changes.
            val dataJson = deviceIdentifierJson.getJSONObject("data")
            // Each flag is optional and handled on its own; an absent key leaves that identifier's
            // setting as it was. For example, data containing only isAdIdTrackingEnabled false
            // runs disableAdIdTracking alone.
            if (dataJson.has("isAndroidIdTrackingEnabled")) {
                // getBoolean throws for a value it cannot read as a boolean. Changes made for
                // earlier flags stay applied, and later flags are skipped. For example, a valid
                // Android ID flag with a bad Ad ID value changes only the Android ID setting.
                if (dataJson.getBoolean("isAndroidIdTrackingEnabled")) {
                    logger.log { "Enabling Android ID" }
                    MoESdkStateHelper.enableAndroidIdTracking(context, instanceMeta.appId)
                } else {
                    logger.log { "Disabling Android ID" }
                    MoESdkStateHelper.disableAndroidIdTracking(context, instanceMeta.appId)
                }
            }

            if (dataJson.has("isAdIdTrackingEnabled")) {
                if (dataJson.getBoolean("isAdIdTrackingEnabled")) {
                    logger.log { "Enabling Ad ID" }
                    MoESdkStateHelper.enableAdIdTracking(context, instanceMeta.appId)
                } else {
                    logger.log { "Disabling Ad ID" }
                    MoESdkStateHelper.disableAdIdTracking(context, instanceMeta.appId)
                }
            }

            if (dataJson.has("isDeviceIdTrackingEnabled")) {
                if (dataJson.getBoolean("isDeviceIdTrackingEnabled")) {
                    logger.log { "Enabling Device ID" }
                    MoESdkStateHelper.enableDeviceIdTracking(context, instanceMeta.appId)
                } else {
                    logger.log { "Disabling Device ID" }
                    MoESdkStateHelper.disableDeviceIdTracking(context, instanceMeta.appId)
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while updating device identifier Tracking:" }
        }
    }

    /**
     * Notify the plugin base that the framework has been detached
     */
    fun onFrameworkDetached() {
        try {
            // No payload is needed: every cached callback handler is told, with its own app id. An
            // exception from one handler ends the loop, so handlers after it are not told.
            PluginInstanceProvider.callbackCache.forEach { (appId, callbackHandler) ->
                callbackHandler.onFrameworkDetached(appId)
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while notifying framework detached:" }
        }
    }

    fun permissionResponse(context: Context, permissionResponse: String) {
        try {
            logger.log { "Input: $permissionResponse" }
            if (permissionResponse.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty permission response string received." }
                return
            }
            permissionResponse(context, JSONObject(permissionResponse))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to send permission response:" }
        }
    }

    /**
     * Method to handle permission response.
     */
    fun permissionResponse(context: Context, permissionResponse: JSONObject) {
        try {
            logger.log { "Input: $permissionResponse" }
            // PUSH is the only PermissionType branch. The grant result goes to the push helper,
            // which is not given an app id.
            payloadTransformer.permissionResultFromJson(permissionResponse).apply {
                when (type) {
                    PermissionType.PUSH -> {
                        MoEPushHelper.getInstance().pushPermissionResponse(context, isGranted)
                    }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to handle permission response:" }
        }
    }

    /**
     * Method to set up notification channels for a MoEngage Android app.
     */
    fun setUpNotificationChannels(context: Context) {
        try {
            MoEPushHelper.getInstance().setUpNotificationChannels(context)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to set up notification channels:" }
        }
    }

    /**
     * Method to navigate to system settings.
     */
    fun navigateToSettings(context: Context) {
        try {
            // Takes no payload and no app id, so there is no String and JSONObject overload pair
            // to validate input.
            MoEPushHelper.getInstance().navigateToSettings(context)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to navigate to settings:" }
        }
    }

    fun requestPushPermission(context: Context) {
        try {
            MoEPushHelper.getInstance().requestPushPermission(context)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to request push permission:" }
        }
    }

    fun updatePushPermissionRequestCount(context: Context, pushOptInMetaString: String) {
        try {
            logger.log { "Input: $pushOptInMetaString" }
            if (pushOptInMetaString.isBlank()) {
                logger.log(LogLevel.ERROR) {
                    "Empty updatePushPermissionRequestCount string received."
                }
                return
            }
            updatePushPermissionRequestCount(context, JSONObject(pushOptInMetaString))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) {
                "Failed to update push permission request count:"
            }
        }
    }

    /**
     * Method to handle Update Push Permission Request Count action.
     */
    fun updatePushPermissionRequestCount(context: Context, pushOptInMeta: JSONObject) {
        try {
            logger.log { "Input: $pushOptInMeta" }
            payloadTransformer.pushOptInMetaFromJson(pushOptInMeta).apply {
                // Only negative counts are rejected; zero is forwarded. For example, -1 logs an
                // error and changes nothing, while 0 calls the push helper with 0.
                if (pushOptInAttemptCount < 0) {
                    logger.log(LogLevel.ERROR) { "Push Permission Request Count cannot be negative." }
                } else {
                    MoEPushHelper.getInstance().updatePushPermissionRequestCount(
                        context = context,
                        count = pushOptInAttemptCount
                    )
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to update push permission request count:" }
        }
    }

    /**
     * Method to handle Delete User action.
     */
    fun deleteUser(
        context: Context,
        userDeletionPayload: String,
        listener: UserDeletionListener
    ) {
        try {
            logger.log { "Input: $userDeletionPayload" }
            if (userDeletionPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty delete user string received." }
                // A blank payload returns without calling the listener, so a caller waiting on it
                // gets no callback.
                return
            }
            deleteUser(context, JSONObject(userDeletionPayload), listener)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to delete the user:" }
            // Unlike the other methods here, failures are rethrown after logging, so the caller
            // must handle parse errors and SDK exceptions.
            throw e
        }
    }

    fun deleteUser(
        context: Context,
        userDeletionJson: JSONObject,
        listener: UserDeletionListener
    ) {
        try {
            logger.log { "Input: $userDeletionJson" }
            val instanceMeta = userDeletionJson.instanceMetaFromJson()
            MoECoreHelper.deleteUser(context, instanceMeta.appId, listener)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to delete the user:" }
            // Because this overload rethrows, a failure reached through the String overload is
            // logged twice, once here and once there, before reaching the caller.
            throw e
        }
    }

    /**
     * Method to handle show nudge action.
     */
    fun showNudge(context: Context, showNudgePayload: String) {
        try {
            logger.log { "Input: $showNudgePayload" }
            if (showNudgePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty show nudge string received." }
                return
            }
            showNudge(context, JSONObject(showNudgePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to show nudge" }
        }
    }

    fun showNudge(context: Context, showNudgePayload: JSONObject) {
        try {
            logger.log { "Input: $showNudgePayload" }
            val instanceMeta = showNudgePayload.instanceMetaFromJson()
            // The nudge position is read from the same payload as the app id and passed to the
            // in-app helper.
            val inAppPosition = showNudgePayload.inAppPositionFromJson()
            MoEInAppHelper.getInstance().showNudge(
                context = context,
                position = inAppPosition,
                appId = instanceMeta.appId
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failed to show nudge" }
        }
    }

    fun getSelfHandledInApps(
        context: Context,
        selfHandledPayload: String,
        listener: SelfHandledCampaignsAvailableListener
    ) {
        try {
            if (selfHandledPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty self handled in-app string received." }
                return
            }

            // Unlike getSelfHandledInApp, results go to the caller's listener rather than to the
            // instance's callback handler.
            getSelfHandledInApps(
                context,
                JSONObject(selfHandledPayload),
                listener
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting Self Handled In-App:" }
        }
    }

    fun getSelfHandledInApps(
        context: Context,
        selfHandledJson: JSONObject,
        listener: SelfHandledCampaignsAvailableListener
    ) {
        try {
            logger.log { "Getting Self Handled In-Apps" }
            val instanceMeta = selfHandledJson.instanceMetaFromJson()
            // The listener is handed straight to the in-app helper, which invokes it; this method
            // does not wrap or relay the result.
            MoEInAppHelper.getInstance().getSelfHandledInApps(
                context = context,
                listener = listener,
                appId = instanceMeta.appId
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting Self Handled In-App:" }
        }
    }

    fun identifyUser(context: Context, identityPayload: String) {
        try {
            logger.log { "Input: $identityPayload" }
            if (identityPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "Empty identity payload string received." }
                return
            }
            identifyUser(context, JSONObject(identityPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while identifying user:" }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun identifyUser(context: Context, identityPayload: JSONObject) {
        try {
            logger.log { "Input: $identityPayload" }
            // Converts the org.json object into a kotlinx JsonObject so the serialization-based
            // overload can decode it. The OptIn above is needed for the experimental API used in
            // that conversion.
            identifyUser(context, identityPayload.toJsonObject())
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while identifying user:" }
        }
    }

    fun identifyUser(context: Context, identityPayload: JsonObject) {
        try {
            logger.log { "Input: $identityPayload" }

            // Decoding is two-step. The PayloadData envelope yields instanceMeta and a raw data
            // element, which is then decoded as UserIdentityData. A payload missing either level
            // throws and ends in the catch.
            val payloadData = decodeJsonElement(PayloadData.serializer(), identityPayload)

            val userIdentities = decodeJsonElement(UserIdentityData.serializer(), payloadData.data)
                .identity
                .filterStringPrimitives()

            // The identities are sent for the envelope's app id.
            MoEAnalyticsHelper.identifyUser(context, userIdentities, payloadData.instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while identifying user:" }
        }
    }

    fun getUserIdentities(
        context: Context,
        payload: String,
        listener: UserIdentityListener
    ) {
        try {
            logger.log { "Input: $payload" }
            // There is no blank check here. An empty string makes JSONObject throw, the failure is
            // logged, and the listener is never called.
            getUserIdentities(context, JSONObject(payload), listener)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting user identities:" }
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun getUserIdentities(
        context: Context,
        payload: JSONObject,
        listener: UserIdentityListener
    ) {
        try {
            logger.log { "Input: $payload" }
            // Converts to a kotlinx JsonObject and delegates to the executor-based overload below.
            getUserIdentities(context, payload.toJsonObject(), listener)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting user identities:" }
        }
    }

    fun getUserIdentities(
        context: Context,
        payload: JsonObject,
        listener: UserIdentityListener
    ) {
        try {
            logger.log { "Input: $payload" }

            // The work is posted to the shared executor, so this method returns before identities
            // are read, and the listener runs on an executor thread. The outer catch covers only
            // posting the task.
            GlobalResources.executor.execute {
                try {
                    logger.log { "Executor: Input: $payload" }
                    // The payload is decoded on the executor thread, so a malformed envelope fails
                    // in the inner catch. In that case the listener is not called.
                    val metaData = decodeJsonElement(PayloadData.serializer(), payload)

                    val userIdentity =
                        MoEAnalyticsHelper.getUserIdentities(context, metaData.instanceMeta.appId)
                    listener.onIdentityAvailable(userIdentity)
                } catch (e: Throwable) {
                    logger.log(LogLevel.ERROR, e) {
                        "Executor: Failure while getting user identities:"
                    }
                }
            }
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "Failure while getting user identities:" }
        }
    }

    companion object {
        private const val TAG = "MoEPluginBase_5.3.2__PluginHelper"

        /**
         * Being on the companion, this can be called without a PluginHelper instance. initialise
         * uses it to register integration meta for one app id.
         */
        fun addIntegrationMeta(integrationMeta: IntegrationMeta, appId: String) {
            logger.log { "Information to send to MoEngage Analytics Server: $integrationMeta appId: $appId" }
            MoEIntegrationHelper.addIntegrationMeta(integrationMeta, appId)
        }
    }
}
