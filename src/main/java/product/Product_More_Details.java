/*
 * Shows the product_price rows that share one part number and one vehicle model, ordered by
 * FrontRear, with grade and price columns. onCreate reads the extras, hides the results table,
 * relabels the shared layout and starts LoadListViewAsyntask with the query and both values. The
 * task's background step fills seven parallel lists. Its post step either binds them to
 * Product_details_Adapter and reveals the table, or shows a no-data alert.
 */
package product;

import adapter.Product_details_Adapter;

import alertbox.Alertbox;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import database.DBHelper;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.util.ArrayList;

/**
 * The product_price rows of one part number (extra partno) for one vehicle model (extra model).
 */
public class Product_More_Details extends MenuScreen {

    private ListView Listview;
    private HorizontalScrollView horilist;
    private SpotsDialog progressDialog;
    /**
     * Each list gets one entry per matching row, all appended together, so index i in every list
     * is the same row.
     */
    private ArrayList<String> PartTypeList, PartNumberList, SizeList, GradeList, PriceList, ImageList, FRList;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product__more__details);
        getActionBar().setLogo(R.drawable.logo);

        String PartNo = getIntent().getStringExtra("partno");
        PartTypeList = new ArrayList<String>();
        PartNumberList = new ArrayList<String>();
        SizeList = new ArrayList<String>();
        GradeList = new ArrayList<String>();
        PriceList = new ArrayList<String>();
        ImageList = new ArrayList<String>();
        FRList = new ArrayList<String>();

        Listview = (ListView) findViewById(R.id.listView);
        horilist = (HorizontalScrollView) findViewById(R.id.horilist);
        // The table stays hidden until rows arrive, so an empty result never shows bare column
        // headings.
        horilist.setVisibility(View.GONE);
        // The layout is shared with the What's New details. Here the rows are not numbered and the
        // part number column holds Front/Rear.
        findViewById(R.id.snoheading).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.partnoheading)).setText("Front/Rear");
        TextView navitxt = (TextView) findViewById(R.id.navi);
        // The breadcrumb is the caller's navigation text with the part number appended; for
        // example, navigation "X >> " and part P1 give "X >> P1".
        navitxt.setText(getIntent().getStringExtra("navigation") + PartNo);

        new LoadListViewAsyntask().execute("select * from product_price where newpart_no = ? and vehicle_model = ? order by FrontRear asc",
                PartNo, getIntent().getStringExtra("model"));

        ScreenMenu.header(this);
    }

    /** params: the query, the part number and the model bound to it. */
    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(Product_More_Details.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SQLiteDatabase db = new DBHelper(Product_More_Details.this).readDataBase();
            // Only params[1] and params[2] are bound, in the order of the two placeholders: part
            // number first, then model.
            Cursor c = db.rawQuery(params[0], new String[]{params[1], params[2]});
            while (c.moveToNext()) {
                PartTypeList.add(c.getString(c.getColumnIndex("part_type")));
                PartNumberList.add(c.getString(c.getColumnIndex("newpart_no")));
                SizeList.add(c.getString(c.getColumnIndex("size")));
                GradeList.add(c.getString(c.getColumnIndex("grade")));
                PriceList.add(c.getString(c.getColumnIndex("price")));
                ImageList.add(c.getString(c.getColumnIndex("image")));
                FRList.add(c.getString(c.getColumnIndex("FrontRear")));
            }
            c.close();
            db.close();
            // Zero rows gives nodata, which onPostExecute turns into the alert instead of an
            // adapter.
            return PartTypeList.isEmpty() ? "nodata" : "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before either branch, so the non-cancelable dialog closes
            // whether or not rows were found.
            progressDialog.dismiss();
            if (result.equals("success")) {
                Listview.setAdapter(new Product_details_Adapter(Product_More_Details.this, PartTypeList, PartNumberList,
                        SizeList, GradeList, PriceList, ImageList, FRList));
                horilist.setVisibility(View.VISIBLE);
            } else {
                alertbox.showAlertboxwithback("Data not found !");
            }
        }
    }
}
