package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list of sponsors, under their category: a header, or one item.
 */
public class SponsorSection extends SectionEntity<SponsorModel> {

    public SponsorSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SponsorSection(SponsorModel item) {
        super(item);
    }
}
