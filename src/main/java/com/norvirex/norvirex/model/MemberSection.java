package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list of members of a tournament's teams, under the tournament's name: a
 * header, or one item.
 */
public class MemberSection extends SectionEntity<TeamPlayers> {

    public MemberSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MemberSection(TeamPlayers item) {
        super(item);
    }
}
