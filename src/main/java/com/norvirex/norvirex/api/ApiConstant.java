/*
 * Holds each JSON key as a NAME constant inside its own nested class, so callers write
 * ApiConstant.Countries.NAME and similar. The outer class has no instances.
 */
package com.norvirex.norvirex.api;

/**
 * Keys of the backend's JSON: the master-data lists of a metadata page, and the fields of a
 * profile update answer.
 */
public final class ApiConstant {

    /**
     * Private, so the class serves only as a namespace for the constants.
     */
    private ApiConstant() {
    }

    public static final class Countries {
        public static final String NAME = "countries";
    }

    public static final class States {
        public static final String NAME = "states";
    }

    public static final class Cities {
        public static final String NAME = "cities";
    }

    public static final class Grounds {
        public static final String NAME = "grounds";
    }

    public static final class ExtraTypes {
        public static final String NAME = "extra_types";
    }

    public static final class BowlingTypes {
        public static final String NAME = "bowling_types";
    }

    public static final class PlayingRoles {
        public static final String NAME = "playing_roles";
    }

    public static final class DismissTypes {
        public static final String NAME = "dismiss_types";
    }

    public static final class Skills {
        public static final String NAME = "skills";
    }

    public static final class MatchNoteTypes {
        public static final String NAME = "match_note_types";
    }

    /**
     * This holder carries a field key rather than a list name, hence CITY_ID instead of NAME.
     */
    public static final class UpdateUserProfile {
        public static final String CITY_ID = "city_id";
    }
}
