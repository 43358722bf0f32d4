package product;

import android.app.Activity;

public class ProductCatalog extends Activity {
}
