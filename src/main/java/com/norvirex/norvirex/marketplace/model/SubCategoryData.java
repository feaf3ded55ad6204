package com.norvirex.norvirex.marketplace.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sub category of the marketplace screens, read from the API's JSON by Gson.
 */
public class SubCategoryData {
    @SerializedName("is_selected")
    @Expose
    private boolean isSelected;
    @SerializedName("sub_category_master_id")
    @Expose
    private int subCategoryMasterId;
    @SerializedName("sub_category_name")
    @Expose
    private String subCategoryName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSubCategoryMasterId() {
        return subCategoryMasterId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    /** The chip's title, as ChipCloud.addChips labels a chip. */
    @Override
    public String toString() {
        return subCategoryName;
    }
}
