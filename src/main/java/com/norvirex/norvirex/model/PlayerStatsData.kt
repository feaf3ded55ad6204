/*
 * Bundles a player's stat rows, header, footer and button texts, statement lines, a match count
 * and a nested PlayerDataItem, filled by Gson and passed on as a Parcelable. writeToParcel and the
 * Parcel constructor share one order: playerInfo, then playerStat, then the four texts. matchCount
 * and statements are not written to the parcel. A restored object therefore has 0 and an empty
 * list for them.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerStatsData() : Parcelable {
    @Expose
    @SerializedName("match_count")
    var matchCount = 0

    @Expose
    @SerializedName("player_stat")
    var playerStat: List<StatesModel> = ArrayList()

    @Expose
    @SerializedName("header_text")
    var headerText: String = ""

    @Expose
    @SerializedName("footer_text")
    var footerText: String = ""

    @Expose
    @SerializedName("footer_text_1")
    var footerText1: String = ""

    @Expose
    @SerializedName("button_text")
    var buttonText: String = ""

    @Expose
    @SerializedName("statements")
    var statements: MutableList<String> = ArrayList()

    @Expose
    @SerializedName("player_info")
    var playerInfo: PlayerDataItem? = null

    constructor(parcel: Parcel) : this() {
        // readParcelable uses the PlayerDataItem class loader so that the nested object's class
        // can be found during unparceling.
        playerInfo = parcel.readParcelable(PlayerDataItem::class.java.classLoader)
        playerStat = parcel.createTypedArrayList(StatesModel.CREATOR) as MutableList<StatesModel>
        headerText = parcel.readString()!!
        footerText = parcel.readString()!!
        footerText1 = parcel.readString()!!
        buttonText = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(playerInfo, flags)
        // writeTypedList writes each StatesModel through its own writeToParcel without a class
        // name, so reading it back needs StatesModel.CREATOR, as the Parcel constructor uses.
        parcel.writeTypedList(playerStat)
        parcel.writeString(headerText)
        parcel.writeString(footerText)
        parcel.writeString(footerText1)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerStatsData> {
        override fun createFromParcel(parcel: Parcel): PlayerStatsData {
            return PlayerStatsData(parcel)
        }

        override fun newArray(size: Int): Array<PlayerStatsData?> {
            return arrayOfNulls(size)
        }
    }
}
