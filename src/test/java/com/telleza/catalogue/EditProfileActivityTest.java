package com.telleza.catalogue;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.telleza.catalogue.catalogue.R;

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
        Backend.reset();
        Ui.inlineAsyncTasks();
    }

    @Test
    public void rowIsLoadedAndSaved() throws Exception {
        Backend.execute("insert into registration(name, mobileno, email, usertype, state, city) values(?, ?, ?, ?, ?, ?)",
                "Asha", "9876543210", "asha@garage.example", "Mechanic", "Kerala", "Kochi");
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

        assertEquals("Profile updated successfully !", Ui.alertText());
        assertEquals(Arrays.asList(Arrays.asList("Asha Nair", "9876543210", "Ernakulam")),
                Backend.query("select name, mobileno, city from registration"));
        assertEquals("Asha Nair", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("Name", ""));
    }
}
