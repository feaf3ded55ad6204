package com.norvirex.norvirex.model;



/**
 * The notification category of the notifications screens, filled by its callers.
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
