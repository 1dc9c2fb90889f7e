/*
 * Supplies the addIntegrationMeta() log line, joining three literals with + and inserting the
 * IntegrationMeta's toString() and the appId, separated by a comma.
 */
package com.moengage.plugin.base.internal

import com.moengage.core.internal.model.IntegrationMeta

internal class AddIntegrationMetaLog(
    private val integrationMeta: IntegrationMeta,
    private val appId: String
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper addIntegrationMeta() : " +
                "integrationMeta: $integrationMeta, " +
                "appId: $appId"
    }
}
