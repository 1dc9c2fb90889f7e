package com.moengage.plugin.base.internal.model

/**
 * Model class representing the details of push opt-in, including
 * account information and the number of push opt-in attempts.
 *
 * @param instanceMeta Specifies the MoEngage account for which the push permission needs to
 * be requested.
 * @param pushOptInAttemptCount The number of attempts made to opt-in to push
 * notifications.
 */
public data class PushOptInMeta(public val instanceMeta: InstanceMeta, public val pushOptInAttemptCount:Int)
