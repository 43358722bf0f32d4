/*
 * Holds the text views and map button of one row built by AreaManegerAdapter.
 */
package adapter;

import android.widget.Button;
import android.widget.TextView;

class AreaHolder {
    TextView name, mobile, email, address, state, city, pin,sno,land;
    Button map;
}
