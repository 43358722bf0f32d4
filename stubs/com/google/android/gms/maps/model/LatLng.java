package com.google.android.gms.maps.model;

/** Stand-in of the maps SDK's position: a plain stand-in of the map renderer/service. */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
