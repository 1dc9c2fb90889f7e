package com.moengage.plugin.base.internal

/**
 * Despite the name, the text only holds the method prefix and no "empty" wording.
 */
internal object GetUserIdentitiesEmptyLog : Function0<String> {
    override fun invoke(): String {
        return "MoEPluginBase_5.1.0-SNAPSHOT__PluginHelper getUserIdentities() : "
    }
}
