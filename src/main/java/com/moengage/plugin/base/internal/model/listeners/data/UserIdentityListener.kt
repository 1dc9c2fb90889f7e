package com.moengage.plugin.base.internal.model.listeners.data

/**
 * Implemented by the caller of getUserIdentities; told the instance's identities, or null where
 * there are none.
 */
fun interface UserIdentityListener {
    /**
     * Because it is a fun interface, a Kotlin lambda can implement it directly.
     */
    fun onIdentityAvailable(identities: Map<String, String>?)
}
