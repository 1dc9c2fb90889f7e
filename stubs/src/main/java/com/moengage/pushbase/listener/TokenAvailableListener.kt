// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase.listener

import com.moengage.pushbase.model.Token

fun interface TokenAvailableListener {
    fun onTokenAvailable(token: Token)
}
