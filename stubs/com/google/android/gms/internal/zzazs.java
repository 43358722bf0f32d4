package com.google.android.gms.internal;

/** Stand-in for the cast SDK's exception for a request that cannot be sent. */
public class zzazs extends Exception {

    public zzazs(String message) {
        super(message);
    }
}
