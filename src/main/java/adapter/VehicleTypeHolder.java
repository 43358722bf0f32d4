package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*

This class 'VehicleTypeHolder' holds the id of all the list view elements which are there in xml file.
 */

class VehicleTypeHolder {
    /**
     * These fields are filled by VTypeProduct_Adapter.getView and stored as the row's tag.
     */
    TextView parttypetxt;
    TextView frontreartxt;
    TextView partnotxt;
    TextView producttxt;
    TextView vmodeltxt;
    TextView uniqtxt;
    TextView sizetxt;
    ImageView imageView;

}
