// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.model.styles

open class WidgetStyle(val backgroundColor: String)

class TextStyle(backgroundColor: String, val fontSize: Int) : WidgetStyle(backgroundColor)

class ButtonStyle(backgroundColor: String, val fontSize: Int) : WidgetStyle(backgroundColor)

class ContainerStyle(val backgroundColor: String)
