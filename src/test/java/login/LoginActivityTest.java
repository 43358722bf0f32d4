/*
 * Tests login against the SalesExecutive table. A wrong password gives an alert and leaves islogin
 * false. The right password sets islogin, starts UpdateLocation with the usertype, mobile and
 * email extras the login screen was opened with, and finishes the login screen. The forgot link
 * opens ForgetPassActivity.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registration.UpdateLocation;

import testsupport.Backend;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Ui.inlineAsyncTasks();
        Backend.execute("insert into SalesExecutive(EmailId, Name, Password) values(?, ?, ?)", "anil@acmeparts.example", "Anil", "s3cret");
        // These extras do not belong to the sales executive. They are the values expected to be
        // forwarded unchanged to UpdateLocation.
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("usertype", "Mechanic")
                .putExtra("mobile", "9000000000").putExtra("email", "kumar@example.com")).setup().get();
    }

    /**
     * Fills both fields, clicks login and idles so the check against the table is complete.
     */
    private void login(String email, String password) {
        ((TextView) activity.findViewById(R.id.emailedit)).setText(email);
        ((TextView) activity.findViewById(R.id.passwordedit)).setText(password);
        activity.findViewById(R.id.login).performClick();
        Ui.idle();
    }

    @Test
    public void salesExecutiveLoginOpensUpdateLocation() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Registration", 0);
        login("anil@acmeparts.example", "wrong");
        assertEquals("Email id or password is incorrect !", Ui.alertText());
        // The default of false here means the failed attempt must not have stored true.
        assertFalse(prefs.getBoolean("islogin", false));

        login("anil@acmeparts.example", "s3cret");
        assertTrue(prefs.getBoolean("islogin", false));
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateLocation.class.getName(), update.getComponent().getClassName());
        // Joining the three extras into one string lets a single assertion cover all of them.
        assertEquals("Mechanic 9000000000 kumar@example.com", update.getStringExtra("usertype") + " "
                + update.getStringExtra("mobile") + " " + update.getStringExtra("email"));
        // The login screen finishes itself after starting UpdateLocation.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensForgetPass() {
        activity.findViewById(R.id.forgot).performClick();
        assertEquals(ForgetPassActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
