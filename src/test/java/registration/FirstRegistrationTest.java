/*
 * Tests the first-run registration form. fill() types a complete entry in which only the mobile
 * number varies, submits it and idles. A valid entry must become one row in the registration
 * table, mark the app as registered in the Registration preferences together with name, mobile,
 * email and user type, and start the home screen while the form finishes. A short number must be
 * refused, with nothing stored and nothing started.
 */
package registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import com.telleza.catalogue.catalogue.R;

import home.HomeActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class FirstRegistrationTest {

    private FirstRegistration activity;

    @Before
    public void setUp() throws Exception {
        // Empties the tables so the checks below see only what this form writes.
        Backend.reset();
        Ui.inlineAsyncTasks();
        // A fresh form is built after loads are set to run at once, so a submit's work finishes
        // within the idle in fill().
        activity = Robolectric.buildActivity(FirstRegistration.class).setup().get();
    }

    private void fill(String mobile) {
        ((EditText) activity.findViewById(R.id.nameedittext)).setText("Asha");
        ((EditText) activity.findViewById(R.id.phoneedittext)).setText(mobile);
        ((EditText) activity.findViewById(R.id.emailedittext)).setText("asha@garage.example");
        ((Spinner) activity.findViewById(R.id.usertypespinner)).setSelection(1);
        ((EditText) activity.findViewById(R.id.stateedittext)).setText("Kerala");
        ((EditText) activity.findViewById(R.id.cityedittext)).setText("Kochi");
        activity.findViewById(R.id.submit).performClick();
        Ui.idle();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE);
    }

    @Test
    public void validFormIsStoredAndOpensHome() throws Exception {
        fill("9876543210");

        // Exactly one row is written, with the spinner's choice saved as its text.
        assertEquals(Arrays.asList(Arrays.asList("Asha", "9876543210", "asha@garage.example", "Mechanic", "Kerala", "Kochi")),
                Backend.query("select name, mobileno, email, usertype, state, city from registration"));
        assertTrue(prefs().getBoolean("isregister", false));
        assertEquals("Mechanic", prefs().getString("Usertype", ""));
        assertEquals("Asha 9876543210 asha@garage.example", prefs().getString("Name", "") + " "
                + prefs().getString("MobNo", "") + " " + prefs().getString("Email", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The form finishes itself after starting the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortMobileIsRefused() throws Exception {
        fill("98765");

        // Five digits fail the ten-digit rule, and the error is set on the phone field.
        assertEquals("Mobile number must be 10 digits", ((EditText) activity.findViewById(R.id.phoneedittext)).getError().toString());
        assertTrue(Backend.query("select name from registration").isEmpty());
        assertFalse(prefs().getBoolean("isregister", false));
        // Nothing is stored and no screen is started when the form is refused.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
