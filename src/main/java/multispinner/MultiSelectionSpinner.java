/*
 * Turns a Spinner into a multi-select picker. items and checked run in parallel by index: setItems
 * resets both, setSelection rewrites checked, and showChecked turns the checked items into one
 * comma-joined row, the adapter's only entry. performClick opens a dialog over a copy of checked,
 * so Cancel leaves the selection unchanged. OK swaps the copy in and notifies the listener.
 */
package multispinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that picks several items: a tap opens a multi-choice dialog titled by the dialog name;
 * OK hands the checked items to the listener and shows them in the spinner.
 */
public class MultiSelectionSpinner extends Spinner {

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    private String[] items = {};
    /**
     * Kept the same length as items, so setItems must be called before setSelection.
     */
    private boolean[] checked = {};
    private String dialogName;
    private OnMultipleItemsSelectedListener listener;
    private final ArrayAdapter<String> adapter;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item);
        // super.setAdapter is called so the spinner shows this adapter's single joined string as
        // its one row.
        super.setAdapter(adapter);
    }

    public void setItems(String[] items) {
        this.items = items;
        checked = new boolean[items.length];
        showChecked();
    }

    /**
     * Every index not listed is cleared. An index outside 0 to items.length - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSelection(int[] selectedIndices) {
        checked = new boolean[items.length];
        for (int i : selectedIndices) {
            checked[i] = true;
        }
        showChecked();
    }

    public void setDialogName(String name) {
        dialogName = name;
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The dialog edits this copy, so checked changes only when OK is pressed.
        final boolean[] picked = checked.clone();
        new AlertDialog.Builder(getContext()).setTitle(dialogName)
                .setMultiChoiceItems(items, picked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        picked[which] = isChecked;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked = picked;
                        List<String> strings = showChecked();
                        if (listener != null) {
                            List<Integer> indices = new ArrayList<Integer>();
                            // Indices are collected in ascending order, matching the order of the
                            // strings from showChecked.
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    indices.add(i);
                                }
                            }
                            listener.selectedIndices(indices);
                            listener.selectedStrings(strings);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        return true;
    }

    private List<String> showChecked() {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                strings.add(items[i]);
            }
        }
        adapter.clear();
        // With items A, B and C, and A and C checked, the row reads "A, C"; with nothing checked,
        // it is an empty string.
        adapter.add(TextUtils.join(", ", strings));
        return strings;
    }
}
