/*
 * Shows two parallel lists side by side, one row per index, with the oem name and model name for
 * that index. The superclass counts rows from oem_name, so model_name must hold at least as many
 * entries, or getView throws for the extra positions.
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

public class ModelListViewAdapter extends ArrayAdapter{
    ArrayList<String> oem_name = new ArrayList<String>();
    ArrayList<String> model_name = new ArrayList<String>();
    Context context;


    public ModelListViewAdapter(Context context, ArrayList<String> oem_name, ArrayList<String> model_name) {
        super(context, R.layout.model_list_text, oem_name);
        this.context = context;
        this.oem_name = oem_name;
        this.model_name = model_name;

    }

    /**
     * A fresh row is inflated on each call, and both lists are read at the same index i.
     */
    @Override public View getView(int i, View v, ViewGroup par) {

        ModelListHolder listHolder = new ModelListHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.model_list_text, par, false);
        listHolder.oem_name = (TextView) layout.findViewById(R.id.oemname);
        listHolder.oem_name.setText(oem_name.get(i));
        listHolder.model_name = (TextView) layout.findViewById(R.id.modelname);
        listHolder.model_name.setText(model_name.get(i));

        layout.setTag(listHolder);
        return layout;

    }


}
