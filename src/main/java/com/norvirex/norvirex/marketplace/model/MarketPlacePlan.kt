/*
 * Describes one purchasable marketplace plan as Gson maps it from JSON, plus a local isSelected
 * flag for choosing among plans. It is Parcelable, with nullable fields written through writeValue
 * so a null survives the trip and the plain string discountedAmount written last.
 */
package com.norvirex.norvirex.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketPlacePlan() : Parcelable {

    @SerializedName("plan_id")
    @Expose
    var planId: Int? = -1

    @SerializedName("plan_header")
    @Expose
    var planHeader: String? = ""

    @SerializedName("plan_price")
    @Expose
    var planPrice: Int? = -1

    @SerializedName("plan_type")
    @Expose
    var planType: String? = ""

    @SerializedName("plan_desc")
    @Expose
    var planDesc: String? = ""

    @SerializedName("note")
    @Expose
    var note: String? = ""

    @SerializedName("post_count")
    @Expose
    var postCount: Int? = 0

    /**
     * With no SerializedName, Gson matches this field under its own name, "isSelected".
     */
    @Expose
    var isSelected: Boolean? = false

    @SerializedName("discounted_amount")
    @Expose
    var discountedAmount: String = ""

    /**
     * Values are read in the same order writeToParcel writes them. A null written for a field
     * reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        planId = parcel.readValue(Int::class.java.classLoader) as Int?
        planHeader = parcel.readValue(String::class.java.classLoader) as String?
        planPrice = parcel.readValue(Int::class.java.classLoader) as Int?
        planType = parcel.readValue(String::class.java.classLoader) as String?
        planDesc = parcel.readValue(String::class.java.classLoader) as String?
        note = parcel.readValue(String::class.java.classLoader) as String?
        postCount = parcel.readValue(Int::class.java.classLoader) as Int?
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        discountedAmount = parcel.readString() ?: ""
    }

    /**
     * writeValue writes a type tag before each value, which lets the nullable Int, String and
     * Boolean fields come back as null; discountedAmount is never null, so writeString is enough.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(planId)
        parcel.writeValue(planHeader)
        parcel.writeValue(planPrice)
        parcel.writeValue(planType)
        parcel.writeValue(planDesc)
        parcel.writeValue(note)
        parcel.writeValue(postCount)
        parcel.writeValue(isSelected)
        parcel.writeString(discountedAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketPlacePlan> {
        override fun createFromParcel(parcel: Parcel): MarketPlacePlan {
            return MarketPlacePlan(parcel)
        }

        override fun newArray(size: Int): Array<MarketPlacePlan?> {
            return arrayOfNulls(size)
        }
    }
}
