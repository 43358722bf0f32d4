/*
 * Checks the what's-new screen against rows written straight into its table. Only Active rows are
 * listed, newest first. Tapping a row's front part number opens a details screen that lists every
 * row with that part number, of any status. Database sessions are counted before each screen opens
 * and again after its loads, so a screen that leaves a session open fails the test.
 */
package product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Empties the tables so each test sees only the rows it inserts.
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    /**
     * Inserts one whatsNew row; only status, part number, front and rear part numbers and size
     * vary, and the image name is the part number plus ".jpg".
     */
    private static void part(String status, String partNo, String front, String rear, String size) throws Exception {
        Backend.execute("insert into whatsNew(Status, Vehicle_manufacturer, Vehicle_Model, Vehicle_Type, Part_Number, Description,"
                + " Front_PartNo, Rear_PartNo, Product, image, Part_Type, Size, Grade, Price) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                status, "Tata", "Ace", "LCV", partNo, "Brake shoe", front, rear, "Brakes", partNo + ".jpg", "Premium", size, "A", "450");
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new, detached row each time.
        return list.getAdapter().getView(position, null, list);
    }

    private static String texts(ListView list, int view) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            text.append(i == 0 ? "" : " | ").append(((TextView) row(list, i).findViewById(view)).getText());
        }
        return text.toString();
    }

    /** The stand-in's open sessions, once any above count have had up to 5 s to close. */
    private static int sessions(int count) throws Exception {
        int open;
        // Polls up to 100 times, 50 ms apart, until the count falls to count or below, and returns
        // the last count read, which may still be higher.
        for (int i = 0; (open = Integer.parseInt(Backend.query("select count(*) from INFORMATION_SCHEMA.SESSIONS").get(0).get(0))) > count && i < 100; i++) {
            Thread.sleep(50);
        }
        return open;
    }

    @Test
    public void activeNewestFirstAndAPartLinkListsThatPartWithZoom() throws Exception {
        part("Active", "BS100", "F100", "NA", "200x50");
        part("Inactive", "BS200", "F200", "R200", "210x50");
        part("Active", "BS300", "NA", "R300", "220x50");
        part("Inactive", "BS100", "F100", "NA", "200x60");
        // Baseline: waits until at most one session is open and keeps the count it then reads.
        int sessions = sessions(1);
        WhatsNewActivity activity = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        Ui.idle();
        // The list's loads must leave no session open beyond the baseline.
        assertEquals(sessions, sessions(sessions));

        ListView list = activity.findViewById(R.id.listView);
        // BS300 was inserted after BS100, so newest first puts it on top; both Inactive rows are
        // left out.
        assertEquals("BS300 | BS100", texts(list, R.id.parttxt));
        assertEquals("NA | F100", texts(list, R.id.fronttxt));

        // Row 1 is BS100, and its front part cell starts the details screen.
        row(list, 1).findViewById(R.id.fronttxt).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsNewProduct_More_Details.class.getName(), intent.getComponent().getClassName());
        WhatsNewProduct_More_Details details = Robolectric.buildActivity(WhatsNewProduct_More_Details.class, intent).setup().get();
        Ui.idle();
        assertEquals(sessions, sessions(sessions));

        assertEquals("What's New  >>  BS100", ((TextView) details.findViewById(R.id.navi)).getText().toString());
        ListView detailList = details.findViewById(R.id.listView);
        // Both BS100 rows are listed, the Inactive one as well, in insertion order.
        assertEquals("BS100 | BS100", texts(detailList, R.id.partnotxt));
        assertEquals("200x50 | 200x60", texts(detailList, R.id.sizetxt));
        View zoom = details.findViewById(R.id.zoom);
        assertEquals(View.GONE, zoom.getVisibility());
        // The zoom view stays hidden until an image in a row is clicked.
        row(detailList, 0).findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, zoom.getVisibility());
    }
}
