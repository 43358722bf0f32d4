/*
 * Builds one search-result row per entry of many parallel string lists, all indexed by the same
 * position, showing a contact's details, address parts, coordinates and a derived category line.
 * The row count comes from nameList via the ArrayAdapter superclass, so every other list must be
 * at least that long. The update button sends a Sales Executives user to UpdateLocation or, when
 * not logged in, to LoginActivity, passing the row's mobile and email. The map button opens
 * MapsActivity with the row's coordinates unless they are missing. Refusals and missing
 * coordinates are reported through one Alertbox created in the constructor.
 */
package adapter;

import alertbox.Alertbox;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;

import login.LoginActivity;

import map.MapsActivity;

import registration.UpdateLocation;

import touchImageview.TouchImageView;

public class Grid_Search_Adapter extends ArrayAdapter<String> {

    /**
     * Parallel per-row data; usertype, latitude and langtitude are lists, distinct from the single
     * userType string stored in Usertype.
     */
    private ArrayList<String> doorList, streetList, areaList, nameList, mobileList, emailList, shopList, stateList, cityList, pincodeList,usertype,latitude,langtitude;
    private Context context;
    private boolean islogin;
    /**
     * Per-row category flags; a row belongs to a category only when its entry equals the string 1.
     */
    ArrayList<String> trucksBusList,threeWList,twoWist,carList,lcvList,othersList,tractorList;
    /**
     * Reset to empty and rebuilt for each row inside getView.
     */
    private String catagoryName;
    private TouchImageView zoom;
    private String Usertype;
    private final Alertbox box;
    private String findertype;

    /**
     * All lists are stored as given; userType decides whether the update button appears, and
     * findertype is forwarded as the usertype extra to the next screen.
     */
    public
    Grid_Search_Adapter(Context context, ArrayList<String> nameList,
                        ArrayList<String> mobileList, ArrayList<String> emailList, ArrayList<String> shopList, ArrayList<String> stateList,
                        ArrayList<String> cityList, ArrayList<String> pincodeList, ArrayList<String> usertype,
                        ArrayList<String> latitude, ArrayList<String> langtitude,String userType,String findertype,boolean islogin
            ,ArrayList<String> doorList, ArrayList<String> streetList, ArrayList<String> areaList
    ,ArrayList<String> trucksBusList, ArrayList<String> threeWList,ArrayList<String> twoWist,ArrayList<String> carList,
    ArrayList<String> lcvList, ArrayList<String> othersList,ArrayList<String> tractorList) {
        super(context, R.layout.grid_search_list, nameList);
        this.context = context;
        this.nameList = nameList;
        this.mobileList = mobileList;
        this.emailList = emailList;
        this.shopList = shopList;
        this.stateList = stateList;
        this.cityList = cityList;
        this.pincodeList = pincodeList;
        this.usertype=usertype;
        this.latitude=latitude;
        this.doorList = doorList;
        this.streetList = streetList;
        this.areaList = areaList;
        this.langtitude=langtitude;
        this.findertype=findertype;
        this.Usertype=userType;
        this.islogin=islogin;
        this.box = new Alertbox(context);
        this.trucksBusList=trucksBusList;
        this.threeWList=threeWList;
        this.twoWist=twoWist;
        this.carList=carList;
        this.lcvList=lcvList;
        this.othersList=othersList;
        this.tractorList=tractorList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.grid_search_list, parent, false);
        AddressHolder holder = new AddressHolder();
        holder.nametxt = (TextView) layout.findViewById(R.id.nametxt);
        holder.mobiletxt = (TextView) layout.findViewById(R.id.mobiletxt);
        holder.catagorytxt = (TextView) layout.findViewById(R.id.catagorytxt);
        holder.emailtxt = (TextView) layout.findViewById(R.id.emailtxt);
        holder.shoptxt = (TextView) layout.findViewById(R.id.shoptxt);
        holder.statetxt = (TextView) layout.findViewById(R.id.statetxt);
        holder.citytxt = (TextView) layout.findViewById(R.id.citytxt);
        holder.pincodetxt = (TextView) layout.findViewById(R.id.pincodetxt);
        holder.latitudetxt = (TextView) layout.findViewById(R.id.latitxt);
        holder.longtitudetxt = (TextView) layout.findViewById(R.id.longtxt);
        holder.doortxt = (TextView) layout.findViewById(R.id.doortxt);
        holder.streettxt = (TextView) layout.findViewById(R.id.streettxt);
        holder.areatxt = (TextView) layout.findViewById(R.id.areatxt);
        holder.map = (ImageView) layout.findViewById(R.id.map);
        holder.update = (Button) layout.findViewById(R.id.update);

