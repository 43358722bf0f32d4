package registration;

import android.app.Activity;

public class FirstRegistration extends Activity {
}
