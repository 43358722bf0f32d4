/*
 * Checks the home screen's gated tiles against the Usertype preference. For an admitted type the
 * tile is visible and opens its screen. For another type it is hidden, and a click starts nothing
 * and shows one refusal dialog. Also checks that the banner pager has six pages.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import engineer.EngineerActivity;

import mechanic.MechanicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retailer.RetailerActivity;

import testsupport.Ui;

import wsd.WSDActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Stores the type before setup so the newly built home screen picks it up.
     */
    private static HomeActivity home(String usertype) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putString("Usertype", usertype).commit();
        return Robolectric.setupActivity(HomeActivity.class);
    }

    /** The tile shows and opens its screen for the admitted type; it is hidden and refused for the other. */
    private static void gate(int tile, Class<?> screen, String admitted, String refused) {
        HomeActivity activity = home(admitted);
        assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        activity.findViewById(tile).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity = home(refused);
        assertEquals(View.GONE, activity.findViewById(tile).getVisibility());
        // The dialog count is taken before the click, so the check for exactly one new dialog
        // ignores dialogs left by earlier calls.
        int shown = ShadowDialog.getShownDialogs().size();
        // performClick still fires on a GONE view, which is how the refusal path is reached.
        activity.findViewById(tile).performClick();
        Ui.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("You are not allowed to view this page !", Ui.alertText());
    }

    @Test
    public void eachGatedTileAdmitsItsUserTypesOnly() {
        // Both engin and msr open EngineerActivity. Each line pairs one admitted type with one
        // refused type.
        gate(R.id.engin, EngineerActivity.class, "Sales Executives", "MSR");
        gate(R.id.msr, EngineerActivity.class, "MSR", "Rane Employee");
        gate(R.id.retailer, RetailerActivity.class, "Retailer", "Mechanic");
        gate(R.id.customer, CustomerActivity.class, "Fleet Operators", "Retailer");
        gate(R.id.mechanic, MechanicActivity.class, "Mechanic", "Distributor");
        gate(R.id.wsd, WSDActivity.class, "Distributor", "Others");
    }

    @Test
    public void bannerPagesTheSixImages() {
        ViewPager pager = home("Retailer").findViewById(R.id.pager);
        assertEquals(6, pager.getAdapter().getCount());
    }
}
