package com.google.android.gms.maps;

/** Stand-in of the maps SDK's ready callback: a plain stand-in of the map renderer/service. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
