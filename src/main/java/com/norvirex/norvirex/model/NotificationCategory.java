/*
 * Holds one notification category or sub-category row read from a JSON object, with its on/off
 * state kept as a boolean that screens can change in place.
 */
package com.norvirex.norvirex.model;

import org.json.JSONObject;

/**
 * The notification category of the notifications screens, read from the API's JSON.
 */
public class NotificationCategory {
    private String categoryDescription;
    private int categoryId;
    private String categoryName;
    private boolean isActive;
    private String photo;
    private String subCategoryDesc;
    private int subCategoryId;
    private String subCategoryName;

    /**
     * Missing keys give 0 or empty strings, so an object without sub-category keys yields a
     * subCategoryId of 0.
     */
    public NotificationCategory(JSONObject json) {
        categoryDescription = json.optString("category_description");
        categoryId = json.optInt("category_id");
        categoryName = json.optString("category_name");
        // Only a value of 1 counts as active: 0, 2 or a missing key give false.
        isActive = json.optInt("is_active") == 1;
        photo = json.optString("photo");
        subCategoryDesc = json.optString("sub_category_desc");
        subCategoryId = json.optInt("sub_category_id");
        subCategoryName = json.optString("sub_category_name");
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Changes only this object's in-memory state; the class has no way to write it back to JSON.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSubCategoryDesc() {
        return subCategoryDesc;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }
}
