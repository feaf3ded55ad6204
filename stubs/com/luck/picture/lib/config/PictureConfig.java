// Replacement for PictureSelector's constants: selection modes, request code, result extra.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_CONFIG = "extra_picture_config";

    private PictureConfig() {
    }
}
