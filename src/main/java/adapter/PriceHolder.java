/*
 * Keeps the widgets of one Price_Adapter row, including the product image view.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PriceHolder {
    TextView partType;
    TextView oemText;
    TextView vModelText;
    TextView parttxt;
    TextView sizetxt;
    TextView gradetxt;
    TextView pricetxt;
    TextView uniquetxt;
    TextView fparttxt;
    ImageView productimage;
}
