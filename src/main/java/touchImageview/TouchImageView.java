package touchImageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Skeleton: filled by the catalogue issue. */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
