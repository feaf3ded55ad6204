// Stand-in for the Places compat place (the Places SDK is not served here): id, name, address, position, phone, rating.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();

    CharSequence getPhoneNumber();

    float getRating();
}
