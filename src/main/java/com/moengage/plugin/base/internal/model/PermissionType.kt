/*
 * Lists the permission kinds a PermissionResult can describe; only push exists.
 */
package com.moengage.plugin.base.internal.model

public enum class PermissionType {
    PUSH
}
