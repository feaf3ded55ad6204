/*
 * Groups the category list, settings and seller info that Gson fills from "category_data",
 * "setting_data" and "seller_info", and carries them through a Parcel. The list is written first,
 * then the two objects, and the Parcel constructor reads them back in the same order.
 */
package com.norvirex.norvirex.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MarketPlaceFormData() : Parcelable {

    @SerializedName("category_data")
    @Expose
    var categoryData: ArrayList<CategoryData>? = arrayListOf()

    @SerializedName("setting_data")
    @Expose
    var settingData: SettingData? = SettingData()

    @SerializedName("seller_info")
    @Expose
    var sellerInfo: SellerInfo? = SellerInfo()

    constructor(parcel: Parcel) : this() {
        // readList appends into the empty list the primary constructor already created, so
        // categoryData is filled rather than replaced.
        parcel.readList(categoryData as MutableList<*>?, CategoryData::class.java.classLoader)
        settingData = parcel.readValue(SettingData::class.java.classLoader) as SettingData
        sellerInfo = parcel.readValue(SellerInfo::class.java.classLoader) as SellerInfo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(categoryData as List<*>?)
        parcel.writeValue(settingData)
        parcel.writeValue(sellerInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceFormData> {
        override fun createFromParcel(parcel: Parcel): MarketPlaceFormData {
            return MarketPlaceFormData(parcel)
        }

        override fun newArray(size: Int): Array<MarketPlaceFormData?> {
            return arrayOfNulls(size)
        }
    }
}
