/*
 * Lists self-handled in-app callback kinds: impression, click, dismissal and primary click.
 */
package com.moengage.plugin.base.internal.model

public enum class SelfHandledInAppCallbackType {
    IMPRESSION, CLICK, DISMISSED, PRIMARY_CLICKED
}
