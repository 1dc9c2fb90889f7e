// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.integrations

import com.moengage.core.internal.instance
import com.moengage.core.internal.model.IntegrationMeta

/** Keeps the integrations that drive the SDK. */
object MoEIntegrationHelper {
    var integrationMeta: IntegrationMeta? = null
        private set

    fun setIntegrationMeta(meta: IntegrationMeta) {
        integrationMeta = meta
    }

    fun addIntegrationMeta(meta: IntegrationMeta, appId: String) {
        instance(appId).integrationMetas.add(meta)
    }
}
