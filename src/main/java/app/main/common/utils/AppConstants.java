package app.main.common.utils;

/**
 * Preference file and key names, and the extras that carry insight graphs to their screens.
 * The file names are the app's one preference store (see PrefKeys); the profile photo key is the
 * one the profile screens read.
 */
public final class AppConstants {

    public static final String PREF_NAME = "app_prefs";
    public static final String APP_PREF = "app_prefs";
    public static final String pref_news_feed = "app_prefs";
    public static final String PREF_USER = "app_prefs";
    public static final String PROFILE_PHOTO_URL = "profile_photo_path";

    public static final String OUT_BETWEEN = "out_between";
    public static final String OUT_TYPE = "out_type";
    public static final String PLAYING_POSITION = "playing_position";
    public static final String PLAYING_STYLE = "playing_style";
    public static final String WAGON_WHEEL_DATA = "wagon_wheel_data";

    private AppConstants() {
    }
}
