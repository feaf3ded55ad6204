package app.ui.handlers;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to its superclass; it only gives it a named final type.
 */
public final class EmptyAdapterHolder extends AppGlideModule {
}
