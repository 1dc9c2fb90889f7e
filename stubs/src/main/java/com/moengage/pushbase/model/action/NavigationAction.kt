// Stand-in for the native SDK (see README): not the SDK's own code.
package com.moengage.pushbase.model.action

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/** Where a push click leads, kept in the click's Bundle. */
class NavigationAction(
    val navigationType: String,
    val navigationUrl: String,
    val keyValuePair: Bundle?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(navigationType)
        dest.writeString(navigationUrl)
        dest.writeBundle(keyValuePair)
    }
}
