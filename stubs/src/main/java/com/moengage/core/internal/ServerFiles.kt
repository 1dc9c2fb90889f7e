// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.core.internal

import android.content.Context
import org.json.JSONObject
import java.io.File

/** Reads the server's stand-in: filesDir/server/<appId>/<name>, or null where it is missing. */
internal fun readServerFile(context: Context, appId: String, name: String): JSONObject? {
    val file = File(context.filesDir, "server/$appId/$name")
    return if (file.exists()) JSONObject(file.readText()) else null
}