        // Only the exact string Sales Executives shows the update button; any other value hides
        // it, and GONE also frees its layout space.
        if (Usertype.equals("Sales Executives")) {
            holder.update.setVisibility(View.VISIBLE);

        } else {
            holder.update.setVisibility(View.GONE);

        }
        layout.setTag(holder);

        holder.nametxt.setText(nameList.get(position));
        holder.mobiletxt.setText(mobileList.get(position));
        holder.emailtxt.setText(emailList.get(position));
        holder.shoptxt.setText(shopList.get(position));
        holder.statetxt.setText(stateList.get(position));
        holder.pincodetxt.setText(pincodeList.get(position));
        holder.doortxt.setText(doorList.get(position));
        holder.streettxt.setText(streetList.get(position));
        holder.areatxt.setText(areaList.get(position));
        holder.latitudetxt.setText(latitude.get(position));
        holder.longtitudetxt.setText(langtitude.get(position));
        holder.citytxt.setText(cityList.get(position));
        // The label names each flagged category in a fixed order, each followed by a comma; for
        // example trucks 1, car 1 and all others 0 builds Truck & Bus,Car, which is shown as Truck
        // & Bus,Car once the final comma is cut.
        catagoryName="";
            if (trucksBusList.get(position).equals("1")) {
                catagoryName=(catagoryName+"Truck & Bus,");
            }
            if (lcvList.get(position).equals("1")) {
                catagoryName=(catagoryName+"LCV,");
            }
            if (carList.get(position).equals("1")) {
                catagoryName=(catagoryName+"Car,");
            }
            if (threeWList.get(position).equals("1")) {
                catagoryName=(catagoryName+"3W,");
            }
            if (twoWist.get(position).equals("1")) {
                catagoryName=(catagoryName+"2W,");
            }
            if (tractorList.get(position).equals("1")) {
                catagoryName=(catagoryName+"Tractor,");
            }
            if (othersList.get(position).equals("1")) {
                catagoryName=(catagoryName+"Others,");
            }
        if(!catagoryName.equals(""))
        {
            // drop the trailing comma
            holder.catagorytxt.setText(catagoryName.substring(0, catagoryName.length() - 1));
        }else{
            // With no flag set, the fallback label is shown instead of an empty line.
            holder.catagorytxt.setText("No Category");
        }





        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the role check at click time, so any other role gets an alert instead of
                // navigation.
                if (Usertype.equals("Sales Executives")) {
                    // islogin is fixed when the adapter is built, so a login completed later is
                    // not seen until a new adapter is created.
                    if (islogin){
                        Intent i=new Intent(context, UpdateLocation.class);
                        i.putExtra("usertype",findertype);
                        i.putExtra("mobile",mobileList.get(position));
                        i.putExtra("email",emailList.get(position));
                        context.startActivity(i);
                    }else{
                        Intent i=new Intent(context, LoginActivity.class);
                        i.putExtra("usertype",findertype);
                        i.putExtra("mobile",mobileList.get(position));
                        i.putExtra("email",emailList.get(position));
                        // NO_HISTORY keeps the login screen off the back stack once the user
                        // leaves it.
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        context.startActivity(i);
                    }

                } else {
                    box.showAlertbox("Your are not Authorized !");
                }
            }
        });
        holder.map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates count as missing only when both are Not Given or both are empty; a
                // single missing value still opens the map.
                if((latitude.get(position).equals("Not Given") && langtitude.get(position).equals("Not Given"))||(latitude.get(position).equals("")&& langtitude.get(position).equals("")))
                {
                    box.showAlertbox("Location not found !");
                }
                else{
                    Intent i=new Intent(context, MapsActivity.class);
                    i.putExtra("latitude",latitude.get(position));
                    // The longitude extra key is spelled logtitude, so whatever reads it must use
                    // that exact key.
                    i.putExtra("logtitude",langtitude.get(position));
                    i.putExtra("name",nameList.get(position));
                    context.startActivity(i);
                }

            }
        });


        return layout;
    }

}
