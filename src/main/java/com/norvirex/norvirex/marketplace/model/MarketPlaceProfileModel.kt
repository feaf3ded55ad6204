/*
 * Holds a seller's marketplace profile as Gson maps it from JSON: contact and city details, the
 * seller's posts, seller settings and payment details. It is Parcelable so the profile can be
 * handed between Android components. writeToParcel and the Parcel constructor pair fields by
 * position, so both must change together. Strings use writeString, nullable Ints use writeValue,
 * the post list uses writeList and the two nested objects use writeParcelable.
 */
package com.norvirex.norvirex.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class MarketPlaceProfileModel() : Parcelable {

    @SerializedName("name")
    @Expose
    var name: String? = ""

    @SerializedName("seller_id")
    @Expose
    var sellerId: Int? = 0

    @SerializedName("is_user_profile_photo")
    @Expose
    var isUserProfilePhoto: Int? = -1

    @SerializedName("mobile")
    @Expose
    var mobile: String? = ""

    @SerializedName("city_id")
    @Expose
    var cityId: Int? = 0

    @SerializedName("city_name")
    @Expose
    var cityName: String? = ""

    @SerializedName("profile_photo")
    @Expose
    var profilePhoto: String? = ""

    @SerializedName("email")
    @Expose
    var email: String? = ""

    @SerializedName("website")
    @Expose
    var website: String? = ""

    @SerializedName("created_date")
    @Expose
    var createdDate: String? = ""

    @SerializedName("my_post")
    @Expose
    var myPost: ArrayList<Post>? = arrayListOf()

    @SerializedName("seller_setting")
    @Expose
    var sellerSetting: SellerSetting? = SellerSetting()

    @SerializedName("payment_details")
    @Expose
    var paymentInfo: PaymentInfo? = PaymentInfo()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // writeValue keeps a null Int apart from 0, which writeInt could not do.
        parcel.writeValue(sellerId)
        parcel.writeValue(isUserProfilePhoto)
        parcel.writeString(mobile)
        parcel.writeValue(cityId)
        parcel.writeString(cityName)
        parcel.writeString(profilePhoto)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeString(createdDate)
        parcel.writeList(myPost as List<*>?)
        parcel.writeParcelable(sellerSetting, flags)
        parcel.writeParcelable(paymentInfo, flags)
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        // The as? cast turns a value of any other type into null instead of throwing.
        sellerId = parcel.readValue(Int::class.java.classLoader) as? Int
        isUserProfilePhoto = parcel.readValue(Int::class.java.classLoader) as? Int
        mobile = parcel.readString()
        cityId = parcel.readValue(Int::class.java.classLoader) as? Int
        cityName = parcel.readString()
        profilePhoto = parcel.readString()
        email = parcel.readString()
        website = parcel.readString()
        createdDate = parcel.readString()
        // readList appends into the empty list the primary constructor created, so posts from the
        // Parcel fill that list.
        parcel.readList(myPost as MutableList<*>?, Post::class.java.classLoader)
        // If null was written, readParcelable returns null and replaces the default instance.
        sellerSetting = parcel.readParcelable(SellerSetting::class.java.classLoader)
        paymentInfo = parcel.readParcelable(PaymentInfo::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceProfileModel> {
        override fun createFromParcel(parcel: Parcel): MarketPlaceProfileModel {
            return MarketPlaceProfileModel(parcel)
        }

        override fun newArray(size: Int): Array<MarketPlaceProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}
