/*
 * Lists sales-team contacts, one row per entry of nameList, filling eight text views from parallel
 * lists read at the same position. The lists are only read, never changed, and the row count comes
 * from nameList alone.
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

public class SalesTeamAdapter extends ArrayAdapter<String> {

    Context context;
    ArrayList<String> nameList;
    ArrayList<String> mobilrList;
    ArrayList<String> emailList;
    ArrayList<String> addressList;
    ArrayList<String> sataeList;
    ArrayList<String> cityList;
    ArrayList<String> DestinationList;
    ArrayList<String> PincodeList;


    public SalesTeamAdapter(Context context, ArrayList<String> nameList,ArrayList<String> mobilrList,
                                      ArrayList<String> emailList,ArrayList<String> addressList,
                                      ArrayList<String> sataeList,
                                      ArrayList<String> cityList, ArrayList<String> DestinationList, ArrayList<String> PincodeList) {
        // nameList backs the adapter, so each of the other seven lists needs at least
        // nameList.size() entries or get(position) throws IndexOutOfBoundsException.
        super(context, R.layout.salesteam_text_list,nameList);
        this.context = context;
        this.nameList = nameList;
        this.mobilrList = mobilrList;
        this.emailList =emailList;
        this.addressList =addressList;
        this.sataeList = sataeList;
        this.cityList = cityList;
        this.DestinationList =DestinationList;
        this.PincodeList = PincodeList;

    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A holder and a row are created on every call; the holder is filled but never attached to
        // the row as a tag.
        SalesHolder holder = new SalesHolder();
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.salesteam_text_list, parent, false);
        holder.name   = (TextView)rowView.findViewById(R.id.nametxt);
        holder.mobile   = (TextView)rowView.findViewById(R.id.mobiletxt);
        holder.email    = (TextView)rowView.findViewById(R.id.emailtxt);
        holder.address   = (TextView)rowView.findViewById(R.id.addtxt);
        holder.state    = (TextView)rowView.findViewById(R.id.satettxt);
        holder.city    = (TextView)rowView.findViewById(R.id.citytxt);
        holder.pin      =(TextView)rowView.findViewById(R.id.pincodetxt);
        holder.des      =(TextView)rowView.findViewById(R.id.destxt);
        holder.name.setText(nameList.get(position));
        holder.mobile.setText(mobilrList.get(position));
        holder.email.setText(emailList.get(position));
        holder.address.setText(addressList.get(position));
        holder.state.setText(sataeList.get(position));
        holder.city.setText(cityList.get(position));
        // DestinationList feeds the view with id destxt, and PincodeList feeds the one with id
        // pincodetxt.
        holder.des.setText(DestinationList.get(position));
        holder.pin.setText(PincodeList.get(position));

        return rowView;

    }
}
