package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the suggested batting order: a position title, or one suggested batsman.
 */
public class SuggestedBattingSection extends SectionEntity<SuggestedBattingPlayer> {
    public SuggestedBattingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SuggestedBattingSection(SuggestedBattingPlayer player) {
        super(player);
    }
}
