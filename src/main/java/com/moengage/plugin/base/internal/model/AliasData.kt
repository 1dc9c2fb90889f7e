/*
 * Pairs an alias string with the instance it applies to.
 */
package com.moengage.plugin.base.internal.model

internal class AliasData(
    val instanceMeta: InstanceMeta,
    val alias: String
)
