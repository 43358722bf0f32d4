/*
 * Tests the forgot-password screen. A known SalesExecutive email gets one mail, to that address
 * only, carrying the stored name and password. An empty field gets a field error, and an unknown
 * address gets an alert and no mail. Also checks that the edit menu item passes MobNo and Email
 * from the Registration preferences as the mobile and email extras.
 */
package login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.MailServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

    private ForgetPassActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        MailServer.reset();
        Ui.inlineAsyncTasks();
        // One SalesExecutive row is inserted before the screen is built, and each send is matched
        // against its EmailId.
        Backend.execute("insert into SalesExecutive(EmailId, Name, Password) values(?, ?, ?)", "anil@acmeparts.example", "Anil", "s3cret");
        activity = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
    }

    /**
     * Types the address, taps send and idles so the lookup and the mail have finished before the
     * checks.
     */
    private void send(String email) {
        ((TextView) activity.findViewById(R.id.emailedit)).setText(email);
        activity.findViewById(R.id.send).performClick();
        Ui.idle();
    }

    @Test
    public void knownEmailGetsNameAndPassword() throws Exception {
        send("anil@acmeparts.example");

        assertEquals("Your password has been sent to your email id !", Ui.alertText());
        MimeMessage[] mails = MailServer.received();
        assertEquals(1, mails.length);
        // Exactly one recipient, equal to the typed address.
        assertArrayEquals(new Address[] {new InternetAddress("anil@acmeparts.example")}, mails[0].getAllRecipients());
        String body = (String) mails[0].getContent();
        assertTrue(body, body.contains("Anil") && body.contains("s3cret"));
    }

    @Test
    public void emptyOrUnknownEmailSendsNothing() {
        send("");
        // An empty address is rejected on the field itself.
        assertEquals("Enter your Acme Email id !", ((TextView) activity.findViewById(R.id.emailedit)).getError().toString());

        send("nobody@acmeparts.example");
        assertEquals("Email id is incorrect !", Ui.alertText());
        assertEquals(0, MailServer.received().length);
    }

    @Test
    public void editProfileItemPassesTheStoredMobileAndEmail() {
        // Mode 0 is MODE_PRIVATE. The activity is rebuilt after the commit so the new instance
        // sees these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", 0).edit()
                .putString("MobNo", "9876543210").putString("Email", "anil@shop.example").commit();
        activity = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.edit);

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("9876543210", edit.getStringExtra("mobile"));
        assertEquals("anil@shop.example", edit.getStringExtra("email"));
    }
}
