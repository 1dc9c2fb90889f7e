/*
 * Supplies a log message for adding integration metadata, interpolating the metadata and app id
 * only when invoke() runs.
 */
package com.moengage.plugin.base.internal

import com.moengage.core.internal.model.IntegrationMeta

internal class AddIntegrationMetaLog(
    private val integrationMeta: IntegrationMeta,
    private val appId: String,
) : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.3.2__PluginHelper addIntegrationMeta() : integrationMeta: $integrationMeta, appId: $appId"
    }
}
