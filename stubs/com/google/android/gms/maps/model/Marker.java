package com.google.android.gms.maps.model;

/** Stand-in of the maps SDK's marker: a plain stand-in of the map renderer/service. */
public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    /** The line the stand-in map shows for this marker: "title (lat, lng)". */
    @Override
    public String toString() {
        return options.title + " (" + options.position.latitude + ", " + options.position.longitude + ")";
    }
}
