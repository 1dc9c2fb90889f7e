/*
 * Internal record of a user attribute's name, non-null value and AttributeType.
 */
package com.moengage.plugin.base.model

import com.moengage.plugin.base.internal.model.AttributeType

internal data class UserAttribute(val name: String, val value: Any, val type: AttributeType)
