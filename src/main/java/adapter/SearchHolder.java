/*
 * Holds the six text views of one search-result product row.
 */
package adapter;

import android.widget.TextView;

class SearchHolder {

    TextView vmanu;
    TextView vtype;
    TextView vmodel;
    TextView vproduct;
    TextView frpart;
    TextView partno;
}
