/*
 * Holds string constants only: preference file names, preference keys and intent extra names. Many
 * constants are aliases that share one value, so code using different names still reaches the same
 * file or entry. Across all file-name constants there are four distinct file values:
 * account_preferences, app_prefs, tournament_prefs and update_profile_prefs. Changing the value of
 * one alias moves its callers away from data written through the others.
 */
package com.norvirex.android.util;

/**
 * Names of the app's preference files and of the keys and intent extras stored under them.
 * Every file name that the callers use for one store (the same keys are written under one name and
 * read under another) holds the same value; keys used for one value under several names hold one key.
 */
public final class PrefKeys {

    // preference files
    public static final String ACCOUNT_PREFERENCES = "account_preferences";
    /**
     * Every file name from here to userPrefs resolves to app_prefs, except TOURNAMENT_PREFS and
     * UPDATE_PROFILE_PREFS. All of these aliases therefore share one file and one key namespace.
     */
    public static final String APP_PREF = "app_prefs";
    public static final String APP_PREFERENCES = "app_prefs";
    public static final String APP_PREFS = "app_prefs";
    public static final String ECO_PREFS = "app_prefs";
    public static final String ECO_SYSTEM_CITY = "app_prefs";
    public static final String HELP_PREFS = "app_prefs";
    public static final String INSIGHTS = "app_prefs";
    public static final String MAIN_PREFS = "app_prefs";
    public static final String MATCH_SCORING = "app_prefs";
    public static final String MATCH_SETTINGS = "app_prefs";
    public static final String NO_BALL_ZERO_RUN = "app_prefs";
    public static final String PHOTO_PREFS = "app_prefs";
    public static final String PIN_PREFS = "app_prefs";
    public static final String PREFS = "app_prefs";
    public static final String PREFS_NAME = "app_prefs";
    public static final String PREF_APP_NAME = "app_prefs";
    public static final String PREF_DEFAULT = "app_prefs";
    public static final String PREF_FEED_DETAILS_KEY = "app_prefs";
    public static final String PREF_FILE = "app_prefs";
    public static final String PREF_FILE_NAME = "app_prefs";
    public static final String PREF_MATCH_SETTINGS = "app_prefs";
    public static final String PREF_MEDIA = "app_prefs";
    public static final String PREF_NAME = "app_prefs";
    public static final String PREF_PIN = "app_prefs";
    public static final String PREF_PROFILE = "app_prefs";
    public static final String PREF_SESSION = "app_prefs";
    public static final String PROFILE_PREFS = "app_prefs";
    public static final String SPONSOR_DATA = "app_prefs";
    public static final String TAB_HELP = "app_prefs";
    /**
     * This is a separate file, so keys written here are not seen through the app_prefs aliases.
     */
    public static final String TOURNAMENT_PREFS = "tournament_prefs";
    /**
     * This is also a separate file from app_prefs.
     */
    public static final String UPDATE_PROFILE_PREFS = "update_profile_prefs";
    public static final String USER_PREFS = "app_prefs";
    public static final String appPrefs = "app_prefs";
    public static final String matchPrefs = "app_prefs";
    public static final String prefsName = "app_prefs";
    public static final String profilePrefs = "app_prefs";
    public static final String suggestedBowlingOrder = "app_prefs";
    public static final String userPrefs = "app_prefs";

