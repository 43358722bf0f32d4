/*
 * Lists notification descriptions, one row per string, with the row count taken from the same list
 * passed to the superclass.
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

public class Notification_Adapter extends ArrayAdapter<String> {

    Context context;
    private ArrayList<String> DiscriptionList ;
    public Notification_Adapter(Context context,
                                ArrayList<String> DiscriptionList) {
        super(context, R.layout.notification_list,DiscriptionList);
        this.context = context;
        this.DiscriptionList = DiscriptionList;
        
    }
    /**
     * Every call inflates a new row rather than reusing v, then shows the description at index i.
     */
    @Override public View getView(int i, View v, ViewGroup par) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.notification_list, par, false);
        NotificationHolder holder=new NotificationHolder();
        holder.disctxt = (TextView) layout.findViewById(R.id.no_descb);
        layout.setTag(holder);

        holder.disctxt.setText(DiscriptionList.get(i));


        return layout;

    }


}
