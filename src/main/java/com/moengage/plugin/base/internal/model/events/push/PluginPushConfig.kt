package com.moengage.plugin.base.internal.model.events.push

/**
 * Push settings of the plugin; none is read yet, so every config is the default one.
 */
public class PluginPushConfig {
    public companion object {
        /**
         * Each call returns a new instance; the class holds no state that could differ.
         */
        public fun defaultConfig(): PluginPushConfig = PluginPushConfig()
    }
}
