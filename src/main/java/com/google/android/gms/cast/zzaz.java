/*
 * Moves the queue item whose id is zzeng to position zzenh. zza runs under the player's mLock and
 * looks up the item's current index. It settles the no-op and invalid cases with a status result
 * right away; otherwise it sends a reorder request naming the item to insert before.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzayy;
import com.google.android.gms.internal.zzazs;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

final class zzaz extends RemoteMediaPlayer.zzb {
    private RemoteMediaPlayer zzemp;
    private int zzeng;
    private int zzenh;
    private GoogleApiClient zzemq;
    private JSONObject zzemw;

    zzaz(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, int newIndex, GoogleApiClient apiClient, JSONObject customData) {
        super(googleApiClient);
        this.zzemp = remoteMediaPlayer;
        this.zzeng = itemId;
        this.zzenh = newIndex;
        this.zzemq = apiClient;
        this.zzemw = customData;
    }

    @Override
    protected final void zza(zzayy apiClientImpl) {
        synchronized (this.zzemp.mLock) {
            // A result of -1 from zzbb is treated as the item not being in the queue, so the call
            // ends with SUCCESS and nothing is sent.
            int currentIndex = this.zzemp.zzbb(this.zzeng);
            if (currentIndex == -1) {
                setResult(zzb(new Status(CommonStatusCodes.SUCCESS)));
                return;
            }
            if (this.zzenh < 0) {
                setResult(zzb(new Status(2001, String.format(Locale.ROOT, "Invalid request: Invalid newIndex %d.", this.zzenh))));
            } else if (currentIndex == this.zzenh) {
                setResult(zzb(new Status(CommonStatusCodes.SUCCESS)));
            } else {
                // Moving forward: the item is inserted before the one after the target slot
                int i = this.zzenh;
                // Example: moving the item at index 1 to index 3 gives i = 4, so it goes before
                // the item now at 4. Once it leaves slot 1 the items after it shift down, and it
                // lands at 3. When moving backward, i stays as given.
                if (this.zzenh > currentIndex) {
                    i++;
                }
                MediaQueueItem queueItem = this.zzemp.getMediaStatus().getQueueItem(i);
                // When no queue item is found at i, 0 is sent as the insert-before id.
                int itemId = queueItem != null ? queueItem.getItemId() : 0;
                // zzemk holds this client only while the request is sent. The finally block resets
                // it to null, even when sending fails.
                this.zzemp.zzemk.zzb(this.zzemq);
                try {
                    this.zzemp.zzemj.zza(zzenq, new int[]{this.zzeng}, itemId, this.zzemw);
                } catch (IOException | zzazs e) {
                    // Send failures are turned into a status 2100 result and are not rethrown.
                    setResult(zzb(new Status(2100)));
                } finally {
                    this.zzemp.zzemk.zzb(null);
                }
            }
        }
    }
}
