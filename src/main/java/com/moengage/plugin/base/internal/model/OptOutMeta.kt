/*
 * Turns an opt-out of the given type on or off for one instance.
 */
package com.moengage.plugin.base.internal.model

internal class OptOutMeta(
    val instanceMeta: InstanceMeta,
    val optOutType: OptOutType,
    val state: Boolean
)
