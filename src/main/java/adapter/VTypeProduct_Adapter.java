/*
 * Builds one list row per part for a vehicle-type product listing from parallel string lists
 * indexed by row position. getView inflates the row, fills its text views and loads a bundled
 * asset image through Picasso. It then wires three actions: a press-and-hold tooltip on rows whose
 * part type is "Premium", an image tap that opens ZoomActivity, and a part-number tap that opens
 * Product_More_Details with the part number, the model and the navigation string given to the
 * constructor.
 */
package adapter;

import alertbox.Alertbox;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.catalogue.ZoomActivity;
import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.Picasso;
import com.tooltip.Tooltip;

import java.util.ArrayList;

import product.Product_More_Details;

import touchImageview.TouchImageView;

/*

This class VTypeProduct_Adapter is a custom Adapter Class.
Code files for custom layout adapter
This class allows the particular textview/image view or other xml element
 which is there inside list item in the list view to let it clickable

 */
public class VTypeProduct_Adapter extends ArrayAdapter<String> {
    Context context;
    TouchImageView zoom;
    private ArrayList<String> PartTypeList;
    private ArrayList<String> FrontReartList;
    private ArrayList<String> PartList;
    private ArrayList<String> ProductList;
    private ArrayList<String> ImageList;
    private ArrayList<String> VehicleModelList;
    private ArrayList<String> VehicleTypeList;
    private ArrayList<String> SizeList;
    private ArrayList<String> UniqTypeList;
    private ArrayList<String> FrontList;
    private Tooltip tooltip;
    /**
     * Passed unchanged as the "navigation" extra each time a part number is tapped, so the detail
     * screen receives the same value for every row of this adapter.
     */
    String navgationstring;
    Alertbox alertbox;

    /**
     * oemList goes to the superclass, so its size is the row count ArrayAdapter reports through
     * getCount. Every list read in getView must hold at least that many items, or get(position)
     * throws IndexOutOfBoundsException for the last rows.
     */
    public VTypeProduct_Adapter(Context context, ArrayList<String> oemList,
                                ArrayList<String> vModelList, ArrayList<String>vTypeList , ArrayList<String> partList,
                                ArrayList<String> partTypeList, ArrayList<String> frontrearList, ArrayList<String> productList,
                                ArrayList<String> uniqTypeList,ArrayList<String> sizeList,ArrayList<String> imageList,String navgationstring) {
        super(context, R.layout.vtype_product_adapter, oemList);
        this.context = context;
        this.VehicleModelList = vModelList;
        this.PartList = partList;
        this.PartTypeList = partTypeList;
        this.VehicleTypeList = vTypeList;
        this.FrontReartList = frontrearList;
        this.ProductList = productList;
        this.ImageList = imageList;
        this.navgationstring=navgationstring;
        this.UniqTypeList=uniqTypeList;
        this.SizeList=sizeList;
        alertbox = new Alertbox(context);
        Log.v("Image names",ImageList.toString());

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.v("VehicleModelList", VehicleModelList.toString());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused, so the holder
        // tagged on the row is never read back. No styling carries over between positions, which
        // is why rows that are not Premium need no reset of the underline or colour set below.
        View row = inflater.inflate(R.layout.vtype_product_adapter, parent, false);
        VehicleTypeHolder holder = new VehicleTypeHolder();
        row.setTag(holder);
        holder.parttypetxt = (TextView) row.findViewById(R.id.parttypetxt);
        holder.frontreartxt = (TextView) row.findViewById(R.id.frtxt);
        holder.partnotxt = (TextView) row.findViewById(R.id.partnotxt);
        holder.producttxt = (TextView) row.findViewById(R.id.producttxt);
        holder.imageView=(ImageView)row.findViewById(R.id.image);
        holder.vmodeltxt = (TextView) row.findViewById(R.id.vmodeltxt);
        holder.uniqtxt = (TextView) row.findViewById(R.id.uniquetxt);
        holder.sizetxt=(TextView)row.findViewById(R.id.sizetxt);


        holder.parttypetxt.setText(PartTypeList.get(position));
        holder.frontreartxt.setText(FrontReartList.get(position));
        holder.partnotxt.setText(PartList.get(position));
        holder.producttxt.setText(ProductList.get(position));
        holder.vmodeltxt.setText(VehicleModelList.get(position));
        holder.uniqtxt.setText(UniqTypeList.get(position));
        holder.sizetxt.setText(SizeList.get(position));

        if(ImageList.get(position).equals(""))
        {
            Picasso.with(context).load("file:///android_asset/" + "noimagefound" + ".jpg").into(holder.imageView);

        }
        else {
            Picasso.with(context).load("file:///android_asset/" + ImageList.get(position) + ".jpg").into(holder.imageView);

        }


        // The comparison is exact and case-sensitive, so only the string "Premium" gets the
        // underline, white text and tooltip; "premium" or a value with spaces gets none of them.
        if (PartTypeList.get(position).equals("Premium")) {


            holder.parttypetxt.setPaintFlags(holder.parttypetxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
            holder.parttypetxt.setTextColor(Color.WHITE);
            holder.parttypetxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Returning true on ACTION_DOWN keeps the gesture, so the matching ACTION_UP
                    // or ACTION_CANCEL also comes here and hides the tooltip. Other actions return
                    // false.
                    if (event.getAction() == event.ACTION_DOWN) {
                        // The font is read from the app's assets on each press, before the builder
                        // applies it to the tooltip text.
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.otf");
                        // The tooltip field is shared by all rows and holds the one shown most
                        // recently, which is the one ACTION_UP or ACTION_CANCEL dismisses.
                        tooltip = new Tooltip.Builder(v)
                                .setText(context.getResources().getString(R.string.Premium))
                                .setBackgroundColor(Color.WHITE)
                                .setTextColor(context.getResources().getColor(R.color.logocolor))
                                .setTypeface(typeface)
                                .setGravity(Gravity.TOP).show();

                        return true;
                    } else if (event.getAction() == event.ACTION_UP || event.getAction() == event.ACTION_CANCEL) {

                        tooltip.dismiss();
                        return true;
                    }
                    return false;

                }
            });
        }

        // Every row's part number is underlined and black to mark it as the tap target that opens
        // the detail screen below.
        holder.partnotxt.setPaintFlags(holder.partnotxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.partnotxt.setTextColor(Color.BLACK);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is captured as a final parameter, so the listener reads the image list
                // at this row's index when the tap happens, not when the row was built.
                if(ImageList.get(position).equals(""))
                {
                    Toast.makeText(context,ImageList.get(position)+" Image not found ",Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(context, ZoomActivity.class);
                    intent.putExtra("ImageName", ImageList.get(position));
                    // FLAG_ACTIVITY_NO_HISTORY keeps ZoomActivity off the back stack, so once the
                    // user leaves it, pressing back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }

            }
        });
        holder.partnotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends this row's part number and vehicle model together with the constructor's
                // navigation string; toString on these String elements yields the same text.
                Intent intent = new Intent(context, Product_More_Details.class);
                intent.putExtra("partno", PartList.get(position).toString());
                intent.putExtra("navigation", navgationstring);
                intent.putExtra("model", VehicleModelList.get(position).toString());
                context.startActivity(intent);
            }
        });


        return row;
    }
}
