package com.norvirex.norvirex.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list of players of a match's teams (playing, bench), under their heading: a
 * header, or one item.
 */
public class PlayerSection extends SectionEntity<Player> {

    public PlayerSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PlayerSection(Player item) {
        super(item);
    }
}
