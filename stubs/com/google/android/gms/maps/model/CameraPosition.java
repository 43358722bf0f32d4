package com.google.android.gms.maps.model;

/** Stand-in of the maps SDK's camera position: a plain stand-in of the map renderer/service. */
public final class CameraPosition {

    public static final class Builder {

        public Builder target(LatLng target) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition();
        }
    }
}
