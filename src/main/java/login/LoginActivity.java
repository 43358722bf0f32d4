package login;

import android.app.Activity;

public class LoginActivity extends Activity {
}
