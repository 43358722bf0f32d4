/*
 * Renders a numbered "what's new" list. Each row shows part, description, front and rear part,
 * vehicle maker, type, model and product text, plus a 100 by 100 image, all read from parallel
 * lists at the row's position. Front and rear values other than "NA" are styled as blue underlined
 * links. Tapping one opens WhatsNewProduct_More_Details with the row's entry from partList.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.WhatsNewProduct_More_Details;

import touchImageview.TouchImageView;

/*

This class 'WhatsNewProduct_Adapter' is a custom Adapter Class.
This class allows the particular textview/image view or other xml element
 which is there inside list item in the list view to let it clickable
 */

public class WhatsNewProduct_Adapter extends ArrayAdapter<String> {
    Context context;

    private ArrayList<String> partList;
    private ArrayList<String> frontPartList;
    private ArrayList<String> rearPartList;
    private ArrayList<String> vehicleTypeList;
    private ArrayList<String> vehicleModelList;
    private ArrayList<String> oemList;
    private ArrayList<String> productList;
    private ArrayList<String> descriptionList;
    private ArrayList<String> ImageList;
    TouchImageView zoom;

    /**
     * oemList goes to the superclass and sets getCount, so every other list must hold at least as
     * many items. The same oemList reference is also kept to fill the maker column.
     */
    public WhatsNewProduct_Adapter(Context context, ArrayList<String> oemList,
                                   ArrayList<String> vehicleTypeList, ArrayList<String> vehicleModelList,
                                   ArrayList<String> partList, ArrayList<String> frontPartList, ArrayList<String> rearPartList,
                                   ArrayList<String> description, ArrayList<String> productList,ArrayList<String> imagelist) {
        super(context, R.layout.whatsnew_product_list, oemList);
        this.context = context;
        this.descriptionList = description;
        this.partList = partList;
        this.frontPartList = frontPartList;
        this.rearPartList = rearPartList;
        this.vehicleTypeList = vehicleTypeList;
        this.vehicleModelList = vehicleModelList;
        this.oemList = oemList;
        this.productList = productList;
        this.ImageList=imagelist;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, so link styling from one
     * position never leaks into another, and rows holding "NA" need no reset.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.whatsnew_product_list, parent, false);

        WhatsnewHolder listHolder = new WhatsnewHolder();
        listHolder.snotxt = (TextView) row.findViewById(R.id.snotxt);
        listHolder.parttxt = (TextView) row.findViewById(R.id.parttxt);
        listHolder.desctxt = (TextView) row.findViewById(R.id.desctxt);
        listHolder.fronttxt = (TextView) row.findViewById(R.id.fronttxt);
        listHolder.reartxt = (TextView) row.findViewById(R.id.reartxt);
        listHolder.oemtxt = (TextView) row.findViewById(R.id.vmanutxt);
        listHolder.modeltxt = (TextView) row.findViewById(R.id.vmodeltxt);
        listHolder.typetxt = (TextView) row.findViewById(R.id.vtypetxt);
        listHolder.producttxt = (TextView) row.findViewById(R.id.producttxt);
        listHolder.image=(ImageView)row.findViewById(R.id.image);
        Log.v("image link",ImageList.toString());

        listHolder.snotxt.setText(Integer.toString(position + 1));
        listHolder.parttxt.setText(partList.get(position));
        listHolder.desctxt.setText(descriptionList.get(position));
        listHolder.fronttxt.setText(frontPartList.get(position));
        listHolder.reartxt.setText(rearPartList.get(position));
        listHolder.oemtxt.setText(oemList.get(position));
        listHolder.modeltxt.setText(vehicleModelList.get(position));
        listHolder.typetxt.setText(vehicleTypeList.get(position));
        listHolder.producttxt.setText(productList.get(position));

        // Each ImageList entry is handed to Picasso as it is and scaled to 100 by 100 pixels
        // before it is set on the row's image view.
        Picasso.with(context).load(ImageList.get(position)).resize(100,100).into(listHolder.image);


        // "NA" marks a missing front part. The check is exact and case-sensitive, so any other
        // text, such as "na", gets the blue underline.
        if(!frontPartList.get(position).equals("NA"))
        {

            listHolder.fronttxt.setPaintFlags(listHolder.fronttxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            listHolder.fronttxt.setTextColor(Color.BLUE);

        }

        if(!rearPartList.get(position).equals("NA"))
        {
            listHolder.reartxt.setPaintFlags(listHolder.fronttxt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            listHolder.reartxt.setTextColor(Color.BLUE);
        }

        listHolder.fronttxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The listener is set on every row, so the "NA" test is repeated here to make a
                // tap on a non-link front value do nothing. The extra sent is partList's entry for
                // the row, not the front part number.
                if(!frontPartList.get(position).equals("NA")) {
                    Intent intent = new Intent(context, WhatsNewProduct_More_Details.class);
                    intent.putExtra("partno", partList.get(position).toString());
                    context.startActivity(intent);
                }

            }
        });
        listHolder.reartxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same guard for the rear value. It also sends partList's entry, so front and rear
                // taps on one row open the detail screen with the same part number.
                if(!rearPartList.get(position).equals("NA")) {
                    Intent intent = new Intent(context, WhatsNewProduct_More_Details.class);
                    intent.putExtra("partno", partList.get(position).toString());
                    context.startActivity(intent);
                }

            }
        });
        row.setTag(listHolder);


        return row;

    }
}
