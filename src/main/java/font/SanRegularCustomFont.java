/*
 * Text view that replaces any requested typeface with fonts bundled in the app's assets, using the
 * bold asset when the requested style is bold and the regular asset otherwise. In layout editor
 * preview the asset loading is skipped, so the preview keeps the default face.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SanRegularCustomFont extends TextView {

    public SanRegularCustomFont(Context context) {
        super(context);

        isInEditMode();
        // Only this code-built constructor sets gravity; views inflated from XML keep whatever
        // gravity their attributes give.
        this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public SanRegularCustomFont(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        isInEditMode();
    }

    public SanRegularCustomFont(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        isInEditMode();
    }

    public void setTypeface(Typeface typeFace, int style) {
        if (!isInEditMode()) {
            // The typeface passed in is not used; both asset fonts are loaded again on every call,
            // and the style argument alone picks between them.
            typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.otf");
            Typeface statik = Typeface.createFromAsset(getContext().getAssets(), "fonts/source-sans-pro.bold.ttf");
            if (style == Typeface.BOLD) {
                super.setTypeface(statik);
            } else {
                super.setTypeface(typeFace);
            }
        }
    }

    public static Typeface FONT_NAME;
}
