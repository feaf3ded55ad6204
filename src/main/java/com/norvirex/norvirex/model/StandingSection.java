package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list of a tournament's standings, under their group's name: a header, or
 * one item.
 */
public class StandingSection extends SectionEntity<Standing> {

    public StandingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public StandingSection(Standing item) {
        super(item);
    }
}
