// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.model

/** Names an SDK instance. */
data class AccountMeta(val appId: String)

enum class AppStatus { INSTALL, UPDATE }

data class GeoLocation(val latitude: Double, val longitude: Double)
