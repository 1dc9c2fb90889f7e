// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.model.enums

enum class NavigationType { DEEPLINK, RICHLANDING, SCREENNAME }

enum class TemplateType { BASIC, ILLUSTRATION }

enum class WidgetType { IMAGE, TEXT, BUTTON }

enum class ActionType { NAVIGATE, CUSTOM }

enum class SyncType { PULL_TO_REFRESH, INBOX_OPEN }
