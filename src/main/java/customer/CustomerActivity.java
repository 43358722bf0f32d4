package customer;

import android.app.Activity;

public class CustomerActivity extends Activity {
}
