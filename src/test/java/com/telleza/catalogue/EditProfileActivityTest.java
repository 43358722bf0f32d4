/*
 * Drives the edit-profile screen against the backend and checks that edits reach the existing
 * registration row. One test opens the editor twice from the same home screen, so the second
 * lookup has to find the row under the mobile number the first save wrote. The other test opens
 * the editor with an explicit intent that names the row by user type, mobile and email. Each save
 * is a click followed by Ui.idle before anything is asserted.
 */
package com.telleza.catalogue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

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
public class EditProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is reset for each test, so the registration table holds only the row the
        // test inserts. Ui.inlineAsyncTasks is called before any activity is built.
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    @Test
    public void secondEditFromTheSameHomeFindsTheEditedProfile() throws Exception {
        Backend.execute("insert into registration(name, mobileno, email, usertype, state, city) values(?, ?, ?, ?, ?, ?)",
                "Asha", "9876543210", "asha@garage.example", "Mechanic", "Kerala", "Kochi");
        // These are committed before HomeActivity is set up. They carry the starting mobile
        // 9876543210 that the first edit will replace with 9123456780.
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putString("Usertype", "Mechanic").putString("MobNo", "9876543210").putString("Email", "asha@garage.example").commit();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        EditProfileActivity first = edit(home);
        ((EditText) first.findViewById(R.id.phoneedittext)).setText("9123456780");
        first.findViewById(R.id.save).performClick();
        Ui.idle();
        // The same home activity starts the second editor after the first save. The field must
        // show 9123456780, so the row is found under its new mobile, not under the old one still
        // held in preferences.
        EditProfileActivity second = edit(home);
        assertEquals("9123456780", ((EditText) second.findViewById(R.id.phoneedittext)).getText().toString());
        ((EditText) second.findViewById(R.id.cityedittext)).setText("Ernakulam");
        second.findViewById(R.id.save).performClick();
        Ui.idle();

        // A single row with both new values shows that both saves updated the same row and that
        // nothing was inserted.
        assertEquals(Arrays.asList(Arrays.asList("9123456780", "Ernakulam")),
                Backend.query("select mobileno, city from registration"));
    }

    /**
     * Clicks the home screen's edit tile and builds the editor from the intent that click started.
     * It then idles so the profile has loaded before the fields are read.
     */
    private static EditProfileActivity edit(HomeActivity home) {
        home.findViewById(R.id.editprofile).performClick();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Ui.idle();
        return activity;
    }

    @Test
    public void rowIsLoadedAndSaved() throws Exception {
        Backend.execute("insert into registration(name, mobileno, email, usertype, state, city) values(?, ?, ?, ?, ?, ?)",
                "Asha", "9876543210", "asha@garage.example", "Mechanic", "Kerala", "Kochi");
        // The extras identify the row directly, without going through the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class)
                .putExtra("usertype", "Mechanic").putExtra("mobile", "9876543210").putExtra("email", "asha@garage.example");
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        Ui.idle();
        EditText name = activity.findViewById(R.id.nameedittext);
        EditText city = activity.findViewById(R.id.cityedittext);
        assertEquals("Asha", name.getText().toString());
        assertEquals("Kochi", city.getText().toString());

        name.setText("Asha Nair");
        city.setText("Ernakulam");
        activity.findViewById(R.id.save).performClick();
        Ui.idle();

        // Saving must do three things: show the success alert, update the name and city while
        // leaving the mobile unchanged, and write the new name into the Registration preferences.
        assertEquals("Profile updated successfully !", Ui.alertText());
        assertEquals(Arrays.asList(Arrays.asList("Asha Nair", "9876543210", "Ernakulam")),
                Backend.query("select name, mobileno, city from registration"));
        assertEquals("Asha Nair", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("Name", ""));
    }
}
