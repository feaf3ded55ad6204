/*
 * Carries a ground's id and its coordinates, all as Strings, so no numeric parsing or range check
 * happens here.
 */
package com.norvirex.norvirex.api.request;

/**
 * Request body setting a ground's location.
 */
public class SetGroundLatLongRequest {
    public String latitude;
    public String longitude;
    public String groundId;

    public SetGroundLatLongRequest(String latitude, String longitude, String groundId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.groundId = groundId;
    }
}
