package product;

import android.app.Activity;

public class GirdActivity extends Activity {
}
