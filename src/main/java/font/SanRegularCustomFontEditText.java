/*
 * Edit text that, outside layout editor preview, replaces any requested typeface with the regular
 * asset font; in preview the call does nothing, so the default face stays.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SanRegularCustomFontEditText extends EditText {

    public SanRegularCustomFontEditText(Context context) {
        super(context);
        isInEditMode();
    }

    public SanRegularCustomFontEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        isInEditMode();
    }

    public SanRegularCustomFontEditText(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        isInEditMode();
    }

    public void setTypeface(Typeface typeFace, int style) {
        if (!isInEditMode()) {
            // The caller's typeface is overwritten here by a freshly loaded asset font on each
            // call, and this regular face is the one applied last.
            typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.otf");
            Typeface statik = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.otf");
            if (style == Typeface.BOLD) {
                super.setTypeface(statik);
            }
            super.setTypeface(typeFace);

        }
    }

    public static Typeface FONT_NAME;
}
