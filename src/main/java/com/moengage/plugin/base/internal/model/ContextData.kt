/*
 * Holds a set of context strings for one instance, so duplicates collapse.
 */
package com.moengage.plugin.base.internal.model

class ContextData(internal val instanceMeta: InstanceMeta, internal val context: Set<String>)
