/*
 * Keeps the description text view of one notification row.
 */
package adapter;

import android.widget.TextView;

class NotificationHolder {
    TextView disctxt;
}
