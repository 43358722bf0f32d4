/*
 * Groups the widgets of one Grid_Search_Adapter row so the text setters and click listeners can
 * reach them.
 */
package adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AddressHolder {
    TextView nametxt,mobiletxt,emailtxt,statetxt,citytxt,catagorytxt,
            streettxt,areatxt,shoptxt,pincodetxt,doortxt,longtitudetxt,latitudetxt;
    ImageView map;
    Button update;

}
