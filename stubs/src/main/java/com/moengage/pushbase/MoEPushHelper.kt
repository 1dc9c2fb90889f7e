// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.moengage.pushbase.push.PushMessageListener

/** Keeps the push permission state, and posts notifications through Android's NotificationManager. */
class MoEPushHelper private constructor() {
    internal var messageListener: PushMessageListener? = null
    internal var isPermissionGranted: Boolean? = null
    internal var permissionRequestCount = 0

    fun setMessageListener(listener: PushMessageListener) {
        messageListener = listener
    }

    fun pushPermissionResponse(context: Context, isGranted: Boolean) {
        isPermissionGranted = isGranted
    }

    /**
     * Only counts the call in this stub, whereas the MoEngage SDK shows Android's notification
     * permission prompt.
     */
    fun requestPushPermission(context: Context) {
        permissionRequestCount++
    }

    fun updatePushPermissionRequestCount(context: Context, count: Int) {
        permissionRequestCount += count
    }

    fun setUpNotificationChannels(context: Context) {
        notificationManager(context).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    fun navigateToSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Posts a notification with the payload's "title" and "message". */
    internal fun postNotification(context: Context, payload: Map<String, String>) {
        setUpNotificationChannels(context)
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(payload["title"])
            .setContentText(payload["message"])
            .build()
        notificationManager(context).notify(payload.hashCode(), notification)
    }

    private fun notificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        private const val CHANNEL_ID = "moe_default_channel"
        private val instance = MoEPushHelper()
        fun getInstance(): MoEPushHelper = instance
    }
}
