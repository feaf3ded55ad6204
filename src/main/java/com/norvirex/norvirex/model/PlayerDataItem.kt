/*
 * Describes one player as Gson reads it from snake_case keys, plus two fields, resourceId and
 * colorName, that are set locally. Each field is written with writeValue and read back with
 * readValue in one fixed order, so nullable Ints and Strings keep their null state across a
 * parcel. Two extra constructors build small items, one from ids and a name and one from a name
 * and a color name. Every other field keeps its default.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerDataItem : Parcelable {
    @Expose
    @SerializedName("team_id")
    var teamId: Int? = 0

    @Expose
    @SerializedName("player_id")
    var playerId: Int? = 0

    @Expose
    @SerializedName("player_name")
    var playerName: String? = ""

    @Expose
    @SerializedName("player_skill")
    var playerSkill: String? = ""

    @Expose
    @SerializedName("player_role")
    var playerRole: String? = ""

    @Expose
    @SerializedName("playing_role_id")
    var playingRoleId: String? = ""

    @Expose
    @SerializedName("bowling_type")
    var bowlingType: String? = ""

    @Expose
    @SerializedName("bowling_type_id")
    var bowlingTypeId: String? = ""

    @Expose
    @SerializedName("bowling_type_code")
    var bowlingTypeCode: String? = ""

    @Expose
    @SerializedName("batting_hand")
    var battingHand: String? = ""

    @Expose
    @SerializedName("profile_photo")
    var profilePhoto: String? = ""

    @Expose
    @SerializedName("how_to_out")
    var howToOut: String? = ""

    var resourceId: Int? = 0
    var colorName: String? = ""

    /**
     * Reads follow writeToParcel field by field, with colorName between battingHand and
     * profilePhoto and resourceId last. Moving one read without the matching write shifts every
     * later value and can make a cast throw ClassCastException.
     */
    constructor(parcel: Parcel) {
        teamId = parcel.readValue(Int::class.java.classLoader) as Int?
        playerId = parcel.readValue(Int::class.java.classLoader) as Int?
        playerName = parcel.readValue(String::class.java.classLoader) as String?
        playerSkill = parcel.readValue(String::class.java.classLoader) as String?
        playerRole = parcel.readValue(String::class.java.classLoader) as String?
        playingRoleId = parcel.readValue(String::class.java.classLoader) as String?
        bowlingType = parcel.readValue(String::class.java.classLoader) as String?
        bowlingTypeId = parcel.readValue(String::class.java.classLoader) as String?
        bowlingTypeCode = parcel.readValue(String::class.java.classLoader) as String?
        battingHand = parcel.readValue(String::class.java.classLoader) as String?
        colorName = parcel.readValue(String::class.java.classLoader) as String?
        profilePhoto = parcel.readValue(String::class.java.classLoader) as String?
        howToOut = parcel.readValue(String::class.java.classLoader) as String?
        resourceId = parcel.readValue(Int::class.java.classLoader) as Int?
    }

    /**
     * writeValue tags each value with its type, so a null Int or String comes back as null rather
     * than as 0 or an empty string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(teamId)
        dest.writeValue(playerId)
        dest.writeValue(playerName)
        dest.writeValue(playerSkill)
        dest.writeValue(playerRole)
        dest.writeValue(playingRoleId)
        dest.writeValue(bowlingType)
        dest.writeValue(bowlingTypeId)
        dest.writeValue(bowlingTypeCode)
        dest.writeValue(battingHand)
        dest.writeValue(colorName)
        dest.writeValue(profilePhoto)
        dest.writeValue(howToOut)
        dest.writeValue(resourceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerDataItem> {
        override fun createFromParcel(parcel: Parcel): PlayerDataItem {
            return PlayerDataItem(parcel)
        }

        override fun newArray(size: Int): Array<PlayerDataItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields not passed here keep their declared defaults: for example, playerSkill stays an empty
     * string and resourceId stays 0.
     */
    constructor(teamId: Int?, playerId: Int?, playerName: String?) {
        this.teamId = teamId;
        this.playerId = playerId
        this.playerName = playerName
    }

    constructor(playerName: String?, colorName: String?) {
        this.playerName = playerName
        this.colorName = colorName
    }


}
