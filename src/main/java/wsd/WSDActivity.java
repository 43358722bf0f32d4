package wsd;

import android.app.Activity;

public class WSDActivity extends Activity {
}
