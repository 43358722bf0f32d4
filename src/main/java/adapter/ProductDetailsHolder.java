/*
 * Keeps the text views of one product details row.
 */
package adapter;

import android.widget.TextView;

class ProductDetailsHolder {
    TextView partType;
    TextView parttxt;
    TextView sizetxt;
    TextView gradetxt;
    TextView pricetxt;

}
