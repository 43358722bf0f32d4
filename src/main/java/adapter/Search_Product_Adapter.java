/*
 * Shows search results as rows of manufacturer, vehicle type, model, product, front/rear and part
 * number, read from parallel lists at the same position. The row count is taken from
 * VehicleModelList. Tapping the underlined part number builds a breadcrumb from the row's
 * manufacturer and model. It then opens the details screen with that breadcrumb, the part number
 * and the model.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import java.util.ArrayList;

import product.Product_More_Details;

public class Search_Product_Adapter extends ArrayAdapter<String> {

    Context context;

    private ArrayList<String> OemList;
    private ArrayList<String> VehicleTypeList;
    private ArrayList<String> VehicleModelList;
    private ArrayList<String> PartList;
    private ArrayList<String> ProductList;
    private ArrayList<String> FrontRearList;
    private ArrayList<String> DescriptionList;
    /**
     * Rebuilt on each part-number click from that row's values, so it holds the breadcrumb of the
     * last row tapped.
     */
    private  String navgationstring;


    public Search_Product_Adapter(Context context, ArrayList<String> OemList, ArrayList<String> VehicleModelList,
                                  ArrayList<String> VehicleTypeList, ArrayList<String> PartList, ArrayList<String> FrontRearList,
                                  ArrayList<String> ProductList) {
        // OemList comes first in the parameters, but VehicleModelList backs the adapter and sets
        // the row count.
        super(context, R.layout.search_product_adapter,VehicleModelList);
        this.context = context;
        this.VehicleModelList =VehicleModelList;
        this.OemList = OemList;
        this.PartList = PartList;
        this.FrontRearList  = FrontRearList;
        this.VehicleTypeList = VehicleTypeList;
        this.ProductList = ProductList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.v("VehicleModelList",VehicleModelList.toString());

        SearchHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View  rowView = inflater.inflate(R.layout.search_product_adapter, parent, false);
        holder = new SearchHolder();
        holder.vmanu = (TextView) rowView.findViewById(R.id.vmanu);
        holder.vtype = (TextView) rowView.findViewById(R.id.vtype);
        holder.vmodel = (TextView) rowView.findViewById(R.id.vmodel);
        holder.vproduct = (TextView) rowView.findViewById(R.id.vproduct);
        holder.frpart = (TextView) rowView.findViewById(R.id.frpart);
        holder.partno = (TextView) rowView.findViewById(R.id.partno);
        rowView.setTag(holder);
        // Each get(position) requires that list to be at least as long as VehicleModelList.
        holder.vmanu.setText(OemList.get(position));
        holder.vtype.setText(VehicleTypeList.get(position));
        holder.vmodel.setText(VehicleModelList.get(position));
        holder.frpart .setText(FrontRearList.get(position));
        holder.vproduct.setText(ProductList.get(position));
        holder.partno.setText(PartList.get(position));
        // The underline and black text mark the part number as the tap target.
        holder.partno.setPaintFlags(  holder.partno.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.partno.setTextColor(Color.BLACK);

        holder.partno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The breadcrumb is manufacturer, two spaces, ">> ", model, two spaces, ">> "; for
                // example "OEM1" and "M1" give "OEM1  >> M1  >> ".
                navgationstring=OemList.get(position).toString()+"  >> "+VehicleModelList.get(position)+"  >> ";
                Intent in=new Intent(context, Product_More_Details.class);
                in.putExtra("partno",PartList.get(position).toString());
                in.putExtra("navigation",navgationstring);
                in.putExtra("model",VehicleModelList.get(position).toString());
                context.startActivity(in);
            }
        });
        return rowView;

    }



}
