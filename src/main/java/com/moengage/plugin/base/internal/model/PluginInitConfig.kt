/*
 * Holds the plugin's initialization settings, which here consist only of a push configuration.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.plugin.base.internal.model.events.push.PluginPushConfig

public class PluginInitConfig(public val pushConfig: PluginPushConfig) {
    public companion object {
        /**
         * Builds a config from PluginPushConfig's own default.
         */
        public fun defaultConfig(): PluginInitConfig {
            return PluginInitConfig(PluginPushConfig.defaultConfig())
        }
    }
}
