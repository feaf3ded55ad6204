// Stand-in for the Places compat entry point.
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient();
    }
}
