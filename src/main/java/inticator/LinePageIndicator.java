package inticator;

import android.content.Context;
import android.view.View;

/**
 * Page indicator of the home banner; HomeActivity only declares a field of this type.
 */
public class LinePageIndicator extends View {

    public LinePageIndicator(Context context) {
        super(context);
    }
}
