/*
 * Holds one dismissal count row that Gson fills from the JSON keys in the annotations, and that
 * can cross between screens inside a Parcel. The secondary constructor reads the nine values in
 * the order writeToParcel writes them, and the companion CREATOR is what Android calls to rebuild
 * an instance from a parcel. Every constructor parameter has a default, so the class also has a
 * no-argument constructor and unset counts start at zero.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How often a batsman got out in one way (per innings and bowling type), for the out-type graph;
 * the screen sums these per dismissal. Read from the API's JSON by Gson; handed to the filter
 * screen as a parcel.
 */
data class OutTypeGraph(
    @SerializedName("inning") @Expose var inning: Int = 0,
    @SerializedName("dismiss_id") @Expose var dismissId: Int = 0,
    @SerializedName("dismiss_type") @Expose var dismissType: String? = null,
    @SerializedName("total_count") @Expose var totalCount: Int = 0,
    @SerializedName("bowling_type_id") @Expose var bowlingTypeId: Int? = null,
    @SerializedName("bowling_type_name") @Expose var bowlingTypeName: String? = null,
    @SerializedName("fielding_type") @Expose var fieldingType: String? = null,
    @SerializedName("total_count_player_a") @Expose var totalCountPlayerA: Float = 0f,
    @SerializedName("total_count_player_b") @Expose var totalCountPlayerB: Float = 0f
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them. Moving one line here
     * without the matching line there shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(inning)
        parcel.writeInt(dismissId)
        parcel.writeString(dismissType)
        parcel.writeInt(totalCount)
        parcel.writeValue(bowlingTypeId)
        parcel.writeString(bowlingTypeName)
        parcel.writeString(fieldingType)
        parcel.writeFloat(totalCountPlayerA)
        parcel.writeFloat(totalCountPlayerB)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR so Android finds it as the static creator field.
     * newArray returns an array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<OutTypeGraph> {
        override fun createFromParcel(parcel: Parcel): OutTypeGraph = OutTypeGraph(parcel)

        override fun newArray(size: Int): Array<OutTypeGraph?> = arrayOfNulls(size)
    }
}
