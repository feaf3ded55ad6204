/*
 * Holds one marketplace category and its nested sub-categories. Gson fills the snake_case fields
 * from JSON, while isSelected, which has only @Expose, maps under its own name. The Parcel
 * constructor and writeToParcel move all seven fields in the same order, and CREATOR builds
 * instances and arrays from a Parcel. The SubCategoryData entries travel inside their list, so the
 * whole tree is parcelled together.
 */
package com.norvirex.norvirex.marketplace.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryData() : Parcelable {
    @SerializedName("category_master_id")
    @Expose
    var categoryMasterId: Int? = 0

    @SerializedName("category_name")
    @Expose
    var categoryName: String? = ""

    @SerializedName("category_desc")
    @Expose
    var categoryDesc: String? = ""

    @SerializedName("category_photo")
    @Expose
    var categoryPhoto: String? = ""

    @SerializedName("display_order")
    @Expose
    var displayOrder: Int? = 0

    @SerializedName("sub_category_data")
    @Expose
    var subCategoryData: ArrayList<SubCategoryData>? = arrayListOf()

    @Expose
    var isSelected: Boolean? = false

    /**
     * The order must match writeToParcel: id, name, description, photo, display order,
     * sub-categories, isSelected. Moving one read would put the wrong value into every field after
     * it.
     */
    constructor(parcel: Parcel) : this() {
        categoryMasterId = parcel.readValue(Int::class.java.classLoader) as Int?
        categoryName = parcel.readValue(String::class.java.classLoader) as String?
        categoryDesc = parcel.readValue(String::class.java.classLoader) as String?
        categoryPhoto = parcel.readValue(String::class.java.classLoader) as String?
        displayOrder = parcel.readValue(Int::class.java.classLoader) as Int?
        parcel.readList(subCategoryData as MutableList<*>?, SubCategoryData::class.java.classLoader)
        isSelected = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(categoryMasterId)
        parcel.writeValue(categoryName)
        parcel.writeValue(categoryDesc)
        parcel.writeValue(categoryPhoto)
        parcel.writeValue(displayOrder)
        // writeList writes each SubCategoryData with writeValue, and readList in the constructor
        // rebuilds them using SubCategoryData's class loader.
        parcel.writeList(subCategoryData as List<*>?)
        parcel.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(parcel: Parcel): CategoryData {
            return CategoryData(parcel)
        }

        override fun newArray(size: Int): Array<CategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
