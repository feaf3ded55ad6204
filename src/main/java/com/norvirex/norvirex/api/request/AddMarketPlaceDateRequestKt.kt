/*
 * Holds the editable fields of a marketplace listing and makes them Parcelable so the object can
 * be passed between Android components. The parcel constructor reads fields in exactly the order
 * that writeToParcel writes them. CREATOR rebuilds instances from a Parcel.
 */
package com.norvirex.norvirex.api.request

import android.os.Parcel
import android.os.Parcelable

class AddMarketPlaceDateRequestKt() :
    Parcelable {
    var marketPlaceId: Int? = -1
    var categoryId: Int? = 0
    var subCategoryId: String? = ""
    var title: String? = ""
    var description: String? = ""
    var price: String? = ""
    var tags: String? = ""
    var cityIds: String? = ""
    var contactType: String? = ""
    var countryCode: String? = ""
    var mobile: String? = ""
    var email: String? = ""
    var website: String? = ""
    var actionButtonName: String? = ""
    var isPublish: Int? = 0
    var isDraft: Int? = 0


    /**
     * Reads fields in the same sequence that writeToParcel writes them. Reordering or adding a
     * field on only one side shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        // readValue returns the boxed value or null, and the safe cast gives null on a type
        // mismatch. So a null written for marketPlaceId comes back as null, not -1.
        marketPlaceId = parcel.readValue(Int::class.java.classLoader) as? Int
        categoryId = parcel.readValue(Int::class.java.classLoader) as? Int
        subCategoryId = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        price = parcel.readString()
        tags = parcel.readString()
        cityIds = parcel.readString()
        contactType = parcel.readString()
        countryCode = parcel.readString()
        mobile = parcel.readString()
        email = parcel.readString()
        website = parcel.readString()
        actionButtonName = parcel.readString()
        isPublish = parcel.readValue(Int::class.java.classLoader) as? Int
        isDraft = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Ints go through writeValue, which records the type and accepts null. Strings use
     * writeString, which also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(marketPlaceId)
        parcel.writeValue(categoryId)
        parcel.writeString(subCategoryId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(price)
        parcel.writeString(tags)
        parcel.writeString(cityIds)
        parcel.writeString(contactType)
        parcel.writeString(countryCode)
        parcel.writeString(mobile)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeString(actionButtonName)
        parcel.writeValue(isPublish)
        parcel.writeValue(isDraft)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AddMarketPlaceDateRequestKt(marketPlaceId=$marketPlaceId, " +
                "categoryId=$categoryId, subCategoryId=$subCategoryId, title=$title, " +
                "description=$description, price=$price, tags=$tags, cityIds=$cityIds, " +
                "contactType=$contactType, countryCode=$countryCode, mobile=$mobile, " +
                "email=$email, website=$website, actionButtonName=$actionButtonName, " +
                "isPublish=$isPublish, isDraft=$isDraft)"
    }

    /**
     * The Parcelable machinery looks up a field named CREATOR. newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<AddMarketPlaceDateRequestKt> {
        override fun createFromParcel(parcel: Parcel): AddMarketPlaceDateRequestKt {
            return AddMarketPlaceDateRequestKt(parcel)
        }

        override fun newArray(size: Int): Array<AddMarketPlaceDateRequestKt?> {
            return arrayOfNulls(size)
        }
    }
}
