/*
 * Carries an AppStatus together with the instance it targets.
 */
package com.moengage.plugin.base.internal.model

import com.moengage.core.model.AppStatus

internal class AppStatusData(
    val instanceMeta: InstanceMeta, val appStatus: AppStatus,
)
