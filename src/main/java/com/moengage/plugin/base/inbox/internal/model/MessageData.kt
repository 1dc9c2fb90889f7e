/*
 * Bundles an InboxMessage with an InstanceMeta as two read-only properties.
 */
package com.moengage.plugin.base.inbox.internal.model

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.plugin.base.internal.model.InstanceMeta

class MessageData(val instanceMeta: InstanceMeta, val inboxMessage: InboxMessage)
