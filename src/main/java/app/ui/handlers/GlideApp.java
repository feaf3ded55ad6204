package app.ui.handlers;

import android.content.Context;

/**
 * Static entry points that cast the com.bumptech.glide.Glide results to GlideRequests.
 */
public final class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequests with(androidx.fragment.app.FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }
}
