/*
 * Drives the catalogue screens end to end under Robolectric. Each test opens a screen with open(),
 * acts on its views, and follows a started intent with next(), which checks the target class and
 * builds that activity from the same intent. After setUp, loads run at once. Tests that check what
 * a list shows while a load is still running switch to holding loads, pause the choreographer and
 * step frames by hand, then switch back before going on. Lists are read through their adapters by
 * rows() and row(), so the text checked is what the adapter builds for each row.
 */
package product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleza.catalogue.ZoomActivity;
import com.telleza.catalogue.catalogue.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import salesteam.SalesTeamActivity;

import testsupport.Ui;

import touchImageview.TouchImageView;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void setUp() {
        // Every test starts with loads running at once, so a screen is filled by the time open()
        // returns; a test that needs to hold loads switches to that itself.
        Ui.inlineAsyncTasks();
    }

    /**
     * Builds the activity through create, start, resume and visible, then idles the main looper so
     * work posted during setup has run before the test reads the screen.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Ui.idle();
        return activity;
    }

    /** The next screen that the activity started, opened with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The intent is popped from the shadow, so a second call gets the one started after it; if
        // nothing was started, the null intent fails with a NullPointerException rather than an
        // assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The texts of one view of every row of the list, joined by " | ". */
    private static String rows(Activity activity, int list, int view) {
        ListView listView = activity.findViewById(list);
        StringBuilder text = new StringBuilder();
        // Builds a row from the adapter for every index, including rows that are not laid out, so
        // the result does not depend on the list's height.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            text.append(i == 0 ? "" : " | ").append(((TextView) row(activity, list, i, view)).getText());
        }
        return text.toString();
    }

    private static View row(Activity activity, int list, int position, int view) {
        ListView listView = activity.findViewById(list);
        // A null convertView makes the adapter inflate a new row, detached from the list, so a
        // click on it reaches only that view's own listeners.
        return listView.getAdapter().getView(position, null, listView).findViewById(view);
    }

    private static void select(Activity activity, int spinner, int position) {
        ((AdapterView<?>) activity.findViewById(spinner)).setSelection(position);
        // The selection listener is delivered later through the main looper, so idling here lets
        // it and any load it starts finish before returning.
        Ui.idle();
    }

    /** Runs the next frames, which come only as the clock moves while the choreographer is paused. */
    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each pass advances the main looper's clock by one frame delay and runs whatever
            // became due, so a count of 2 runs two frames.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    private static void click(Activity activity, int list, int position) {
        ListView listView = activity.findViewById(list);
        // getChildAt indexes laid-out children, so position matches the adapter position only
        // while row 0 is the first row on screen.
        listView.performItemClick(listView.getChildAt(position), position, position);
    }

    @Test
    public void browseByMakeAndModelToPartDetails() {
        ProductCatalog catalog = open(ProductCatalog.class, null);
        catalog.findViewById(R.id.oemlayout).performClick();
        // Loads are held and frames come only as the clock moves, so the first two frames lay the
        // screen out and select the spinner before any load ends: one load, one dialog.
        List<Runnable> pending = Ui.holdAsyncTasks();
        ShadowChoreographer.setPaused(true);
        // next() runs setup while frames are paused, so layout and the first spinner selection
        // wait for frames(2).
        OemWithModelActivity models = next(catalog, OemWithModelActivity.class);
        frames(2);
        // Running the one held load only after both frames lets its result reach a list that is
        // already laid out; frames(1) then draws it.
        pending.forEach(Runnable::run);
        frames(1);
        // Any dialog shown for the load must be dismissed once its result is on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals("Ace | Nexon | Bolero | Dost | Ecomet", rows(models, R.id.listview, R.id.modelname));
        // While the next manufacturer loads, the list keeps its rows. (Robolectric's
        // setSelection(int) would call the listener once more itself, a second load.)
        pending.clear();
        ((Spinner) models.findViewById(R.id.oemlistspinner)).setSelection(3, false);
        frames(2);
        assertEquals("Ace | Nexon | Bolero | Dost | Ecomet", rows(models, R.id.listview, R.id.modelname));
        pending.forEach(Runnable::run);
        frames(1);
        // After the held load ends, both rows show the make at spinner position 3.
        assertEquals("Tata | Tata", rows(models, R.id.listview, R.id.oemname));
        // Frames run freely again and loads go back to running at once, so the clicks below need
        // no manual stepping.
        ShadowChoreographer.setPaused(false);
        frames(1);
        Ui.inlineAsyncTasks();
        click(models, R.id.listview, 1);

        GirdActivity parts = next(models, GirdActivity.class);
        // The breadcrumb appends "  >> " after each level chosen, make then model, so the part
        // list ends with a separator.
        assertEquals("Tata  >> Nexon  >> ", ((TextView) parts.findViewById(R.id.navi)).getText().toString());
        assertEquals("Petrol | Diesel", rows(parts, R.id.listView, R.id.uniquetxt));
        // The click goes to the part-number view of a freshly built row rather than through the
        // list's item click.
        row(parts, R.id.listView, 0, R.id.partnotxt).performClick();

        Product_More_Details details = next(parts, Product_More_Details.class);
        assertEquals("Tata  >> Nexon  >> BP2001", ((TextView) details.findViewById(R.id.navi)).getText().toString());
        // On this route the snoheading column is hidden and the part column heading reads
        // Front/Rear.
        assertEquals(View.GONE, details.findViewById(R.id.snoheading).getVisibility());
        assertEquals("Front/Rear", ((TextView) details.findViewById(R.id.partnoheading)).getText().toString());
        assertEquals("Front | Front", rows(details, R.id.listView, R.id.partnotxt));
        assertEquals("Rs. 900 | Rs. 950", rows(details, R.id.listView, R.id.pricetxt));
    }

    @Test
    public void browseByVehicleTypeWithPremiumTooltip() {
        ProductCatalog catalog = open(ProductCatalog.class, null);
        assertEquals("Car | LCV | Truck", rows(catalog, R.id.listview, R.id.item_text));
        click(catalog, R.id.listview, 1);

        GirdActivity parts = next(catalog, GirdActivity.class);
        // Only the vehicle type is in the breadcrumb, since no make or model was chosen.
        assertEquals("LCV  >> ", ((TextView) parts.findViewById(R.id.navi)).getText().toString());
        assertEquals("Ace | Dost | Ace", rows(parts, R.id.listView, R.id.vmodeltxt));
        assertEquals("Premium | Standard | Standard", rows(parts, R.id.listView, R.id.parttypetxt));
        // Takes the laid-out child rather than a fresh row, so the touch reaches a view that is
        // attached to the window.
        View premium = ((ListView) parts.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.parttypetxt);
        long now = SystemClock.uptimeMillis();
        // A touch down at (1, 1) on a Premium cell opens a popup whose first child shows the
        // Premium string resource.
        premium.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Ui.idle();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(parts.getString(R.string.Premium), ((TextView) ((ViewGroup) tooltip.getContentView()).getChildAt(0)).getText().toString());
        // Lifting the finger, with the same down time, must close the popup.
        premium.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle();
        assertFalse(tooltip.isShowing());
    }

    @Test
    public void searchByWordAndEmptySearch() {
        Search_Grid_Activity search = open(Search_Grid_Activity.class, null);
        EditText word = search.findViewById(R.id.searchwordedit);
        search.findViewById(R.id.searchbtn).performClick();
        // An empty search field gets this error set on it.
        assertEquals("Enter search word !", word.getError().toString());

        word.setText("bolero");
        search.findViewById(R.id.searchbtn).performClick();
        Ui.idle();
        assertEquals("TR3001 | BP2001", rows(search, R.id.listview, R.id.partno));
        word.setText("SA10");
        // Holds the next search so the earlier results can be checked while it is still pending.
        List<Runnable> pending = Ui.holdAsyncTasks();
        search.findViewById(R.id.searchbtn).performClick();
        assertEquals("TR3001 | BP2001", rows(search, R.id.listview, R.id.partno));
        // Only the first held runnable is run: the one queued by the SA10 search.
        pending.get(0).run();
        Ui.idle();
        assertEquals("SA1001 | SA1003 | SA1002", rows(search, R.id.listview, R.id.partno));
    }

    @Test
    public void priceListByMakeThenModelThenIdentification() {
        PriceList prices = open(PriceList.class, null);
        select(prices, R.id.oemlistspinner, 3);
        // Choosing make position 3 fills the model spinner with three entries.
        assertEquals(3, ((AdapterView<?>) prices.findViewById(R.id.vmodellistspinner)).getCount());
        assertEquals("Ace | Nexon | Nexon | Ace", rows(prices, R.id.listView, R.id.vmodeltxt));
        // While the model loads, the list keeps its rows (see browseByMakeAndModelToPartDetails).
        List<Runnable> pending = Ui.holdAsyncTasks();
        ShadowChoreographer.setPaused(true);
        ((Spinner) prices.findViewById(R.id.vmodellistspinner)).setSelection(2, false);
        frames(2);
        assertEquals("Ace | Nexon | Nexon | Ace", rows(prices, R.id.listView, R.id.vmodeltxt));
        pending.forEach(Runnable::run);
        frames(1);
        assertEquals("Rs. 900 | Rs. 950", rows(prices, R.id.listView, R.id.pricetxt));
        ShadowChoreographer.setPaused(false);
        frames(1);
        // Frames and loads run freely again before the identification filter is used.
        Ui.inlineAsyncTasks();
        select(prices, R.id.uniquelistspinner, 1);
        // Identification position 1 narrows the chosen model's two rows to the Diesel one.
        assertEquals("Diesel", rows(prices, R.id.listView, R.id.uniguetxt));
        assertEquals("Rs. 950", rows(prices, R.id.listView, R.id.pricetxt));
        // Back to the manufacturer placeholder, which resets the models: an identification still
        // listed is then the only filter.
        select(prices, R.id.oemlistspinner, 0);
        select(prices, R.id.uniquelistspinner, 2);
        assertEquals("Petrol", rows(prices, R.id.listView, R.id.uniguetxt));
    }

    @Test
    public void zoomOfPartImageAndMissingImageToast() {
        // Opens the part list straight from an intent carrying model, make and an empty type,
        // skipping the browse screens.
        GirdActivity parts = open(GirdActivity.class, new Intent().putExtra("vModel", "Ace").putExtra("oemname", "Tata").putExtra("vType", ""));
        row(parts, R.id.listView, 1, R.id.image).performClick();
        // Row 1 has no image, so its click shows this toast.
        assertEquals(" Image not found ", ShadowToast.getTextOfLatestToast());
        row(parts, R.id.listView, 0, R.id.image).performClick();

        ZoomActivity zoom = next(parts, ZoomActivity.class);
        TouchImageView image = zoom.findViewById(R.id.zoomimage);
        assertNotNull(image.getDrawable());
        float[] before = new float[9];
        // Entries 2 and 5 of an android.graphics.Matrix are its x and y translation.
        image.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 30, 50, 0));
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        // A drag from (10, 10) to (30, 50) moves the image by 20 across and 40 down.
        assertEquals(20f, after[2] - before[2], 0.01f);
        assertEquals(40f, after[5] - before[5], 0.01f);
    }

    @Test
    public void salesTeamByState() {
        SalesTeamActivity team = open(SalesTeamActivity.class, null);
        select(team, R.id.statespinner, 1);
        assertEquals("Head - South", ((TextView) team.findViewById(R.id.headtext)).getText().toString());
        // State position 1 fills the head's title and name and lists that head's team members.
        assertEquals("Ravi Kumar", ((TextView) team.findViewById(R.id.rnametxt)).getText().toString());
        assertEquals("Anil Rao | Meena Shetty", rows(team, R.id.listview, R.id.nametxt));
        // Karnataka's second manager heads only his own team.
        select(team, R.id.statespinner, 2);
        assertEquals("Kiran Rao", ((TextView) team.findViewById(R.id.rnametxt)).getText().toString());
        assertEquals("Suresh Gowda", rows(team, R.id.listview, R.id.nametxt));

        // While the next state loads, the list on screen keeps the rows its adapter counted.
        List<Runnable> loads = Ui.holdAsyncTasks();
        AdapterView<?> states = team.findViewById(R.id.statespinner);
        // Calls the listener directly instead of setSelection, so exactly one load starts, for
        // position 3.
        states.getOnItemSelectedListener().onItemSelected(states, null, 3, 3);
        ListView list = team.findViewById(R.id.listview);
        // Lays the list out again at half its height while that load is still held.
        list.layout(0, 0, list.getWidth(), list.getHeight() / 2);
        loads.forEach(Runnable::run);
        Ui.idle();
        // Once the held load runs and the looper idles, the list shows the single member for state
        // 3.
        assertEquals("Rahul Joshi", rows(team, R.id.listview, R.id.nametxt));
    }
}
