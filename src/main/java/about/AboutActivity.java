package about;

import android.app.Activity;

public class AboutActivity extends Activity {
}
