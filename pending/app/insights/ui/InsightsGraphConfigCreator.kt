/*
 * Parcelable creator that rebuilds InsightsGraphConfigKt objects through its Parcel constructor
 * and returns null-filled arrays of the requested size.
 */
package app.insights.ui

import android.os.Parcel
import android.os.Parcelable
import com.norvirex.norvirex.insights.InsightsGraphConfigKt

class InsightsGraphConfigCreator : Parcelable.Creator<InsightsGraphConfigKt> {
    override fun createFromParcel(parcel: Parcel): InsightsGraphConfigKt {
        return InsightsGraphConfigKt(parcel)
    }

    override fun newArray(size: Int): Array<InsightsGraphConfigKt?> = arrayOfNulls(size)
}
