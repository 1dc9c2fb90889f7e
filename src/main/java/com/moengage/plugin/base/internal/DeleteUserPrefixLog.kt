/*
 * Returns a fixed deleteUser() log prefix that ends in a colon and a space.
 */
package com.moengage.plugin.base.internal

internal object DeleteUserPrefixLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper deleteUser(): "
    }
}
