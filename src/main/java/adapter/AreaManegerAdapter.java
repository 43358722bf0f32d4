/*
 * Shows one contact row per entry of parallel string lists, where index i in every list describes
 * the same entry, and lets the user open a map app that searches that row's address. The row count
 * comes from the name list handed to the ArrayAdapter superclass, so every other list read in
 * getView must hold at least as many entries. getView inflates a fresh row on each call and fills
 * it from the lists at that position. getLocationFromAddress is a separate geocoding helper that
 * leaves its result in the lat and lon fields.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;
import java.util.List;

public class AreaManegerAdapter extends ArrayAdapter<String> {
    ArrayList<String> sataeList, cityList, pinList, mobilrList, emailList, nameList,landList,
            addressList;
    Context context;
    Geocoder coder;
    List<Address> address;
    private String lat, lon;
    ArrayList<String> latList,longList;
    public AreaManegerAdapter(Context context, ArrayList<String> nameList, ArrayList<String> mobilrList,
                              ArrayList<String> emailList, ArrayList<String> addressList, ArrayList<String> sataeList,
                              ArrayList<String> cityList, ArrayList<String> pinList) {
        // The superclass counts rows from nameList, so getCount equals its size.
        super(context, R.layout.areamaneger_text_list, nameList);
        this.context = context;
        this.nameList = nameList;
        this.mobilrList = mobilrList;
        this.emailList = emailList;
        this.addressList = addressList;
        this.sataeList = sataeList;
        this.cityList = cityList;
        this.pinList = pinList;
        this.landList=landList;
        coder = new Geocoder(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing carries
        // over from an earlier row.
        AreaHolder areaHolder = new AreaHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.areamaneger_text_list, parent, false);

        areaHolder.name = (TextView) layout.findViewById(R.id.nametxt);
        areaHolder.mobile = (TextView) layout.findViewById(R.id.mobiletxt);

        areaHolder.email = (TextView) layout.findViewById(R.id.emailtxt);
        areaHolder.address = (TextView) layout.findViewById(R.id.addtxt);
        areaHolder.state = (TextView) layout.findViewById(R.id.satettxt);
        areaHolder.city = (TextView) layout.findViewById(R.id.citytxt);
        areaHolder.pin = (TextView) layout.findViewById(R.id.pintxt);

        areaHolder.map = (Button) layout.findViewById(R.id.map);

        areaHolder.name.setText(nameList.get(position));
        areaHolder.mobile.setText(mobilrList.get(position));
        areaHolder.email.setText(emailList.get(position));
        areaHolder.address.setText(addressList.get(position));
        areaHolder.state.setText(sataeList.get(position));
        areaHolder.city.setText(cityList.get(position));
        areaHolder.pin.setText(pinList.get(position));
        areaHolder.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A geo URI with 0,0 and a q parameter asks a map app to search for the text; for
                // example 12 Main St becomes geo:0,0?q=12%20Main%20St.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("geo:0,0?q=" + Uri.encode(addressList.get(position))));
                context.startActivity(intent);
            }
        });


        return layout;
    }
    /**
     * Asks the Geocoder for at most five matches for the address text, keeps the first match's
     * coordinates as strings in lat and lon, and logs them.
     */
    public void getLocationFromAddress(String strAddress){

        Geocoder coder = new Geocoder(context);
        List<Address> address;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            // A null result returns early and leaves lat and lon unchanged.
            if (address == null) {
                return ;
            }
            // An empty list makes get(0) throw, which the catch below absorbs, so lat and lon also
            // stay as they were; the same holds when the lookup itself fails.
            Address location = address.get(0);

            lat=Double.toString( location.getLatitude());
           lon= Double.toString(location.getLongitude());
            Log.v("lat",lat+"lon"+lon);

        } catch (Exception ex) {

        }


    }

}
