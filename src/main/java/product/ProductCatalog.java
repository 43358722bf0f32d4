/*
 * Builds the catalogue's hub screen. Three tiles each start another screen through opener, and a
 * list shows every distinct vehicle_type of product_price in ascending order. Tapping a type opens
 * GirdActivity with that type and with empty vModel and oemname, which makes GirdActivity run its
 * vehicle-type query.
 */
package product;

import adapter.ListViewAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleza.catalogue.catalogue.R;

import database.DBHelper;

import home.MenuScreen;
import home.ScreenMenu;

import java.util.ArrayList;

/**
 * The catalogue hub: tiles for browsing by make and model, searching and what's new, and the
 * vehicle types of product_price, each opening GirdActivity.
 */
public class ProductCatalog extends MenuScreen {

    private ArrayList<String> VTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_catalog);
        getActionBar().setLogo(R.drawable.logo);

        findViewById(R.id.oemlayout).setOnClickListener(opener(OemWithModelActivity.class));
        findViewById(R.id.searchlayout).setOnClickListener(opener(Search_Grid_Activity.class));
        findViewById(R.id.whatsnewlayout).setOnClickListener(opener(WhatsNewActivity.class));

        VTypeList = new ArrayList<String>();
        // This query runs synchronously on the main thread inside onCreate, unlike the AsyncTask
        // used by the other product screens.
        SQLiteDatabase db = new DBHelper(this).readDataBase();
        Cursor cursor = db.rawQuery("select distinct vehicle_type from product_price order by vehicle_type asc", null);
        while (cursor.moveToNext()) {
            VTypeList.add(cursor.getString(0));
        }
        cursor.close();
        db.close();

        ListView Listview = (ListView) findViewById(R.id.listview);
        Listview.setAdapter(new ListViewAdapter(this, VTypeList));
        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                // position indexes VTypeList directly because the adapter was built from this same
                // list.
                Intent i = new Intent(ProductCatalog.this, GirdActivity.class);
                // GirdActivity tests vType first with equals, so the non-empty type selects its
                // vehicle-type branch, and the empty strings give the other two extras a value.
                i.putExtra("vModel", "");
                i.putExtra("oemname", "");
                i.putExtra("vType", VTypeList.get(position));
                startActivity(i);
            }
        });

        ScreenMenu.header(this);
    }

    /**
     * Returns a listener that starts the given activity class, so each tile needs only one line.
     */
    private View.OnClickListener opener(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductCatalog.this, screen));
            }
        };
    }
}
