/*
 * Enumerates event kinds; an Event subclass such as LogoutCompleteEvent receives one as its type.
 */
package com.moengage.plugin.base.internal.model.events

enum class EventType {
    PUSH_CLICKED,
    INAPP_SHOWN,
    INAPP_NAVIGATION,
    INAPP_CUSTOM_ACTION,
    INAPP_SELF_HANDLED_AVAILABLE,
    INAPP_CLOSED,
    PUSH_TOKEN_GENERATED,
    PERMISSION,
    LOGOUT_COMPLETE,
}
