/*
 * Pairs an event name with the Properties object attached to it.
 */
package com.moengage.plugin.base.model

import com.moengage.core.Properties

data class Datapoint(val eventName: String, val properties: Properties)
