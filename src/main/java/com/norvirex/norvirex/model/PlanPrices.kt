/*
 * Holds one plan's price strings, which Gson reads from the amount, unit, saving_amount and
 * off_amount keys, and lets them pass between Android components as a Parcelable. The Parcel
 * constructor reads the four strings in the same order that writeToParcel writes them. CREATOR
 * hands unparceling to that constructor.
 */
package com.norvirex.norvirex.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanPrices() : Parcelable {
    @Expose
    @SerializedName("amount")
    var amount: String? = null
    @Expose
    @SerializedName("unit")
    var unit: String? = null
    @Expose
    @SerializedName("saving_amount")
    var savingAmount: String? = null

    @Expose
    @SerializedName("off_amount")
    var offAmount: String? = null

    /**
     * Reads must stay in the same order as writeToParcel, and readString gives back null for a
     * null that was written.
     */
    constructor(parcel: Parcel) : this() {
        amount = parcel.readString()
        unit = parcel.readString()
        savingAmount = parcel.readString()
        offAmount = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(unit)
        parcel.writeString(savingAmount)
        parcel.writeString(offAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanPrices> {
        override fun createFromParcel(parcel: Parcel): PlanPrices {
            return PlanPrices(parcel)
        }

        override fun newArray(size: Int): Array<PlanPrices?> {
            return arrayOfNulls(size)
        }
    }

}
