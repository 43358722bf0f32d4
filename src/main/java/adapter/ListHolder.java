/*
 * Keeps the single text view of a ListViewAdapter row.
 */
package adapter;

import android.widget.TextView;

class ListHolder {
    public TextView no_name;
}
