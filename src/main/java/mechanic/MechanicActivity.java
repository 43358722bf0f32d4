package mechanic;

import android.app.Activity;

public class MechanicActivity extends Activity {
}
