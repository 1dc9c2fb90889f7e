// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.cards.core.model.action

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType

open class Action(val actionType: ActionType, val value: String)

class NavigationAction(
    actionType: ActionType,
    value: String,
    val navigationType: NavigationType,
    val kvPair: Map<String, Any>
) : Action(actionType, value)
