package com.google.android.gms.maps.model;

/** Stand-in of the maps SDK's icon factory: a plain stand-in of the map renderer/service. */
public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
