package com.google.android.gms.maps;

/** Stand-in of the maps SDK's map controls: a plain stand-in of the map renderer/service. */
public final class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
