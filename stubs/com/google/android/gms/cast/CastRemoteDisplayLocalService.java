package com.google.android.gms.cast;

import android.util.Log;

/**
 * Stand-in for the cast SDK's remote display service: only the members that zzaa calls. No cast
 * device is reached; the service keeps the display that the stop callback hands it.
 */
public class CastRemoteDisplayLocalService {

    private Object display;

    void zzdo(String message) {
        Log.d("CastRemoteDisplay", message);
    }

    static void access$6100(CastRemoteDisplayLocalService service, Object display) {
        service.display = display;
    }
}
