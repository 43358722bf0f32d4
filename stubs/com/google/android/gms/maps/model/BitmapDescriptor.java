package com.google.android.gms.maps.model;

/** Stand-in of the maps SDK's marker icon: a plain stand-in of the map renderer/service. */
public final class BitmapDescriptor {
}
