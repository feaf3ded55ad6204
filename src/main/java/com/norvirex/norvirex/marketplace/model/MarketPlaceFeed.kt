/*
 * Models one row of a marketplace feed list and lets it pass between Android components as a
 * Parcelable. A row is either a post built from a server JSON object or a city header built from
 * two strings. The JSON constructor fills counters and flags with org.json opt defaults and maps
 * the nested "data" object with Gson. itemType tells a multi-item adapter which kind of row it is
 * showing. writeToParcel and the Parcel constructor must keep one field order, since values are
 * read back by position.
 */
package com.norvirex.norvirex.marketplace.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.norvirex.android.util.AppUtils
import com.google.gson.Gson
import com.chad.library.adapter.base.entity.MultiItemEntity
import org.json.JSONObject

class MarketPlaceFeed : Parcelable, MultiItemEntity {
    var isShowAllCities: Boolean = false
    var cities: String = ""
    var locationText: String = ""
    var id: String? = null
    var marketPlaceId: String? = null
    var publishedDate: String? = null
    var totalLikes: Int = 0
    var totalViews: Int = 0
    /**
     * isLike and isBookmark stay Ints as sent in "is_liked" and "is_bookmarked"; optInt gives 0
     * when the key is missing or not numeric.
     */
    var isLike: Int = 0
    var isBookmark: Int = 0
    var marketPlaceData: MarketPlaceData? = null
    var type: String? = null
    var subType: String? = null
    var typeId: Int = 0

    /**
     * Stays 0 until a constructor sets TYPE_POST or TYPE_HEADER, and the JSON constructor leaves
     * it 0 when "data" is absent.
     */
    override var itemType: Int = 0

    var isViewSavedCollection: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(marketPlaceId)
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(publishedDate)
        parcel.writeInt(typeId)
        parcel.writeInt(totalLikes)
        parcel.writeInt(isLike)
        parcel.writeInt(totalViews)
        parcel.writeInt(itemType)
        // A null marketPlaceData is written as a null marker, so readParcelable returns null for
        // it.
        parcel.writeParcelable(marketPlaceData, flags)
        parcel.writeString(cities)
        parcel.writeString(locationText)
        // Written boxed with writeValue, so the reader must use readValue and a cast rather than a
        // plain byte or int read.
        parcel.writeValue(isViewSavedCollection)
        parcel.writeInt(isBookmark)
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        parcel.writeByte(if (isShowAllCities) 1 else 0)
    }

    /**
     * type, subType, typeId, cities and locationText are not set here and keep their defaults.
     */
    constructor(context: Context, jsonObject: JSONObject) {
        id = jsonObject.optString("_id")
        marketPlaceId = jsonObject.optString("marketplace_id")
        // Hands the raw string to AppUtils.convertDate with an input pattern and a day-month-year,
        // 12-hour output pattern; a missing key gives optString's empty string.
        publishedDate = AppUtils.convertDate(jsonObject.optString("published_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm a")
        totalLikes = jsonObject.optInt("total_like")
        totalViews = jsonObject.optInt("total_view")
        isLike = jsonObject.optInt("is_liked")
        isBookmark = jsonObject.optInt("is_bookmarked")

        val marketPlaceDataJsonObj = jsonObject.optJSONObject("data")
        // Gson parses the object's string form into MarketPlaceData, and only then is the row
        // marked as a post.
        if (marketPlaceDataJsonObj != null) {
            val gson = Gson()

            itemType = TYPE_POST
            marketPlaceData = gson.fromJson(marketPlaceDataJsonObj.toString(), MarketPlaceData::class.java)
        }
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        marketPlaceId = parcel.readString()
        type = parcel.readString()
        subType = parcel.readString()
        publishedDate = parcel.readString()
        typeId = parcel.readInt()
        totalLikes = parcel.readInt()
        isLike = parcel.readInt()
        totalViews = parcel.readInt()
        itemType = parcel.readInt()
        marketPlaceData = parcel.readParcelable(MarketPlaceData::class.java.classLoader)
        cities = parcel.readString()
        locationText = parcel.readString()
        isViewSavedCollection = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        isBookmark = parcel.readInt()
        isShowAllCities = parcel.readByte() != 0.toByte()
    }

    constructor()
    /**
     * Builds a header row that carries only cities and location text and no post data.
     */
    constructor(cities: String, locationText: String) {
        this.cities = cities
        this.locationText = locationText
        this.itemType = TYPE_HEADER
    }

    companion object CREATOR : Parcelable.Creator<MarketPlaceFeed> {
        var TYPE_POST = 1
        var TYPE_HEADER = 2 // header

        override fun createFromParcel(parcel: Parcel): MarketPlaceFeed {
            return MarketPlaceFeed(parcel)
        }

        override fun newArray(size: Int): Array<MarketPlaceFeed?> {
            return arrayOfNulls(size)
        }
    }
}
