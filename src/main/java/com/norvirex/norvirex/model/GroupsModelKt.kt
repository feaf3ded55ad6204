/*
 * A group of a tournament round, built from the API's JSON or rebuilt from a Parcel. The JSON
 * constructor adds one Team for each object in the teams array and skips entries that are not
 * objects. A missing array leaves teams empty. isSelected is never written to the Parcel, so a
 * group read back always starts unselected.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * A group of a tournament's round, with its teams. Parcelable so the group can be handed to the
 * edit screen.
 */
class GroupsModelKt() : Parcelable {
    var groupId: Int = 0
    var groupName: String = ""
    var roundId: Int = 0
    var roundName: String = ""
    var teams: MutableList<Team> = ArrayList()
    var isSelected: Boolean = false

    constructor(json: JSONObject) : this() {
        groupId = json.optInt("group_id")
        groupName = json.optString("group_name")
        roundId = json.optInt("round_id")
        roundName = json.optString("round_name")
        val teamArray = json.optJSONArray("teams")
        if (teamArray != null) {
            for (i in 0 until teamArray.length()) {
                // optJSONObject gives null for an entry that is not an object, and let skips it.
                // For example, [ {...}, 5 ] adds one Team.
                teamArray.optJSONObject(i)?.let { teams.add(Team(it)) }
            }
        }
    }

    constructor(parcel: Parcel) : this() {
        groupId = parcel.readInt()
        // readString may return null, so the empty string keeps groupName non-null.
        groupName = parcel.readString() ?: ""
        roundId = parcel.readInt()
        roundName = parcel.readString() ?: ""
        // If the list comes back null, teams keeps the empty list from its initializer.
        parcel.createTypedArrayList(Team.CREATOR)?.let { teams = it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupId)
        parcel.writeString(groupName)
        parcel.writeInt(roundId)
        parcel.writeString(roundName)
        // The order here (id, name, round id, round name, teams) must match the Parcel
        // constructor's reads.
        parcel.writeTypedList(teams)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GroupsModelKt> {
        override fun createFromParcel(parcel: Parcel): GroupsModelKt = GroupsModelKt(parcel)

        override fun newArray(size: Int): Array<GroupsModelKt?> = arrayOfNulls(size)
    }
}
