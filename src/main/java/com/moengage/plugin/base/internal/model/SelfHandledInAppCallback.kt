package com.moengage.plugin.base.internal.model

import com.moengage.inapp.model.SelfHandledCampaignData

/**
 * `SelfHandledInAppCallback` is a public data class that represents a callback event from a self-handled in-app message.
 *
 * This includes the type of callback, the details of the campaign and widget that triggered the callback,
 * and the metadata associated with the MoEngage instance that received the callback.
 *
 * @property instanceMeta Metadata of the MoEngage instance that received the callback.
 * @property callbackType This property represents the type of the callback event from the in-app message. It can be one of the following types: Impression, Click, Primary Click, Dismissed.
 * @property campaign This property contains the details of the campaign that triggered the callback event.
 * @property widgetId This property represents the identifier of the widget that triggered the callback event.
 */
public data class SelfHandledInAppCallback(
    public val instanceMeta: InstanceMeta,
    public val callbackType: SelfHandledInAppCallbackType,
    public val campaign: SelfHandledCampaignData,
    public val widgetId: Int,
)
