/*
 * Records whether the SDK is enabled for an instance; only code in the same module can construct
 * it.
 */
package com.moengage.plugin.base.internal.model

public class SdkStatusMeta internal constructor(public val instanceMeta: InstanceMeta, public val isSdkEnabled:Boolean)
