/*
 * Handles completion of a task that stops the remote display. It logs success or failure on the
 * owning CastRemoteDisplayLocalService, then passes null to that service through access$6100 in
 * both cases.
 */
package com.google.android.gms.cast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService zzekd;

    zzaa(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.zzekd = castRemoteDisplayLocalService;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.zzekd.zzdo("remote display stopped");
        } else {
            this.zzekd.zzdo("Unable to stop the remote display, result unsuccessful");
        }
        CastRemoteDisplayLocalService.access$6100(this.zzekd, null);
    }
}
