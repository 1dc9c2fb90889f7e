/*
 * Reports whether a permission of the given type was granted.
 */
package com.moengage.plugin.base.internal.model

public class PermissionResult(public val isGranted: Boolean, public val type: PermissionType) {
    /**
     * Prints both fields, for logging.
     */
    override fun toString(): String {
        return "PermissionResult(isGranted=$isGranted, type=$type)"
    }
}
