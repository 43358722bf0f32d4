package map;

import android.app.Activity;

public class MapsActivity extends Activity {
}
