package multispinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.util.List;

/** Skeleton: filled by the shop finder issue. */
public class MultiSelectionSpinner extends Spinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String[] items) {
    }

    public void setSelection(int[] selectedIndices) {
    }

    public void setDialogName(String name) {
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
    }
}
