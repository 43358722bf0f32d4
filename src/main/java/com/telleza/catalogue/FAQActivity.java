/*
 * Shows the faq string array from resources in a list, passing the whole array to ListViewAdapter
 * as one ArrayList, and wires the shared header.
 */
package com.telleza.catalogue;

import adapter.ListViewAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.telleza.catalogue.catalogue.R;

import home.ScreenMenu;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Questions and answers of the faq string array, one row each.
 */
public class FAQActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getActionBar().setLogo(R.drawable.logo);

        ListView listview = (ListView) findViewById(R.id.listview);
        // The array is copied into an ArrayList because Arrays.asList alone gives a fixed-size
        // list backed by the array.
        listview.setAdapter(new ListViewAdapter(this, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.faq)))));

        ScreenMenu.header(this);
    }
}
