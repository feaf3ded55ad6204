package com.norvirex.norvirex.api;

/**
 * App-wide constants: the association the app is built for (0 for none, so requests send -1)
 * and the social pages the about screens open.
 */
public class GlobalConstant {
    public static int ASSOCIATION_ID = 0;
    public static final String FACEBOOK_URL = "https://www.facebook.com/";
    public static final String TWITTER_URL = "https://twitter.com/";
    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String YOUTUBE_URL = "https://www.youtube.com/";
}
