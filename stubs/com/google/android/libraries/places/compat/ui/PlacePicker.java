// Stand-in for the Places compat place picker: opens PlacePickerActivity and reads a picked place back from the result extras.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;

public final class PlacePicker {
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_LAT = "place_lat";
    public static final String EXTRA_PLACE_LNG = "place_lng";
    public static final String EXTRA_PLACE_PHONE = "place_phone";
    public static final String EXTRA_PLACE_RATING = "place_rating";

    private PlacePicker() {
    }

    public static class IntentBuilder {
        /**
         * This stub launches the local PlacePickerActivity, whose onCreate cancels and closes at
         * once, so no place comes back this way.
         */
        public Intent build(Activity activity) {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }

    /** The place in the picker's result, or null when none was picked. */
    public static Place getPlace(Context context, final Intent data) {
        if (data == null || !data.hasExtra(EXTRA_PLACE_ID)) {
            return null;
        }
        return new Place() {
            @Override
            public String getId() {
                return data.getStringExtra(EXTRA_PLACE_ID);
            }

            @Override
            public CharSequence getName() {
                return data.getStringExtra(EXTRA_PLACE_NAME);
            }

            @Override
            public CharSequence getAddress() {
                return data.getStringExtra(EXTRA_PLACE_ADDRESS);
            }

            @Override
            public LatLng getLatLng() {
                // Missing coordinates read as (0, 0) in this stub, because each extra falls back
                // to 0.
                return new LatLng(data.getDoubleExtra(EXTRA_PLACE_LAT, 0d), data.getDoubleExtra(EXTRA_PLACE_LNG, 0d));
            }

            @Override
            public CharSequence getPhoneNumber() {
                return data.getStringExtra(EXTRA_PLACE_PHONE);
            }

            @Override
            public float getRating() {
                return data.getFloatExtra(EXTRA_PLACE_RATING, -1f);
            }
        };
    }
}
