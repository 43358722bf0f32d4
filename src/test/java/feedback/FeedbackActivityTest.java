/*
 * Tests the feedback form. A valid submit stores one Feedback row and sends mail, while each
 * failed check blocks the submit. The first test types only the subject and description, so it
 * relies on the name, mobile, email and user type coming from the Registration preferences. The
 * second test walks the checks in their fixed order, and each error appears either on a field or
 * as a toast.
 */
package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.telleza.catalogue.catalogue.R;

import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.MailServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        MailServer.reset();
        Ui.inlineAsyncTasks();
        // Committed before the activity is built, because the stored row and the mail body take
        // the sender's details and user type from these values.
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putString("Usertype", "Retailer").putString("Name", "Ravi").putString("Email", "ravi@shop.example")
                .putString("MobNo", "9876543210").commit();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Clicks submit and idles so storing and mailing have finished before the assertions.
     */
    private void submit() {
        activity.findViewById(R.id.submit).performClick();
        Ui.idle();
    }

    @Test
    public void validFeedbackIsStoredAndMailed() throws Exception {
        field(R.id.subjectedittext).setText("Brakes");
        field(R.id.descriptionedittext).setText("Pads wear fast");
        submit();

        assertEquals("Feedback submitted successfully !", Ui.alertText());
        assertEquals(Arrays.asList(Arrays.asList("Ravi", "9876543210", "ravi@shop.example", "Brakes", "Pads wear fast", "Retailer")),
                Backend.query("select name, mobile, email, subject, description, user_Type from Feedback"));
        MimeMessage[] mails = MailServer.received();
        // The mail server reports three messages, and the first lists three TO recipients. Its
        // subject is the typed subject with a fixed prefix.
        assertEquals(3, mails.length);
        assertEquals("Catalogue Feedback: Brakes", mails[0].getSubject());
        assertEquals(3, mails[0].getRecipients(Message.RecipientType.TO).length);
        String body = (String) mails[0].getContent();
        for (String part : new String[] {"Ravi", "9876543210", "ravi@shop.example", "Retailer", "Pads wear fast"}) {
            assertTrue(body, body.contains(part));
        }
    }

    @Test
    public void eachCheckStopsTheSubmit() throws Exception {
        // Each step fixes the previous error and exposes the next, so the order is name, mobile
        // length, description, then email.
        field(R.id.nameedittext).setText("");
        submit();
        assertEquals("Enter your name", field(R.id.nameedittext).getError().toString());

        field(R.id.nameedittext).setText("Ravi");
        field(R.id.phoneedittext).setText("98765");
        submit();
        // A 5-digit mobile breaks the 10-digit rule and is reported by toast, not on the field.
        assertEquals("Mobile number must be 10 digits", ShadowToast.getTextOfLatestToast());

        field(R.id.phoneedittext).setText("9876543210");
        submit();
        assertEquals("enter decription of Feedback", field(R.id.descriptionedittext).getError().toString());

        field(R.id.descriptionedittext).setText("Pads wear fast");
        for (String email : new String[] {"", "ravi.shop.example"}) {
            // The toast is reset before each try so the assertion sees this submit's toast. An
            // empty address and one without an @ give the same message.
            ShadowToast.reset();
            field(R.id.emailedittext).setText(email);
            submit();
            assertEquals("Enter your email !", ShadowToast.getTextOfLatestToast());
        }

        List<List<String>> rows = Backend.query("select count(*) from Feedback");
        // count(*) comes back as the string "0": none of the failed submits stored a row or sent
        // mail.
        assertEquals("0", rows.get(0).get(0));
        assertEquals(0, MailServer.received().length);
    }
}
