// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core

/** An event's attributes. */
class Properties {
    val attributes = mutableMapOf<String, Any?>()

    fun addAttribute(name: String, value: Any?): Properties = apply { attributes[name] = value }

    override fun toString(): String = "Properties($attributes)"
}
