package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzayy;
import com.google.android.gms.internal.zzazs;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Stand-in for the cast SDK's media player: the members that zzaz calls. There is no cast device;
 * the queue lives in the player's MediaStatus, and a reorder request is applied to it directly.
 */
public class RemoteMediaPlayer {

    final Object mLock = new Object();
    final MediaStatus mediaStatus = new MediaStatus();
    final QueueChannel zzemj = new QueueChannel();
    final ClientHolder zzemk = new ClientHolder();

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    /** Index in the queue of the item with that id, or -1. */
    int zzbb(int itemId) {
        for (int i = 0; i < mediaStatus.queue.size(); i++) {
            if (mediaStatus.queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    /** The client that the next request goes through. */
    static class ClientHolder {
        GoogleApiClient client;

        void zzb(GoogleApiClient client) {
            this.client = client;
        }
    }

    /** Sends queue requests; here, moves the items before the one with insertBeforeId (0: to the end). */
    class QueueChannel {
        void zza(Object tracker, int[] itemIds, int insertBeforeId, JSONObject customData) throws IOException, zzazs {
            for (int itemId : itemIds) {
                int index = zzbb(itemId);
                if (index == -1) {
                    throw new zzazs("No item with id " + itemId);
                }
                MediaQueueItem item = mediaStatus.queue.remove(index);
                int before = insertBeforeId == 0 ? -1 : zzbb(insertBeforeId);
                mediaStatus.queue.add(before == -1 ? mediaStatus.queue.size() : before, item);
            }
        }
    }

    /** A request of the player: zza runs it; its result is a Status. */
    abstract static class zzb {
        protected final Object zzenq = new Object();
        Status result;

        zzb(GoogleApiClient client) {
        }

        protected abstract void zza(zzayy apiClientImpl);

        protected Status zzb(Status status) {
            return status;
        }

        protected void setResult(Status status) {
            this.result = status;
        }
    }
}
