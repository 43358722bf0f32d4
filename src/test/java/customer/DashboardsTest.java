/*
 * Clicks each tile on the customer, mechanic, distributor, engineer and retailer dashboards and
 * checks which activity it starts and with what extra. Find tiles open SearchMapFragment with a
 * findertype extra, and register tiles open RegisterRetailerOrMech with a registertype extra. The
 * retailer feedback tile depends on the Usertype preference, so that test builds the screen once
 * without it and once with Retailer stored.
 */
package customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleza.catalogue.catalogue.R;

import engineer.EngineerActivity;

import feedback.FeedbackActivity;

import home.HomeActivity;

import mechanic.MechanicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registration.RegisterRetailerOrMech;

import retailer.RetailerActivity;

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

import testsupport.Ui;

import wsd.WSDActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

    /** Clicks the tile and checks the screen it opens, and the one extra it hands over when named. */
    private static Intent opens(Activity activity, int tile, Class<?> screen, String key, String value) {
        activity.findViewById(tile).performClick();
        // getNextStartedActivity takes the next intent from Robolectric's queue, so each call sees
        // the click just made. A click that starts nothing gives null and fails at getComponent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null key checks the target class only, as for the sales team and header tiles.
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
        return next;
    }

    /**
     * Every find tile goes to SearchMapFragment, so only findertype differs between them.
     */
    private static void finds(Activity activity, int tile, String findertype) {
        opens(activity, tile, SearchMapFragment.class, "findertype", findertype);
    }

    @Test
    public void customerTilesAndHeader() {
        CustomerActivity activity = Robolectric.setupActivity(CustomerActivity.class);
        finds(activity, R.id.findretailer, "Retailer");
        finds(activity, R.id.findmech, "Mechanic");
        finds(activity, R.id.wsd, "Distributor");
        opens(activity, R.id.salesteam, SalesTeamActivity.class, null, null);
        Intent home = opens(activity, R.id.fontDesign1, HomeActivity.class, null, null);
        // The flags must be exactly NEW_TASK and CLEAR_TASK. Any additional flag would make the
        // equality fail.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void mechanicTiles() {
        MechanicActivity activity = Robolectric.setupActivity(MechanicActivity.class);
        finds(activity, R.id.findretailer, "Retailer");
        finds(activity, R.id.wsd, "Distributor");
        opens(activity, R.id.salesteam, SalesTeamActivity.class, null, null);
    }

    @Test
    public void distributorTiles() {
        WSDActivity activity = Robolectric.setupActivity(WSDActivity.class);
        finds(activity, R.id.findretailer, "Retailer");
        finds(activity, R.id.findmech, "Mechanic");
        opens(activity, R.id.salesteam, SalesTeamActivity.class, null, null);
    }

    @Test
    public void engineerTiles() {
        EngineerActivity activity = Robolectric.setupActivity(EngineerActivity.class);
        opens(activity, R.id.registretailer, RegisterRetailerOrMech.class, "registertype", "Retailer");
        opens(activity, R.id.registmech, RegisterRetailerOrMech.class, "registertype", "Mechanic");
        finds(activity, R.id.findretailerlayout, "Retailer");
        finds(activity, R.id.findmechaniclayout, "Mechanic");
        finds(activity, R.id.wsd, "Distributor");
        opens(activity, R.id.salesteam, SalesTeamActivity.class, null, null);
    }

    @Test
    public void retailerTilesAndFeedbackGate() {
        RetailerActivity refused = Robolectric.setupActivity(RetailerActivity.class);
        // No Usertype has been stored yet, so the feedback tile must show the refusal alert.
        refused.findViewById(R.id.feedlay).performClick();
        Ui.idle();
        assertEquals("Your are not Authorized !", Ui.alertText());

        // This is committed before the second activity is built, so the new instance reads
        // Retailer.
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putString("Usertype", "Retailer").commit();
        RetailerActivity activity = Robolectric.setupActivity(RetailerActivity.class);
        opens(activity, R.id.regmech, RegisterRetailerOrMech.class, "registertype", "Mechanic");
        finds(activity, R.id.findmech, "Mechanic");
        finds(activity, R.id.wsd, "Distributor");
        opens(activity, R.id.salesteam, SalesTeamActivity.class, null, null);
        // With the type stored, the same tile now opens FeedbackActivity.
        opens(activity, R.id.feedlay, FeedbackActivity.class, null, null);
    }
}
