/*
 * Keeps the maker and model text views of a ModelListViewAdapter row.
 */
package adapter;

import android.widget.TextView;

class ModelListHolder {
    TextView oem_name;
    TextView model_name;

}
