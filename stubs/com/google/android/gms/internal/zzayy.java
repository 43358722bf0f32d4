package com.google.android.gms.internal;

/** Stand-in for the cast SDK's client implementation that requests run on; nothing is called on it. */
public class zzayy {
}
