package com.norvirex.norvirex.model;

/**
 * Kinds of media a player registration picks.
 */
public class PlayerMediaModel {
    public static final int MEDIA_TYPE_PHOTO = 1;
}
