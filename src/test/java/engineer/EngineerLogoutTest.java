/*
 * Checks that the engineer screen's logout control follows the islogin preference. It is hidden at
 * first, shown once the flag turns true and the screen pauses and resumes, and hidden again once
 * the logout dialog is confirmed, which also stores false.
 */
package engineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.telleza.catalogue.catalogue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class EngineerLogoutTest {

    @Test
    public void logoutShowsOnlyWhileLoggedInAndClearsIt() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE);
        ActivityController<EngineerActivity> controller = Robolectric.buildActivity(EngineerActivity.class).setup();
        View logout = controller.get().findViewById(R.id.logoutlay);
        assertEquals(View.GONE, logout.getVisibility());

        // a login made on another screen shows the control when this one comes back
        prefs.edit().putBoolean("islogin", true).commit();
        // The screen is paused and resumed, not rebuilt, so the visibility has to be refreshed on
        // resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        Ui.idle();
        assertEquals("Logout Successfull", Ui.alertText());
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        // The default of true means a removed key would also fail this check. Confirming must
        // store false explicitly.
        assertFalse(prefs.getBoolean("islogin", true));
        assertEquals(View.GONE, logout.getVisibility());
    }
}
