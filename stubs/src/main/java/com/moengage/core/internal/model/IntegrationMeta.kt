// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal.model

/** The framework integration's type and version. */
data class IntegrationMeta(val integrationType: String, val integrationVersion: String)
