package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <h2>WhatsnewHolder</h2>
 * <p>
 * this class WhatsnewHolder holds all the list view elements which are in the xml file.
 * </p>
 */
class WhatsnewHolder {
    /**
     * These fields are filled by WhatsNewProduct_Adapter.getView; oemtxt is bound to the view with
     * id vmanutxt.
     */
    TextView producttxt;
    TextView snotxt;
    TextView parttxt;
    TextView desctxt;
    TextView fronttxt;
    TextView reartxt;
    TextView oemtxt;
    TextView modeltxt;
    TextView typetxt;
    ImageView image;

}
