package registration;

import android.app.Activity;

public class UpdateLocation extends Activity {
}
