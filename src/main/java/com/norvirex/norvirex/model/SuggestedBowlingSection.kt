package com.norvirex.norvirex.model

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the suggested bowling order: a team's header, or one suggested bowler.
 */
class SuggestedBowlingSection : SectionEntity<SuggestedBowlingOrderData> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(data: SuggestedBowlingOrderData) : super(data)
}
