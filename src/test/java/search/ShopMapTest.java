/*
 * Tests the map search screens with the map fragment's view read as text: one line per marker,
 * starting with the device's own position. openAt() saves the finder type, grants fine location,
 * sets the last known passive fix to (12.5, 80.0) and keeps the activity controller in map so a
 * test can destroy the screen. Shops go into the registration table through shop(), and tests move
 * the fix through the location manager's shadow to see which markers remain. On the tests that use
 * it, the ChennaiGeocoder shadow places every fix in Chennai.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import map.MapsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ShopMapTest {

    /**
     * Controller of the screen last opened by openAt(), kept so a test can run the destroy step.
     */
    private ActivityController<Map_Search> map;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    @Test
    public void tilesStoreFinderTypeAndOpenMapOrList() {
        // The tile screen, started with a finder type, saves it and takes its title from it.
        SearchMapFragment screen = Robolectric.buildActivity(SearchMapFragment.class,
                new Intent().putExtra("findertype", "Distributor")).setup().get();

        assertEquals("Distributor", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Registration", 0).getString("findertype", null));
        assertEquals("Find Whole Sale Distributor (WSD)", text(screen.findViewById(R.id.title)));
        screen.findViewById(R.id.maplay).performClick();
        assertEquals(Map_Search.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.listlay).performClick();
        assertEquals(Grid_Search.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stateAndCityPutOneMarkerPerShop() throws Exception {
        shop("Mechanic", "Ravi Motors", "Chennai", "Tamil Nadu", "13.0", "80.25");
        shop("Mechanic", "Kumar Garage", "Madurai", "Tamil Nadu", "9.75", "78.125");
        shop("Mechanic", "Kochi Auto", "Kochi", "Kerala", "10.0", "76.25");
        // A Retailer among the Mechanics must get no marker.
        shop("Retailer", "Chennai Parts", "Chennai", "Tamil Nadu", "13.5", "80.5");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        Map_Search screen = openAt("Mechanic", here);

        select(screen.findViewById(R.id.statespinner), "Tamil Nadu");
        // Markers follow the device line in insertion order, and the Kerala shop is left out.
        assertEquals("You are at (12.5, 80.0)\nRavi Motors (13.0, 80.25)\nKumar Garage (9.75, 78.125)", markers(screen));
        select(screen.findViewById(R.id.cityspinner), "Chennai");
        assertEquals("You are at (12.5, 80.0)\nRavi Motors (13.0, 80.25)", markers(screen));

        here.setLatitude(12.75);
        device().simulateLocation(here);
        Ui.idle();
        // After a fix at latitude 12.75, the map shows the device marker alone.
        assertEquals("You are at (12.75, 80.0)", markers(screen));
    }

    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void shopWithoutLocationHidesNoOtherMarker() throws Exception {
        shop("Retailer", "Anna Parts", "Chennai", "Tamil Nadu", "13.0", "80.25");
        // A shop with Not Given coordinates gets no marker and must not drop the shops after it.
        shop("Retailer", "Bala Spares", "Chennai", "Tamil Nadu", "Not Given", "Not Given");
        shop("Retailer", "Chitra Auto", "Chennai", "Tamil Nadu", "13.5", "80.5");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        Map_Search screen = openAt("Retailer", here);
        String shops = "\nAnna Parts (13.0, 80.25)\nChitra Auto (13.5, 80.5)";

        select(screen.findViewById(R.id.statespinner), "Tamil Nadu");
        assertEquals("You are at (12.5, 80.0)" + shops, markers(screen));
        device().simulateLocation(here);
        Ui.idle();
        // A fix, which the geocoder places in Chennai, keeps both located shops.
        assertEquals("You are at (12.5, 80.0)" + shops, markers(screen));
    }

    @Test
    @Config(shadows = ChennaiGeocoder.class)
    public void aFixWhileTheStateLoadsMixesNoShops() throws Exception {
        shop("Retailer", "Anna Parts", "Chennai", "Tamil Nadu", "13.0", "80.25");
        shop("Retailer", "Kovai Spares", "Coimbatore", "Tamil Nadu", "11.0", "77.0");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        Map_Search screen = openAt("Retailer", here);
        select(screen.findViewById(R.id.statespinner), "Tamil Nadu");

        // The fix starts Chennai's shop load, then the state's shops load again before either ends.
        List<Runnable> loads = Ui.holdAsyncTasks();
        device().simulateLocation(here);
        Ui.idle();
        // Runs only the first held load.
        loads.remove(0).run();
        Ui.idle();
        Spinner cities = screen.findViewById(R.id.cityspinner);
        // Calls the city listener with position 0 directly, so the state's shops are loaded again
        // while a load is still held.
        cities.getOnItemSelectedListener().onItemSelected(cities, null, 0, 0);
        loads.forEach(Runnable::run);
        Ui.idle();
        // Each shop appears once, in insertion order.
        assertEquals("You are at (12.5, 80.0)\nAnna Parts (13.0, 80.25)\nKovai Spares (11.0, 77.0)", markers(screen));
    }

    @Test
    public void customerMenuOpensForOthersAndClosingEndsLocationUpdates() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", 0).edit()
                .putString("Usertype", "Others").commit();
        Map_Search screen = openAt("Retailer", new Location(LocationManager.GPS_PROVIDER));
        // With the user type saved as Others, the customer menu item starts the customer screen.
        shadowOf(screen).clickMenuItem(R.id.customer);
        assertEquals(CustomerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Exactly one GPS request is active while the screen lives, and destroying it must remove
        // that request.
        assertEquals(1, device().getLocationRequests(LocationManager.GPS_PROVIDER).size());
        map.destroy();
        assertEquals(0, device().getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    /** Every fix is in Chennai. */
    @Implements(Geocoder.class)
    public static class ChennaiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns one address whose locality is
            // Chennai.
            Address address = new Address(Locale.ROOT);
            address.setLocality("Chennai");
            return Collections.singletonList(address);
        }
    }

    /** Opens the map for the finder type, location allowed, the device last seen at here = (12.5, 80.0). */
    private Map_Search openAt(String findertype, Location here) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", 0).edit()
                .putString("findertype", findertype).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        here.setLatitude(12.5);
        here.setLongitude(80.0);
        // The last known fix is set for the passive provider, while tests later move the fix with
        // simulateLocation.
        device().setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
        map = Robolectric.buildActivity(Map_Search.class).setup();
        Ui.idle();
        return map.get();
    }

    private static ShadowLocationManager device() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    @Test
    public void singleShopMapShowsItsMarker() {
        // Coordinates arrive as strings under latitude and logtitude, the keys the shop list
        // sends.
        Intent intent = new Intent().putExtra("latitude", "13.0827").putExtra("logtitude", "80.2707")
                .putExtra("name", "Ravi");
        MapsActivity screen = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        Ui.idle();

        assertEquals("Ravi (13.0827, 80.2707)", markers(screen));
    }

    private static void shop(String type, String shop, String city, String state, String lat, String lng) throws Exception {
        // Fills only type, city, state and coordinates besides the name, and the name and shop
        // name are the same.
        Backend.execute("insert into registration (name, usertype, shopname, city, state, latttitude, longtitude)"
                + " values (?, ?, ?, ?, ?, ?, ?)", shop, type, shop, city, state, lat, lng);
    }

    private static void select(Spinner spinner, String item) {
        // Selects the last matching item; if none matches, the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        Ui.idle();
    }

    private static String markers(FragmentActivity screen) {
        // The map fragment's view is cast to a TextView, so its text is the marker list.
        return text(screen.getSupportFragmentManager().findFragmentById(R.id.map).getView());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
