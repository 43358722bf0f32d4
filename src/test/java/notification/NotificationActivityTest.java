/*
 * Checks the notification list and the error alerts of three list screens. Notification rows are
 * shown newest first, and an empty table gives an alert. After Backend.unreachable, the
 * notification and what's-new screens show the nointernetmsg string, while the video list shows
 * its own fixed text.
 */
package notification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;
import com.telleza.ranegroup.catalogue.VideoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import product.WhatsNewActivity;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    /**
     * Builds with an empty Intent and idles so the load has finished or failed before the caller
     * checks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent()).setup().get();
        Ui.idle();
        return activity;
    }

    @Test
    public void listsTheMessagesNewestFirst() throws Exception {
        Backend.execute("insert into Notification(Description) values(?)", "New brake pads in stock");
        Backend.execute("insert into Notification(Description) values(?)", "Price list updated");
        ListView list = open(NotificationActivity.class).findViewById(R.id.listView);

        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.no_descb);
            // The row inserted second must come first: row 0 is the later insert.
            assertEquals(i == 0 ? "Price list updated" : "New brake pads in stock", text.getText().toString());
        }
    }

    @Test
    public void noMessagesGiveAnAlert() {
        open(NotificationActivity.class);
        assertEquals("Sorry! No Notification available", Ui.alertText());
    }

    @Test
    public void unreachableServerGivesEachOnlineListItsErrorAlert() throws Exception {
        Backend.unreachable();
        // The message is read from resources so the test follows the string's current text.
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.nointernetmsg);
        open(NotificationActivity.class);
        assertEquals(noInternet, Ui.alertText());
        open(WhatsNewActivity.class);
        assertEquals(noInternet, Ui.alertText());
        open(VideoList.class);
        // VideoList shows a literal message rather than nointernetmsg, so it is checked on its
        // own.
        assertEquals("Please check your network connection and try again.", Ui.alertText());
    }
}
