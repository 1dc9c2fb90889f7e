/*
 * An event name and its Properties for one instance, compared by value as a data class.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.core.Properties

data class Datapoint(val instanceMeta: InstanceMeta, val eventName: String, val properties: Properties)
