/*
 * Shows a numbered list of product details (part type, part number, size, grade, price and an
 * image) from six parallel lists indexed by row position, with the part-type list setting the row
 * count. Tapping a row's image loads the same image into one zoomable view taken from the hosting
 * Activity's layout and makes that view visible.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import touchImageview.TouchImageView;

/*

This class 'WhatNewProduct_details_Adapter' is a custom Adapter Class.
This class allows the particular textview/image view or other xml element
 which is there inside list item in the list view to let it clickable
 */

public class WhatNewProduct_details_Adapter extends ArrayAdapter<String> {
    Context context;
    ArrayList<String> partTypeList;
    ArrayList<String> partNumberList;
    ArrayList<String> sizeList;
    ArrayList<String> gradeList;
    ArrayList<String> priceList;
    ArrayList<String> imageList;
    private TouchImageView zoom;


    /**
     * context must be an Activity, or the cast throws ClassCastException. Its current layout is
     * searched for R.id.zoom once, here, so the zoom view must already exist when the adapter is
     * built. Every other list must be at least as long as partType.
     */
    public WhatNewProduct_details_Adapter(Context context, ArrayList<String> partType, ArrayList<String> partNumber,
                                          ArrayList<String> size, ArrayList<String> grade, ArrayList<String> price,
                                          ArrayList<String> imageL) {
        super(context, R.layout.product_details_adapter, partType);
        this.context = context;
        this.partTypeList = partType;
        this.partNumberList = partNumber;
        this.sizeList = size;
        this.gradeList = grade;
        this.imageList = imageL;
        this.priceList = price;
        this.zoom = (TouchImageView) ((Activity) context).findViewById(R.id.zoom);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.product_details_adapter, parent, false);
        WhatsnewDetailsHolder details = new WhatsnewDetailsHolder();

        details.snotxt = (TextView) row.findViewById(R.id.snotxt);
        details.partType = (TextView) row.findViewById(R.id.parttypetxt);
        details.parttxt = (TextView) row.findViewById(R.id.partnotxt);
        details.sizetxt = (TextView) row.findViewById(R.id.sizetxt);
        details.gradetxt = (TextView) row.findViewById(R.id.gradetxt);
        details.pricetxt = (TextView) row.findViewById(R.id.pricetxt);


        // Serial numbers are one-based: position 0 shows "1" and position 4 shows "5".
        details.snotxt.setText(Integer.toString(position + 1));
        details.parttxt.setText(partNumberList.get(position));
        details.partType.setText(partTypeList.get(position));
        details.sizetxt.setText(sizeList.get(position));
        details.gradetxt.setText(gradeList.get(position));

        // The price text is the R.string.Rs resource, a space, then the list value, so a price of
        // "250" follows that prefix after one space.
        details.pricetxt.setText(context.getResources().getString(R.string.Rs) + " " + priceList.get(position));
        details.productimage=(ImageView)row.findViewById(R.id.image);

        Picasso.with(context).load(imageList.get(position)).into(details.productimage);
        details.productimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All rows share the single zoom view, so each tap replaces the image shown there.
                // This listener only loads the image and makes the view visible; it never hides
                // it.
                Picasso.with(context).load(imageList.get(position)).into(zoom);
                zoom.setVisibility(View.VISIBLE);


            }
        });
        row.setTag(details);

        return row;

    }


}
