/*
 * Builds one catalogue row per product for a list view from parallel string lists that share the
 * same index. getView inflates a row, fills its text views from each list at the row's position,
 * loads the picture from the app's assets with Picasso, and wires three touch targets. The part
 * type shows a tooltip while pressed when it reads "Premium", the image opens a zoom screen, and
 * the part number opens a details screen. The row count comes from the list handed to the
 * superclass, so every other list must be at least that long.
 */
package adapter;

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

public class Product_Adapter extends ArrayAdapter<String> {


    /**
     * Used to inflate rows, read assets and resources, and start activities from the click
     * listeners.
     */
    Context context;

    private ArrayList<String> VehicleTypeList;
    private ArrayList<String> VehicleModelList;
    private ArrayList<String> PartTypeList;
    private ArrayList<String> PartList;
    private ArrayList<String> ProductList;
    private ArrayList<String> FrontReartList;
    /**
     * Asset base names without the .jpg extension; an empty string marks a product with no
     * picture.
     */
    private ArrayList<String> ImageList;
    private ArrayList<String> UniqTypeList;
    private ArrayList<String> SizeList;
    TouchImageView zoom;
    private Tooltip tooltip;
    /**
     * Passed unchanged to the details screen as the "navigation" extra for every row.
     */
    String navgationstring;


    public Product_Adapter(Context context, ArrayList<String> itemList, ArrayList<String> VehicleModelList,
                           ArrayList<String> VehicleTypeList, ArrayList<String> PartList, ArrayList<String> PartTypeList,
                           ArrayList<String> FrontReartList, ArrayList<String> ProductList, ArrayList<String> UniqTypeList,
                           ArrayList<String> SizeList, ArrayList<String> ImageList, String navgationstring) {
        // itemList backs ArrayAdapter, so its size sets getCount; the other lists are only read by
        // index here.
        super(context, R.layout.product_adapter,itemList);
        this.context = context;
        this.VehicleModelList =VehicleModelList;
        this.PartList = PartList;
        this.PartTypeList = PartTypeList;
        this.VehicleTypeList = VehicleTypeList;
        this.FrontReartList = FrontReartList;
        this.ProductList  = ProductList;
        this.ImageList = ImageList;
        this.UniqTypeList = UniqTypeList;
        this.SizeList   = SizeList;
        this.navgationstring = navgationstring;

        // Logs the whole image list once per adapter; a null ImageList would throw a
        // NullPointerException at this call.
        Log.v("Image names",ImageList.toString());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.v("VehicleModelList",VehicleModelList.toString());

        ProductHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is not used, so the listeners below
        // are attached to a fresh view each time.
        View  rowView = inflater.inflate(R.layout.product_adapter, parent, false);
        holder = new ProductHolder();
        holder.parttypetxt = (TextView) rowView.findViewById(R.id.parttypetxt);
        holder.frontreartxt = (TextView) rowView.findViewById(R.id.frtxt);
        holder.partnotxt = (TextView) rowView.findViewById(R.id.partnotxt);
        holder.producttxt = (TextView) rowView.findViewById(R.id.producttxt);
        holder.imageView = (ImageView) rowView.findViewById(R.id.image);
        holder.uniqtxt = (TextView) rowView.findViewById(R.id.uniquetxt);
        holder.sizetxt = (TextView) rowView.findViewById(R.id.sizetxt);
        // The holder is stored as the row's tag, but nothing in this method reads it back.
        rowView.setTag(holder);
        // Each get(position) throws IndexOutOfBoundsException if that list is shorter than
        // itemList.
        holder.parttypetxt.setText(PartTypeList.get(position));
        holder.frontreartxt.setText(FrontReartList.get(position));
        holder.partnotxt.setText(PartList.get(position));
        holder.producttxt.setText(ProductList.get(position));
        holder.uniqtxt.setText(UniqTypeList.get(position));
        holder.sizetxt.setText(SizeList.get(position));
      if(ImageList.get(position).equals("")){
          Picasso.with(context)
                  .load("file:///android_asset/noimagefound.jpg")
                  .into(holder.imageView);
      }
        else{
          Picasso.with(context)
                  .load("file:///android_asset/" + ImageList.get(position)+ ".jpg")
                  .into(holder.imageView);
      }
        // Only the exact, case-sensitive text "Premium" gets the underline, the white colour and
        // the tooltip; other part types stay plain with no touch listener.
        if(PartTypeList.get(position).equals("Premium")){
            holder.parttypetxt.setPaintFlags(  holder.parttypetxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.parttypetxt.setTextColor(Color.WHITE);
            holder.parttypetxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    // Returning true on ACTION_DOWN consumes the gesture, so this view also
                    // receives the matching ACTION_UP or ACTION_CANCEL that dismisses the tooltip.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The font is loaded from assets again on every press.
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.otf");
                        // The field holds the tooltip shown most recently, and that is the one
                        // ACTION_UP or ACTION_CANCEL dismisses.
                        tooltip = new Tooltip.Builder(v)
                                .setText(context.getResources().getString(R.string.Premium))
                                .setBackgroundColor(Color.WHITE)
                                .setTextColor(context.getResources().getColor(R.color.logocolor))
                                .setTypeface(typeface)
                                .setGravity(Gravity.TOP)
                                .show();
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tooltip.dismiss();
                        return true;
                    }
                    // Other actions such as ACTION_MOVE return false and leave the tooltip
                    // showing.
                    return false;
                }
            });
        }

        // Part numbers are underlined and white on every row, whatever the part type, to mark them
        // as tappable.
        holder.partnotxt.setPaintFlags(  holder.partnotxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.partnotxt.setTextColor(Color.WHITE);
            // The listener captures position and reads the lists at click time, so later changes
            // to the lists show up in what is opened.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast text starts with the empty name itself, so the user sees only "
                    // Image not found ".
                    if(ImageList.get(position).equals("")){
                        Toast.makeText(context,ImageList.get(position)+" Image not found ",Toast.LENGTH_LONG).show();
                    }
                    else {

                    Intent in=new Intent(context,ZoomActivity.class);
                    in.putExtra("ImageName",ImageList.get(position));
                        // NO_HISTORY keeps the zoom screen out of the back stack once the user
                        // leaves it.
                        in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(in);
                    }
                }
            });
        // Opens the details screen keyed by the row's part number and vehicle model, plus the
        // navigation text shared by the whole adapter.
        holder.partnotxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
