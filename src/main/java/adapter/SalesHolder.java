/*
 * Holds the eight text views of one sales-team contact row.
 */
package adapter;

import android.widget.TextView;

class SalesHolder {

    TextView name;
    TextView mobile;
    TextView email;
    TextView address;
    TextView state;
    TextView city;
    TextView pin;
    TextView des;
}
