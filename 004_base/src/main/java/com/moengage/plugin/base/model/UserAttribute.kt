package com.moengage.plugin.base.model

/**
 * The value is non-null and untyped, and the type field declares its kind.
 */
data class UserAttribute(val name: String, val value: Any, val type: AttributeType)
