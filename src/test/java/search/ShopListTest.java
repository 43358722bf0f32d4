/*
 * Tests the shop list screen. setUp saves Mechanic as the finder type in the Registration
 * preferences, each test writes registrations straight into the database with shop(), and open()
 * starts the list and picks a state. rows() reads each row back through the adapter as name and
 * categories, so the checks cover which shops a state, city and category choice keep and how a
 * shop's category flags become text. Other tests fill the registration and location forms, then
 * reopen the list to see what they saved.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;
import java.util.List;

import login.LoginActivity;

import map.MapsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import registration.RegisterRetailerOrMech;
import registration.UpdateLocation;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    /**
     * Screen built by open() or noShopOfThatKind; each call to open() replaces it.
     */
    private Grid_Search list;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Ui.inlineAsyncTasks();
        // commit() writes at once, so a screen built later reads Mechanic as the kind of shop to
        // find.
        prefs().edit().putString("findertype", "Mechanic").commit();
    }

    @Test
    public void shopsByStateThenCity() throws Exception {
        shop("Ravi Motors", "Chennai", "Tamil Nadu", "1, 0, 1");
        shop("Kumar Garage", "Madurai", "Tamil Nadu", "0, 0, 0");
        shop("Kochi Auto", "Kochi", "Kerala", "1, 1, 1");
        // A Retailer row in a Tamil Nadu city, which a Mechanic search must not list.
        Backend.execute("insert into registration (name, usertype, city, state) values ('Chennai Parts', 'Retailer', 'Chennai', 'Tamil Nadu')");

        open("Tamil Nadu");
        // The city spinner starts with All, then the state's cities; Kochi is in Kerala and is
        // left out.
        assertEquals("[All, Chennai, Madurai]", items(list.findViewById(R.id.cityspinner)).toString());
        // Flags 1, 0, 1 read as Truck & Bus then Car, joined by a comma; all zeros read as No
        // Category.
        assertEquals("Ravi Motors: Truck & Bus,Car | Kumar Garage: No Category", rows());
        select(R.id.cityspinner, "Chennai");
        assertEquals("Ravi Motors: Truck & Bus,Car", rows());
    }

    @Test
    public void choosingCategoriesRerunsTheQuery() throws Exception {
        shop("Ravi Motors", "Chennai", "Tamil Nadu", "1, 0, 1");
        shop("Kumar Garage", "Madurai", "Tamil Nadu", "1, 0, 0");
        open("Tamil Nadu");

        // Tapping the category spinner opens a multi-choice dialog titled with the finder type.
        list.findViewById(R.id.typeofchspinner).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Select type of Mechanic", dialog.getTitle());
        // Item 2 is Car; only the Chennai shop has that flag set.
        dialog.clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("Car", ((Spinner) list.findViewById(R.id.typeofchspinner)).getSelectedItem());
        assertEquals("Ravi Motors: Truck & Bus,Car", rows());

        // With every category cleared, city "All" lists the whole state again.
        list.findViewById(R.id.typeofchspinner).performClick();
        Ui.idle();
        // Clicking item 2 again through the dialog's list unticks Car, leaving no category chosen.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.idle();
        // The Madurai shop is back, its flags 1, 0, 0 reading as Truck & Bus.
        assertEquals("Ravi Motors: Truck & Bus,Car | Kumar Garage: Truck & Bus", rows());
    }

    @Test
    public void noShopOfThatKind() {
        // No shop of the finder type exists, so the first load ends in this alert.
        list = Robolectric.setupActivity(Grid_Search.class);
        Ui.idle();
        assertEquals("Mechanic details not found !", Ui.alertText());
    }

    @Test
    public void rowControlsOpenMapAndUpdate() throws Exception {
        shop("Ravi Motors", "Chennai", "Tamil Nadu", "1, 0, 1");
        // Gives only the first shop a location; the second is added afterwards with Not Given.
        Backend.execute("update registration set latttitude = '13.08', longtitude = '80.27'");
        shop("Kumar Garage", "Madurai", "Tamil Nadu", "0, 0, 0");
        prefs().edit().putString("Usertype", "Sales Executives").commit();
        open("Tamil Nadu");

        row(0).findViewById(R.id.map).performClick();
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the stored strings under the keys latitude, logtitude and name.
        assertEquals("13.08 80.27 Ravi Motors", map.getStringExtra("latitude") + " "
                + map.getStringExtra("logtitude") + " " + map.getStringExtra("name"));
        row(1).findViewById(R.id.map).performClick();
        Ui.idle();
        // A shop with Not Given coordinates gets an alert instead of a map.
        assertEquals("Location not found !", Ui.alertText());

        row(1).findViewById(R.id.update).performClick();
        // Without islogin set, the update button starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        prefs().edit().putBoolean("islogin", true).commit();
        // Reopens the list after islogin is saved, and the update button then starts the location
        // form.
        open("Tamil Nadu");
        row(1).findViewById(R.id.update).performClick();
        Intent update = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateLocation.class.getName(), update.getComponent().getClassName());
        // The location form receives the shop's user type, mobile number and email from the row.
        assertEquals("Mechanic 9000000000 kumar@example.com", update.getStringExtra("usertype") + " "
                + update.getStringExtra("mobile") + " " + update.getStringExtra("email"));
    }

    @Test
    public void registeredShopIsListed() throws Exception {
        RegisterRetailerOrMech form = Robolectric.buildActivity(RegisterRetailerOrMech.class,
                new Intent().putExtra("registertype", "Mechanic")).setup().get();
        String[] values = {"Ravi", "9876543210", "ravi@example.com", "Ravi Motors", "12", "Main Road", "Anna Nagar",
                "Chennai", "Tamil Nadu", "600040"};
        int[] ids = {R.id.nameedittext, R.id.phoneedittext, R.id.emailedittext, R.id.shopedittext, R.id.dooredittext,
                R.id.streetedittext, R.id.areaedittext, R.id.cityedittext, R.id.stateedittext, R.id.pincodeedittext};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(values[i]);
        }
        ((TextView) form.findViewById(R.id.pincodeedittext)).setText("6000");
        form.findViewById(R.id.submit).performClick();
        assertEquals("Pincode must be 6 digits", ((TextView) form.findViewById(R.id.pincodeedittext)).getError().toString());
        ((TextView) form.findViewById(R.id.shopedittext)).setText("");
        form.findViewById(R.id.submit).performClick();
        assertEquals("Enter the shop name", ((TextView) form.findViewById(R.id.shopedittext)).getError().toString());
        // Nothing is stored while the form is refused.
        assertEquals(0, Backend.query("select * from registration").size());

        ((TextView) form.findViewById(R.id.shopedittext)).setText("Ravi Motors");
        ((TextView) form.findViewById(R.id.pincodeedittext)).setText("600040");
        // Ticks the Car category, so the listed row later reads Car.
        form.findViewById(R.id.car).performClick();
        form.findViewById(R.id.submit).performClick();
        Ui.idle();
        assertEquals("Mechanic registered successfully !", Ui.alertText());
        open("Tamil Nadu");
        // The row shows the person's name rather than the shop name.
        assertEquals("Ravi: Car", rows());
        // A shop registered without coordinates shows Not Given.
        assertEquals("Not Given", ((TextView) row(0).findViewById(R.id.latitxt)).getText().toString());
    }

    @Test
    public void updatedLocationIsListed() throws Exception {
        shop("Kumar Garage", "Madurai", "Tamil Nadu", "0, 0, 0");
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(9.93);
        here.setLongitude(78.12);
        // Permission and a last known passive fix let the location form fill in latitude 9.93
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);

        UpdateLocation screen = Robolectric.buildActivity(UpdateLocation.class, new Intent().putExtra("usertype", "Mechanic")
                .putExtra("mobile", "9000000000").putExtra("email", "kumar@example.com")).setup().get();
        assertEquals("9.93", ((TextView) screen.findViewById(R.id.latitudeedit)).getText().toString());
        ((TextView) screen.findViewById(R.id.longitudeedit)).setText("78.5");
        screen.findViewById(R.id.save).performClick();
        Ui.idle();
        assertEquals("Location updated successfully !", Ui.alertText());

        open("Tamil Nadu");
        assertEquals("9.93 78.5", ((TextView) row(0).findViewById(R.id.latitxt)).getText() + " "
                + ((TextView) row(0).findViewById(R.id.longtxt)).getText());
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, so this opens the same Registration preferences as the other
        // tests.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Registration", 0);
    }

    /** A Mechanic shop with no location; bits are IsTruckBus, IsLCV, IsCar (the rest 0), the email its first name's. */
    private static void shop(String name, String city, String state, String bits) throws Exception {
        Backend.execute("insert into registration (name, mobileno, email, usertype, shopname, city, state, pincode,"
                + " latttitude, longtitude, IsTruckBus, IsLCV, IsCar, Is3W, Is2W, IsTractor, IsOthers)"
                + " values (?, '9000000000', ?, 'Mechanic', ?, ?, ?, '600001', 'Not Given', 'Not Given', " + bits + ", 0, 0, 0, 0)",
                name, name.split(" ")[0].toLowerCase() + "@example.com", name, city, state);
    }

    private void open(String state) {
        // setupActivity builds and resumes a new screen, and the idle lets its first load finish
        // before a state is chosen.
        list = Robolectric.setupActivity(Grid_Search.class);
        Ui.idle();
        select(R.id.statespinner, state);
    }

    private void select(int spinnerId, String item) {
        Spinner spinner = list.findViewById(spinnerId);
        // An item that is not in the spinner gives index -1 here.
        spinner.setSelection(items(spinner).indexOf(item));
        Ui.idle();
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    private View row(int position) {
        ListView listView = list.findViewById(R.id.listView);
        // A null convertView makes the adapter inflate a new, detached row each time.
        return listView.getAdapter().getView(position, null, listView);
    }

    /** "name: categories" of each row. */
    private String rows() {
        Adapter adapter = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(i == 0 ? "" : " | ").append(((TextView) row(i).findViewById(R.id.nametxt)).getText())
                    .append(": ").append(((TextView) row(i).findViewById(R.id.catagorytxt)).getText());
        }
        return rows.toString();
    }
}
