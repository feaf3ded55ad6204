package com.norvirex.norvirex.model;

/**
 * Kinds of media upload the API takes.
 */
public class UploadMedia {
    /** A photo of the user's own profile or service. */
    public static final int USER_MEDIA = 1;
}
