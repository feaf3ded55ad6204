package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title of the FAQ list (view type 0).
 */
public class FaqsSectionModel implements MultiItemEntity {
    public static final int TYPE = 0;

    public String title;

    public FaqsSectionModel(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
