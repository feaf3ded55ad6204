/*
 * Carries a player's id, team id and name from Gson-parsed JSON, together with a local isEdited
 * flag, and makes them Parcelable. Only playerId, playerName and isEdited go through writeToParcel
 * and the Parcel constructor, in that order. A restored object therefore has teamId at its default
 * of 0.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerDetail() : Parcelable {
    @Expose
    @SerializedName("player_id")
    var playerId: Int? = 0

    @Expose
    @SerializedName("team_id")
    var teamId: Int? = 0

    @Expose
    @SerializedName("player_name")
    var playerName: String? = ""

    var isEdited: Boolean = false

    constructor(parcel: Parcel) : this() {
        playerId = parcel.readValue(Int::class.java.classLoader) as? Int
        playerName = parcel.readString()
        // isEdited travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isEdited = parcel.readByte() != 0.toByte()
    }

    constructor(playerName: String?, playerId: Int) : this() {
        this.playerName = playerName
        this.playerId = playerId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(playerId)
        parcel.writeString(playerName)
        parcel.writeByte(if (isEdited) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerDetail> {
        override fun createFromParcel(parcel: Parcel): PlayerDetail {
            return PlayerDetail(parcel)
        }

        override fun newArray(size: Int): Array<PlayerDetail?> {
            return arrayOfNulls(size)
        }
    }

}
