package app.ui.handlers;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. It adds nothing to AppGlideModule; Glide finds it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl.
 */
public final class NorviRexGlideModule extends AppGlideModule {
}
