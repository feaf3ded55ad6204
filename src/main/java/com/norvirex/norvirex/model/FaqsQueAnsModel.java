package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A question with its answer (HTML) in the FAQ list (view type 1).
 */
public class FaqsQueAnsModel implements MultiItemEntity {
    public static final int TYPE = 1;

    public String que;
    public String ans;

    public FaqsQueAnsModel(String que, String ans) {
        this.que = que;
        this.ans = ans;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
