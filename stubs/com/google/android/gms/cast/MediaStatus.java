package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the cast SDK's media status: the queue that the player knows. */
public class MediaStatus {

    final List<MediaQueueItem> queue = new ArrayList<>();

    /** The item at that index, or null past either end. */
    public MediaQueueItem getQueueItem(int index) {
        return index >= 0 && index < queue.size() ? queue.get(index) : null;
    }
}
