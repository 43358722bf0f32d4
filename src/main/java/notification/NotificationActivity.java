package notification;

import android.app.Activity;

public class NotificationActivity extends Activity {
}
