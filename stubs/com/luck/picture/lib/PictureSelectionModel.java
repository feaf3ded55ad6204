// Replacement for PictureSelector's options builder; forResult opens PictureSelectorActivity with them.
package com.luck.picture.lib;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    static final String THEME = "theme";
    static final String MIME_TYPE = "mime_type";
    static final String MAX = "max_select";
    static final String MIN = "min_select";
    static final String SPAN_COUNT = "span_count";
    static final String MODE = "selection_mode";
    static final String SELECTED = "selected";

    private final PictureSelector selector;
    private final Bundle options = new Bundle();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        options.putInt(MIME_TYPE, mimeType);
        options.putInt(MAX, 9);
        options.putInt(MIN, 0);
        options.putInt(SPAN_COUNT, 4);
        options.putInt(MODE, PictureConfig.MULTIPLE);
    }

    private PictureSelectionModel flag(String name, boolean value) {
        options.putBoolean(name, value);
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        options.putInt(THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        options.putInt(MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        options.putInt(MIN, min);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        options.putInt(SPAN_COUNT, spanCount);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        options.putInt(MODE, mode);
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        options.putString("image_format", suffix);
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        options.putInt("override_width", width);
        options.putInt("override_height", height);
        return this;
    }

    /**
     * Aspect ratio and the crop flags below are only stored in the options; the picker here never
     * crops, whereas the real PictureSelector opens a cropping screen when enableCrop is true.
     */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        options.putInt("aspect_x", x);
        options.putInt("aspect_y", y);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        options.putInt("minimum_compress_size", kb);
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return flag("preview_image", enable);
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return flag("preview_video", enable);
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return flag("preview_audio", enable);
    }

    /**
     * Stored but never read by this stub's picker, whose grid has no camera cell; the real picker
     * shows a capture tile first when this is true.
     */
    public PictureSelectionModel isCamera(boolean enable) {
        return flag("camera", enable);
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return flag("zoom_anim", enable);
    }

    public PictureSelectionModel isGif(boolean enable) {
        return flag("gif", enable);
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return flag("crop", enable);
    }

    public PictureSelectionModel compress(boolean enable) {
        return flag("compress", enable);
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return flag("sync", sync);
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return flag("hide_bottom_controls", hide);
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return flag("free_style_crop", enable);
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return flag("circle_dimmed_layer", enable);
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return flag("show_crop_frame", show);
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return flag("show_crop_grid", show);
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return flag("click_sound", enable);
    }

    /** Media already picked, shown as selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selected.clear();
        if (media != null) {
            selected.addAll(media);
        }
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtras(options);
        intent.putParcelableArrayListExtra(SELECTED, selected);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
