package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list of a tournament's teams, under their group's name: a header, or one
 * item.
 */
public class TeamsSection extends SectionEntity<Team> {

    public TeamsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TeamsSection(Team item) {
        super(item);
    }
}
