// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase.model

enum class PushService { FCM, PUSH_KIT, MI_PUSH }

/** A push token and the service that gave it. */
data class Token(val pushService: PushService, val token: String)
