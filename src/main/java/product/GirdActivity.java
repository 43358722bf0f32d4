/*
 * Lists the product_price rows that match a filter taken from the launching intent, ordered by
 * FrontRear. onCreate picks one of three queries, sets the breadcrumb text and starts
 * LoadListViewAsyntask. The task's background step reads each row into ten parallel lists, so the
 * same index in every list describes one row. Its post step hands all ten lists plus the
 * breadcrumb to one of two adapters: VTypeProduct_Adapter when vType is non-empty, otherwise
 * Product_Adapter. The lists and the breadcrumb are fields shared by onCreate, the task and the
 * adapters.
 */
package product;

import adapter.Product_Adapter;
import adapter.VTypeProduct_Adapter;

import alertbox.Alertbox;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import database.DBHelper;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The product_price rows of one vehicle type (extra vType), or else of one model (vModel), of one
 * make too when oemname is given.
 */
public class GirdActivity extends MenuScreen {

    /**
     * navgationstring is built in onCreate before the task starts and is handed to the adapter
     * afterwards, so every query branch must set it.
     */
    private String vModel, oemname, vType, navgationstring;
    private ListView Listview;
    private SpotsDialog progressDialog;
    /**
     * Parallel column lists, with one entry per cursor row appended to all ten together in
     * doInBackground, so they always have the same length.
     */
    private ArrayList<String> OemList, VehicleModelList, VehicleTypeList, PartList, PartTypeList,
            FrontRearList, ProductList, UniqTypeList, SizeList, ImageList;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gird);
        getActionBar().setLogo(R.drawable.logo);

        vModel = getIntent().getStringExtra("vModel");
        oemname = getIntent().getStringExtra("oemname");
        vType = getIntent().getStringExtra("vType");

        OemList = new ArrayList<String>();
        VehicleModelList = new ArrayList<String>();
        VehicleTypeList = new ArrayList<String>();
        PartList = new ArrayList<String>();
        PartTypeList = new ArrayList<String>();
        FrontRearList = new ArrayList<String>();
        ProductList = new ArrayList<String>();
        UniqTypeList = new ArrayList<String>();
        SizeList = new ArrayList<String>();
        ImageList = new ArrayList<String>();

        Listview = (ListView) findViewById(R.id.listView);
        TextView navitxt = (TextView) findViewById(R.id.navi);

        // Branch order matters: vType is tested first, so a non-empty vType wins even when oemname
        // or vModel are also set, and oemname only narrows the model query when vType is empty.
        // The filter values are bound as arguments, not concatenated into the SQL.
        String query = "select * from product_price where ";
        if (!vType.equals("")) {
            navgationstring = vType + "  >> ";
            new LoadListViewAsyntask().execute(query + "vehicle_type = ? order by FrontRear asc", vType);
        } else if (!oemname.equals("")) {
            navgationstring = oemname + "  >> " + vModel + "  >> ";
            new LoadListViewAsyntask().execute(query + "oemname = ? and vehicle_model = ? order by FrontRear asc", oemname, vModel);
        } else {
            navgationstring = vModel + "  >> ";
            new LoadListViewAsyntask().execute(query + "vehicle_model = ? order by FrontRear asc", vModel);
        }
        navitxt.setText(navgationstring);

        ScreenMenu.header(this);
    }

    /** params[0] is the query, the rest are its bound arguments. */
    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            progressDialog = new SpotsDialog(GirdActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SQLiteDatabase db = new DBHelper(GirdActivity.this).readDataBase();
            // The bound arguments are every param after the query. For example, params {query, X,
            // Y} gives selection args {X, Y}, matching the two placeholders of the make-and-model
            // query, while the one-placeholder queries pass a single argument.
            Cursor c = db.rawQuery(params[0], Arrays.copyOfRange(params, 1, params.length));
            while (c.moveToNext()) {
                OemList.add(c.getString(c.getColumnIndex("oemname")));
                VehicleModelList.add(c.getString(c.getColumnIndex("vehicle_model")));
                VehicleTypeList.add(c.getString(c.getColumnIndex("vehicle_type")));
                PartList.add(c.getString(c.getColumnIndex("newpart_no")));
                PartTypeList.add(c.getString(c.getColumnIndex("part_type")));
                FrontRearList.add(c.getString(c.getColumnIndex("FrontRear")));
                ProductList.add(c.getString(c.getColumnIndex("productname")));
                UniqTypeList.add(c.getString(c.getColumnIndex("Unique_Identification")));
                SizeList.add(c.getString(c.getColumnIndex("size")));
                ImageList.add(c.getString(c.getColumnIndex("image")));
            }
            c.close();
            db.close();
            // OemList stands for all ten lists here because they grow together, and zero rows
            // yields nodata.
            return OemList.isEmpty() ? "nodata" : "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("nodata")) {
                alertbox.showAlertbox("Data not found !");
            } else if (!vType.equals("")) {
                Listview.setAdapter(new VTypeProduct_Adapter(GirdActivity.this, OemList, VehicleModelList, VehicleTypeList,
                        PartList, PartTypeList, FrontRearList, ProductList, UniqTypeList, SizeList, ImageList, navgationstring));
            } else {
                Listview.setAdapter(new Product_Adapter(GirdActivity.this, OemList, VehicleModelList, VehicleTypeList,
                        PartList, PartTypeList, FrontRearList, ProductList, UniqTypeList, SizeList, ImageList, navgationstring));
            }
        }
    }
}
