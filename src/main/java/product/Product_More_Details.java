package product;

import android.app.Activity;

public class Product_More_Details extends Activity {
}
