package com.telleza.catalogue;

import adapter.ListViewAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import home.HomeActivity;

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
        listview.setAdapter(new ListViewAdapter(this, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.faq)))));

        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
        TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);
        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FAQActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
