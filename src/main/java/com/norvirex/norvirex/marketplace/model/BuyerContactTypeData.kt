/*
 * Holds one buyer contact type. Gson maps title, photo, key, action_buttons and requireKeys from
 * JSON, and maps the four selection fields under their own names because they have no
 * @SerializedName. The Parcel constructor and writeToParcel move every field in one fixed order,
 * and CREATOR rebuilds instances and arrays from a Parcel. writeValue and readValue carry nulls,
 * so nullable fields keep null through the round trip.
 */
package com.norvirex.norvirex.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyerContactTypeData() : Parcelable {
    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("photo")
    @Expose
    var photo: String? = ""

    @SerializedName("key")
    @Expose
    var key: String? = ""

    @SerializedName("action_buttons")
    @Expose
    var actionButtons: ArrayList<String>? = arrayListOf()

    @SerializedName("requireKeys")
    @Expose
    val requireKeys: ArrayList<RequireKey> = arrayListOf()

    @Expose
    var isSelected: Boolean?=false

    @Expose
    var selectedActionIndex: Int?=0

    @Expose
    var selectionData: String?=""

    @Expose
    var countryCode: String?=""

    /**
     * Reads must follow writeToParcel's order exactly. countryCode comes before selectionData in
     * both, unlike the declaration order, and swapping them would put each value into the other
     * field.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readValue(String::class.java.classLoader) as String?
        photo = parcel.readValue(String::class.java.classLoader) as String?
        key = parcel.readValue(String::class.java.classLoader) as String?
        parcel.readList(actionButtons as MutableList<*>?, String::class.java.classLoader)
        // this() has already run, so readList appends into the empty list from the initializer;
        // because requireKeys is a val, its contents are filled in and the list itself is not
        // replaced.
        parcel.readList(requireKeys as MutableList<*>?, RequireKey::class.java.classLoader)
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        selectedActionIndex = parcel.readValue(Int::class.java.classLoader) as Int?
        countryCode = parcel.readValue(String::class.java.classLoader) as String?
        selectionData = parcel.readValue(String::class.java.classLoader) as String?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(title)
        parcel.writeValue(photo)
        parcel.writeValue(key)
        parcel.writeList(actionButtons as List<*>?)
        // writeList writes each item with writeValue, so every RequireKey must be a type that
        // Parcel can write.
        parcel.writeList(requireKeys as List<*>?)
        parcel.writeValue(isSelected)
        parcel.writeValue(selectedActionIndex)
        parcel.writeValue(countryCode)
        parcel.writeValue(selectionData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyerContactTypeData> {
        override fun createFromParcel(parcel: Parcel): BuyerContactTypeData {
            return BuyerContactTypeData(parcel)
        }

        override fun newArray(size: Int): Array<BuyerContactTypeData?> {
            return arrayOfNulls(size)
        }
    }
}
