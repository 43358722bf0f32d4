/*
 * Shows the variants of one product as list rows built from parallel string lists indexed by
 * position, with the row count taken from partTypeList. Each row spells out the front/rear code,
 * shows type, size, grade and a price prefixed with a currency string resource, and loads its
 * image from the app's assets through Picasso. Tapping an image that has a name opens a zoom
 * screen; tapping one without shows a toast.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.catalogue.ZoomActivity;
import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import touchImageview.TouchImageView;

public class Product_details_Adapter extends ArrayAdapter<String> {

    Context context;
    ArrayList<String> partTypeList;
    ArrayList<String> partNumberList;
    ArrayList<String> sizeList;
    ArrayList<String> gradeList;
    ArrayList<String> imageList;
    ArrayList<String> priceList;
    ArrayList<String> FRList;
    private ImageView expanded_image;
    private PopupWindow mPopupWindow;
    private View customView;
    private RelativeLayout mRelativeLayout;
    private TouchImageView zoom;


    /**
     * Callers pass priceList before imageList, the reverse of the field order.
     */
    public Product_details_Adapter(Context context,ArrayList<String> partTypeList,ArrayList<String> partNumberList,
                                    ArrayList<String> sizeList,ArrayList<String> gradeList,ArrayList<String> priceList,
                                       ArrayList<String> imageList,ArrayList<String> FRList) {
        // partTypeList alone backs the adapter, so every other list needs at least as many entries
        // or getView throws IndexOutOfBoundsException.
        super(context, R.layout.product_details_adapter,partTypeList);
        this.context = context;
        this. partTypeList = partTypeList;
        this.partNumberList = partNumberList;
        this.sizeList =sizeList;
        this.gradeList =gradeList;
        this.imageList = imageList;
        this.priceList =priceList;
        this.FRList =FRList;

    }




    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ProductDetailsHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View  rowView = inflater.inflate(R.layout.product_details_adapter, parent, false);
        holder = new ProductDetailsHolder();
        holder.partType  = (TextView) rowView.findViewById(R.id.parttypetxt);
        holder.parttxt   = (TextView) rowView.findViewById(R.id.partnotxt);
        holder.sizetxt    = (TextView) rowView.findViewById(R.id.sizetxt);
        holder.gradetxt   = (TextView) rowView.findViewById(R.id.gradetxt);
        holder.pricetxt   = (TextView) rowView.findViewById(R.id.pricetxt);
        rowView.setTag(holder);
        // The front/rear code goes into the parttxt view: "F" shows Front, "R" shows Rear, and any
        // other value, including lowercase or empty, is shown as it is.
        if(FRList.get(position).equals("F")){
            holder.parttxt.setText("Front");
        }
        else if(FRList.get(position).equals("R")){
            holder.parttxt.setText("Rear");
        }
        else{
            holder.parttxt.setText(FRList.get(position));
        }

        holder.partType.setText(partTypeList.get(position));
        holder.sizetxt.setText(sizeList.get(position));
        holder.gradetxt.setText(gradeList.get(position));
        // The price is shown after the R.string.Rs text and a space, so "450" becomes that text
        // followed by " 450"; the value is never parsed as a number.
        holder.pricetxt.setText(context.getResources().getString(R.string.Rs)+" "+priceList.get(position));
        // The image view is looked up here rather than kept in the holder.
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        if(imageList.get(position).equals("")){
            Picasso.with(context)
                    .load("file:///android_asset/noimagefound.jpg")
                    .into(imageView);
        }
        else{
            Picasso.with(context)
                    .load("file:///android_asset/" + imageList.get(position)+ ".jpg")
                    .into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty image name shows a toast instead of opening the zoom screen.
                if (imageList.get(position).equals("")) {
                    Toast.makeText(context, imageList.get(position) + " Image not found ", Toast.LENGTH_LONG).show();
                } else {

                    Intent in = new Intent(context, ZoomActivity.class);
                    in.putExtra("ImageName", imageList.get(position));
                    // NO_HISTORY keeps the zoom screen out of the back stack once it is left.
                    in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(in);
                }
            }
        });
        return rowView;

    }



}