    // keys and extras
    public static final String ACCOUNT_KEY = "account_key";
    /**
     * None of the extra_ values equals any preference key string.
     */
    public static final String EXTRA_EXTERNAL_ID = "extra_external_id";
    public static final String EXTRA_EXTERNAL_TABLE = "extra_external_table";
    public static final String EXTRA_FILE_PATH = "extra_file_path";
    public static final String EXTRA_GALLERY = "extra_gallery";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_IS_IN_MATCH = "extra_is_in_match";
    public static final String EXTRA_IS_IN_SCORING = "extra_is_in_scoring";
    public static final String EXTRA_SERIALIZABLE = "extra_serializable";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * image_path is a different entry from the eleven profile_photo_path aliases.
     */
    public static final String IMAGE_PATH = "image_path";
    /**
     * IS_APP_RATED, KEY_APP_RATED and RATING_DONE all name the app_rated entry.
     */
    public static final String IS_APP_RATED = "app_rated";
    /**
     * IS_RATING_ENABLED, KEY_SHOW_RATE_DIALOG, RATING_ENABLED and showRatingDialog all name
     * show_rate_dialog.
     */
    public static final String IS_RATING_ENABLED = "show_rate_dialog";
    public static final String KEY_APP_RATED = "app_rated";
    /**
     * This is one of eleven constants holding profile_photo_path. Writing through any one of them
     * overwrites the value seen by all the others in the same file.
     */
    public static final String KEY_AVATAR_PATH = "profile_photo_path";
    /**
     * Shares ball_type with TOURNAMENT_BALL_TYPE. The two reach one entry only when they are used
     * with the same file.
     */
    public static final String KEY_BALL_TYPE = "ball_type";
    public static final String KEY_CAPTURED_IMAGE = "profile_photo_path";
    /**
     * Shares city with TOURNAMENT_CITY, with the same file caveat.
     */
    public static final String KEY_CITY = "city";
    /**
     * Shares ground with TOURNAMENT_GROUND, with the same file caveat.
     */
    public static final String KEY_GROUND = "ground";
    /**
     * Same entry as STANDINGS_SETUP_KEY.
     */
    public static final String KEY_GROUPS_ADDED = "key_groups_added";
    public static final String KEY_IMAGE_PATH = "profile_photo_path";
    /**
     * KEY_INSIGHTS_ACCESS, KEY_INSIGHTS_INTRO, KEY_SHOW_PRO_INTRO, SHOW_INSIGHTS_INTRO and
     * insightsIntroShownKey are five names for show_insights_intro.
     */
    public static final String KEY_INSIGHTS_ACCESS = "show_insights_intro";
    public static final String KEY_INSIGHTS_INTRO = "show_insights_intro";
    public static final String KEY_INTRO = "key_intro";
    public static final String KEY_IS_FIRST_TIME = "is_first_time";
    public static final String KEY_MAIN_SHOWN = "key_main_shown";
    public static final String KEY_OVERS = "key_overs";
    public static final String KEY_PENDING_PHOTO_PATH = "profile_photo_path";
    public static final String KEY_PROFILE_FLOW_STARTED = "profile_flow_started";
    /**
     * KEY_RATE_DIALOG_SHOWN_AT, LAST_RATING_PROMPT_TIME, LAST_RATING_TIME and ratingDialogTime all
     * name rate_dialog_shown_at.
     */
    public static final String KEY_RATE_DIALOG_SHOWN_AT = "rate_dialog_shown_at";
    /**
     * Same entry as STANDINGS_SHOWN_KEY.
     */
    public static final String KEY_ROUNDS_ADDED = "key_rounds_added";
    /**
     * Same entry as SCORING_HELP_SHOWN.
     */
    public static final String KEY_SCORING_HELP_SHOWN = "scoring_help_shown";
    public static final String KEY_SCORING_MODE = "key_scoring_mode";
    public static final String KEY_SELECTED_IMAGE_PATH = "profile_photo_path";
    public static final String KEY_SHOW_PRO_INTRO = "show_insights_intro";
    public static final String KEY_SHOW_RATE_DIALOG = "show_rate_dialog";
    public static final String KEY_TAB_HELP_SHOWN = "key_tab_help_shown";
    public static final String LAST_RATING_PROMPT_TIME = "rate_dialog_shown_at";
    public static final String LAST_RATING_TIME = "rate_dialog_shown_at";
    public static final String PHOTO_KEY = "profile_photo_path";
    public static final String PREF_KEY_TOKEN = "pref_key_token";
    public static final String PROFILE_PHOTO_PATH = "profile_photo_path";
    public static final String RATING_DONE = "app_rated";
    public static final String RATING_ENABLED = "show_rate_dialog";
    public static final String SCORING_HELP_SHOWN = "scoring_help_shown";
    public static final String SHOW_INSIGHTS_INTRO = "show_insights_intro";
    public static final String SPONSOR_LIMIT_REACHED = "sponsor_limit_reached";
    public static final String STANDINGS_SETUP_KEY = "key_groups_added";
    public static final String STANDINGS_SHOWN_KEY = "key_rounds_added";
    public static final String TOURNAMENT_BALL_TYPE = "ball_type";
    public static final String TOURNAMENT_CITY = "city";
    public static final String TOURNAMENT_GROUND = "ground";
    public static final String UPDATE_PROFILE_DATA = "update_profile_data";
    public static final String USER_IMAGE_PATH = "profile_photo_path";
    public static final String USER_KEY = "user_key";
    public static final String USER_NORVIREX_ID = "user_norvirex_id";
    public static final String imagePath = "profile_photo_path";
    public static final String insightsIntroShownKey = "show_insights_intro";
    /**
     * photo_path is distinct from profile_photo_path, so this reads a different entry from the
     * photo-path aliases above.
     */
    public static final String photoPath = "photo_path";
    public static final String profileImagePathKey = "profile_photo_path";
    public static final String profilePhotoKey = "profile_photo_path";
    public static final String ratingDialogTime = "rate_dialog_shown_at";
    public static final String showRatingDialog = "show_rate_dialog";

    /**
     * The private constructor means there are no instances, only the constants.
     */
    private PrefKeys() {
    }
}
