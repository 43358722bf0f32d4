/*
 * Checks the video list screen. Rows from VideoTable appear with their title and description.
 * Tapping a row sends a view intent for its URL to the YouTube app package. An empty table gives
 * an alert.
 */
package com.telleza.ranegroup.catalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    /**
     * Builds and sets up the screen, then idles so the list is filled before the caller reads it.
     */
    private static VideoList open() {
        VideoList activity = Robolectric.buildActivity(VideoList.class).setup().get();
        Ui.idle();
        return activity;
    }

    @Test
    public void listsVideosAndATapOpensTheUrlInYouTube() throws Exception {
        Backend.execute("insert into VideoTable(VideoName, Video_Description, VideoUrl) values(?, ?, ?)",
                "Fitting brake shoes", "Step by step", "https://www.youtube.com/watch?v=abc123");
        Backend.execute("insert into VideoTable(VideoName, Video_Description, VideoUrl) values(?, ?, ?)",
                "Clutch care", "Daily checks", "https://www.youtube.com/watch?v=def456");
        VideoList activity = open();

        ListView list = activity.findViewById(R.id.videolist);
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 is the second video inserted, so the list keeps the table's insertion order
        // here.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Clutch care", ((TextView) row.findViewById(R.id.videotitle)).getText().toString());
        assertEquals("Daily checks", ((TextView) row.findViewById(R.id.videodescrption)).getText().toString());

        // The click goes to the row's videolayout child, not to the row root.
        row.findViewById(R.id.videolayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent must use ACTION_VIEW, target the YouTube package and carry the second video's
        // URL as its data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals("https://www.youtube.com/watch?v=def456", intent.getDataString());
    }

    @Test
    public void emptyTableSaysNoVideo() {
        open();
        // With no rows the screen shows an alert, not a silent empty list.
        assertEquals("Sorry! No Video available", Ui.alertText());
    }
}
