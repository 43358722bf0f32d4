package com.google.android.gms.maps;

/** Stand-in of the maps SDK's camera move: a plain stand-in of the map renderer/service. */
public final class CameraUpdate {
}
