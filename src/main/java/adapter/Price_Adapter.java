/*
 * Shows one part-price row per entry of parallel string lists: the part's model, number, type,
 * size, grade, FR part, unique code and price, plus an image loaded from the app's assets. The row
 * count comes from partTypeList via the superclass, so each list read in getView must be at least
 * that long. Tapping the image opens ZoomActivity with the image name, or shows a toast when the
 * row has no image name.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.catalogue.ZoomActivity;
import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import touchImageview.TouchImageView;

public class Price_Adapter extends ArrayAdapter<String> {
    ArrayList<String> partTypeList, partNumberList, sizeList, gradeList, priceList, oemList, vmodelList, FRpartList,RpartList,ImageList,UniquetList;
    Context context;
    private TouchImageView zoom;

    /**
     * The parameter order differs from the field order, so callers must pass the lists in this
     * exact sequence; each list is stored as given.
     */
    public Price_Adapter(Context context, ArrayList<String> oemList, ArrayList<String> vmodelList,
                         ArrayList<String> partNumberList, ArrayList<String> partTypeList,
                         ArrayList<String> gradeList, ArrayList<String> sizeList,
                         ArrayList<String> priceList,ArrayList<String> FRpartList,ArrayList<String> RpartList,
                         ArrayList<String> UniquetList,ArrayList<String> ImageList) {
        super(context, R.layout.pricelist_details_adapter, partTypeList);
        this.context = context;
        this.partTypeList = partTypeList;
        this.partNumberList = partNumberList;
        this.sizeList = sizeList;
        this.gradeList = gradeList;
        this.priceList = priceList;
        this.oemList = oemList;
        this.vmodelList = vmodelList;
        this.FRpartList=FRpartList;
        this.RpartList=RpartList;
        this.ImageList=ImageList;
        this.UniquetList=UniquetList;
        // Logs the FR part list once, when the adapter is built.
        Log.v("FRList",FRpartList.toString());

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PriceHolder holder = new PriceHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pricelist_details_adapter, parent, false);


        holder.vModelText = (TextView) layout.findViewById(R.id.vmodeltxt);
        holder.partType = (TextView) layout.findViewById(R.id.parttypetxt);
        holder.parttxt = (TextView) layout.findViewById(R.id.partnotxt);

        holder.sizetxt = (TextView) layout.findViewById(R.id.sizetxt);
        holder.gradetxt = (TextView) layout.findViewById(R.id.gradetxt);
        holder.pricetxt = (TextView) layout.findViewById(R.id.pricetxt);
        holder.fparttxt = (TextView) layout.findViewById(R.id.frtxt);
        holder.uniquetxt = (TextView) layout.findViewById(R.id.uniguetxt);

        holder.productimage = (ImageView) layout.findViewById(R.id.image);
        layout.setTag(holder);

            if (ImageList.get(position).equals("")) {
                Picasso.with(context).load("file:///android_asset/noimagefound.jpg").into(holder.productimage);
            } else {
                Picasso.with(context).load("file:///android_asset/" + ImageList.get(position) + ".jpg").into(holder.productimage);
            }



        holder.vModelText.setText(vmodelList.get(position));
        holder.parttxt.setText(partNumberList.get(position));
        holder.partType.setText(partTypeList.get(position));
        holder.sizetxt.setText(sizeList.get(position));
        holder.gradetxt.setText(gradeList.get(position));
        holder.fparttxt.setText(FRpartList.get(position));
        // The price is prefixed with the Rs string resource and a space, so a price of 250 shows
        // as that resource text, a space and 250.
        holder.pricetxt.setText(context.getResources().getString(R.string.Rs)+ " " +priceList.get(position));
        holder.uniquetxt.setText(UniquetList.get(position));
        holder.productimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an empty name the toast reads only a leading space followed by Image not
                // found, since the name part adds nothing.
                if (ImageList.get(position).equals("")) {
                    String message = ImageList.get(position) + " " + "Image not found ";
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(context, ZoomActivity.class);
                    intent.putExtra("ImageName", ImageList.get(position));
                    // NO_HISTORY drops the zoom screen from the back stack once it is left.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }

            }
        });

        return layout;

    }

}
