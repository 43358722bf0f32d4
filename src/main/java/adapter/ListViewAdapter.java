/*
 * Shows each string of a list as one text row, with the row count taken from the same list given
 * to the ArrayAdapter superclass.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter {

    ArrayList<String> n_name = new ArrayList<String>();
    Context context;


    public ListViewAdapter(Context context, ArrayList<String> n_name) {
        super(context, R.layout.list_text, n_name);
        this.context = context;
        this.n_name = n_name;

    }

    /**
     * Inflates a new row on every call without reusing v, sets the text for position i, and tags
     * the row with its holder.
     */
    @Override public View getView(int i, View v, ViewGroup par) {

        ListHolder listHolder = new ListHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.list_text, par, false);
        listHolder.no_name = (TextView) layout.findViewById(R.id.item_text);
        listHolder.no_name.setText(n_name.get(i));

        layout.setTag(listHolder);
        return layout;

    }


}
