package com.norvirex.norvirex.model;

import android.content.Intent;

/**
 * A shortcut of the search screen: its title, its kind, and the screen it opens.
 */
public class TrendingModel {
    private final String title;
    private final String type;
    private final Intent intent;

    public TrendingModel(String title, String type, Intent intent) {
        this.title = title;
        this.type = type;
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    /** The chip cloud labels each chip with this. */
    @Override
    public String toString() {
        return title;
    }
}
