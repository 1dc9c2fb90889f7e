/*
 * Returns text identical to DeleteUserPrefixLog's, giving the same deleteUser() log prefix.
 */
package com.moengage.plugin.base.internal

internal object DeleteUserPrefixSecondLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deleteUser(): "
    }
}
