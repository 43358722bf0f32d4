package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*

This class WhatsnewDetailsHolder holds the id of all the list view elements which are there in xml file.
 */

class WhatsnewDetailsHolder {
    /**
     * These fields are filled by WhatNewProduct_details_Adapter.getView and stored as the row's
     * tag.
     */
    TextView snotxt;
    TextView partType;
    TextView parttxt;
    TextView sizetxt;
    TextView gradetxt;
    TextView pricetxt;
    ImageView productimage;
}
