/*
 * Holds one player's head-to-head figures (runs, balls, dots, bowling style and batting hand) and
 * a nested list of StatesModel entries, all parsed by Gson, and makes them Parcelable. Every field
 * starts as null, so JSON without a given key leaves that field null. writeToParcel and the Parcel
 * constructor walk the fields in the same order, with the list last, which is rebuilt through
 * StatesModel.CREATOR.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerHeadToHead() : Parcelable {

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("bowling_style")
    var bowlingStyle: String? = null

    @Expose
    @SerializedName("batting_hand")
    var battingHand: String? = null

    @Expose
    @SerializedName("runs")
    var runs: Int? = null

    @Expose
    @SerializedName("balls")
    var balls: Int? = null

    @Expose
    @SerializedName("dots")
    var dots: Int? = null

    @Expose
    @SerializedName("data")
    var data: List<StatesModel>? = null

    constructor(parcel: Parcel) : this() {
        // The as? cast yields null both for a written null and for any value that is not an Int,
        // instead of throwing.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        bowlingStyle = parcel.readString()
        battingHand = parcel.readString()
        runs = parcel.readValue(Int::class.java.classLoader) as? Int
        balls = parcel.readValue(Int::class.java.classLoader) as? Int
        dots = parcel.readValue(Int::class.java.classLoader) as? Int
        // createTypedArrayList returns null when writeTypedList was given a null list, so data
        // keeps its null state through the round trip.
        data = parcel.createTypedArrayList(StatesModel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(bowlingStyle)
        parcel.writeString(battingHand)
        parcel.writeValue(runs)
        parcel.writeValue(balls)
        parcel.writeValue(dots)
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerHeadToHead> {
        override fun createFromParcel(parcel: Parcel): PlayerHeadToHead {
            return PlayerHeadToHead(parcel)
        }

        override fun newArray(size: Int): Array<PlayerHeadToHead?> {
            return arrayOfNulls(size)
        }
    }

}
