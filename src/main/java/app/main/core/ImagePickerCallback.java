package app.main.core;

import app.ui.handlers.LoadCallbacks;

/**
 * The photo-source chooser's choices (AppUtils.showImageChooser) under the names a seller's profile screen handles
 * them: camera is onFinish, gallery is onGallerySelected.
 */
public interface ImagePickerCallback extends LoadCallbacks {
    void onGallerySelected();

    void onCancel();

    void onDismiss();

    @Override
    default void onLoadStart() {
        onGallerySelected();
    }

    @Override
    default void onFailure() {
        onGallerySelected();
    }

    @Override
    default void onSuccess() {
    }
}
