package registration;

import android.app.Activity;

public class RegisterRetailerOrMech extends Activity {
}
