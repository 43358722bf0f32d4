package com.google.android.gms.cast;

/** Stand-in for the cast SDK's queue item: its id only. */
public class MediaQueueItem {

    private final int itemId;

    public MediaQueueItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
