/*
 * Keeps the text views and image view of one product row.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductHolder {
    TextView producttxt;
    TextView sizetxt;
    TextView parttypetxt;
    TextView partnotxt;
    TextView frontreartxt;
    TextView uniqtxt;
ImageView imageView;
}
