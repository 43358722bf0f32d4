/*
 * Checks the splash screen. During setup it stores VERSION as 30 in the Registration preferences.
 * After 2000 ms of main looper time it opens FirstRegistration, or HomeActivity when isregister is
 * true.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registration.FirstRegistration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String landing(boolean registered) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE);
        if (registered) {
            prefs.edit().putBoolean("isregister", true).commit();
        }
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(30, prefs.getInt("VERSION", 0));
        // Advancing the main looper by 2000 ms lets the delayed start run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserLandsOnFirstRegistration() {
        assertEquals(FirstRegistration.class.getName(), landing(false));
    }

    @Test
    public void registeredUserLandsOnHome() {
        assertEquals(HomeActivity.class.getName(), landing(true));
    }
}
