/*
 * Carries a push token and its push service for one SDK instance.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.pushbase.model.PushService

/**
 * instanceMeta is internal, so code outside the module reads only token and pushService.
 */
public class PushToken(internal val instanceMeta: InstanceMeta, public val token:String,
    public val pushService: PushService) {
    /**
     * Leaves out instanceMeta.
     */
    override fun toString(): String {
        return "PushToken(token='$token', pushService=$pushService)"
    }
}
