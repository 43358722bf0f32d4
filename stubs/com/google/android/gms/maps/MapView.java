package com.google.android.gms.maps;

/** Stand-in of the maps SDK's map view (only a field's type here): a plain stand-in of the map renderer/service. */
public class MapView {
}
