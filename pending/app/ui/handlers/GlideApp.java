package app.ui.handlers;

import android.content.Context;

/**
 * Static entry points that cast the d.f.a.e_2 results to GlideRequests.
 */
public final class GlideApp {

    public static GlideRequests with(Context context) {
        return (GlideRequests) d.f.a.e_2.e(context);
    }

    public static GlideRequests with(b.n.a.i_2 activity) {
        return (GlideRequests) d.f.a.e_2.a(activity);
    }
}
