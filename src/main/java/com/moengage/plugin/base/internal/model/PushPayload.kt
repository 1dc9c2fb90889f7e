/*
 * Pairs account metadata with a push payload whose values may be of any type.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.core.model.AccountMeta

public class PushPayload(public val accountMeta: AccountMeta, public val payload: Map<String, Any>)
