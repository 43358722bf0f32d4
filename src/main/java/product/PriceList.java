/*
 * Filters a SQLite product_price table by manufacturer, vehicle model and unique identification,
 * and shows the matching rows in a horizontally scrolling list. onCreate fills the manufacturer
 * and model spinners on the UI thread from distinct column values. Picking a manufacturer reloads
 * the model spinner. Picking a model, when at least one of the two spinners is off its
 * placeholder, refreshes the identification spinner and starts a LoadListViewAsyntask for the
 * rows. The first entry of each spinner is a placeholder label, and the listeners compare the
 * current selections with those labels to choose a WHERE clause. The background task fills eleven
 * parallel list fields, which onPostExecute hands to Price_Adapter, while the options menu opens
 * other screens depending on the stored user type.
 */
package product;

import about.AboutActivity;

import adapter.Price_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import database.DBHelper;

import dmax.dialog.SpotsDialog;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import retailer.RetailerActivity;

import wsd.WSDActivity;

/**
 * The three selections are kept as the displayed strings, placeholder labels included, so each
 * listener decides which filter to apply by comparing text.
 */
public class PriceList extends Activity {
    private Spinner oemspinner, vmodelspinner,Uniquespinner;
    /**
     * This one field is reassigned by each spinner loader and by the background task, and each of
     * them closes the database it opened when it is done.
     */
    private SQLiteDatabase db;
    private ArrayList<String> spinnerOemlist, spinnermodellist,spinnerUniqelist;
    private String selectedOem, selectedVmodel,selectedUuniqe;
    private ListView Listview;
    /**
     * These hold the latest query's rows column by column and are replaced with new instances at
     * the start of every load.
     */
    private ArrayList<String> Uniqelist,PartList, VehicleModelList, VehicleOem,GradeList,SizeList, priceList,PartTypeList,FRpartList,RpartList,ImageList;
    private HorizontalScrollView horilist;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private String Usertype,Useremail,Usermobile;
    private ImageView leftarrow,rightarrow;
    Alertbox alertbox=new Alertbox(this);
    private SpotsDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        getActionBar().setLogo(R.drawable.logo);
        oemspinner = (Spinner) findViewById(R.id.oemlistspinner);
        vmodelspinner = (Spinner) findViewById(R.id.vmodellistspinner);
        Uniquespinner = (Spinner) findViewById(R.id.uniquelistspinner);
        Listview = (ListView) findViewById(R.id.listView);
        leftarrow=(ImageView) findViewById(R.id.left);
        rightarrow=(ImageView) findViewById(R.id.right);

        horilist=(HorizontalScrollView) findViewById(R.id.horilist);
        // The table stays hidden until a load returns rows. onPostExecute shows it on success and
        // hides it again on any other result.
        horilist.setVisibility(View.GONE);
        spinnermodellist = new ArrayList<String>();
        spinnerOemlist = new ArrayList<String>();
        VehicleOem= new ArrayList<String>();
        PartList= new ArrayList<String>();
        VehicleModelList = new ArrayList<String>();
        PartTypeList=new ArrayList<String>();
        SizeList=new ArrayList<String>();
        GradeList=new ArrayList<String>();
        priceList=new ArrayList<String>();
        ImageList=new ArrayList<String>();
        FRpartList=new ArrayList<String>();
        RpartList=new ArrayList<String>();
        spinnerUniqelist=new ArrayList<String>();
        Uniqelist=new ArrayList<String>();

        // Missing keys come back as empty strings. An empty user type matches none of the role
        // checks in onOptionsItemSelected, so every gated menu item then shows the alert.
        myshare=getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor=myshare.edit();
        Usertype=myshare.getString("Usertype", "");
        Useremail=myshare.getString("Email", "");
        Usermobile=myshare.getString("MobNo", "");
        // The identification spinner starts with only its placeholder, so nothing can be picked
        // there until a model selection fills it.
        spinnerUniqelist.add("Unique Identification");
        ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerUniqelist);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Uniquespinner.setAdapter(spinnerArrayAdapter2);
        // Both first loads have no WHERE clause, so every manufacturer and every model is listed.
        // The model list is narrowed later, once a manufacturer is picked.
        GetOEMList("select distinct oemname from product_price  order by oemname asc");
        GetVTypeList("select distinct vehicle_model from product_price  order by vehicle_model asc");
        TextView home = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);

        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(PriceList.this, HomeActivity.class);
                // CLEAR_TASK together with NEW_TASK starts Home as the root of a fresh task, which
                // removes this screen and everything beneath it from the back stack.
                i.addFlags(i.FLAG_ACTIVITY_CLEAR_TASK | i.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();

            }
        });

        leftarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // HorizontalScrollView clamps the target to its scroll range, so a 3000-pixel jump
                // lands at the left edge whenever the content overhangs by less than that. The
                // arrows then swap, leaving only the direction that can still move.
                horilist.smoothScrollTo(horilist.getScrollX()-3000, horilist.getScrollY());
                leftarrow.setVisibility(View.GONE);
                rightarrow.setVisibility(View.VISIBLE);
            }
        });

        rightarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same clamping applies here: for example, with 1200 pixels of overhang the
                // target of +3000 stops at 1200, the right edge.
                horilist.smoothScrollTo(horilist.getScrollX()+3000, horilist.getScrollY());
                rightarrow.setVisibility(View.GONE);
                leftarrow.setVisibility(View.VISIBLE);
            }
        });

        oemspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder restores the full model list. A real manufacturer name
                // is bound as the single argument of the filtered query.
                selectedOem = parent.getItemAtPosition(position).toString();

                if (selectedOem.equals("Vehicle Manufacturer")) {
                    String query = "select distinct vehicle_model from product_price order by vehicle_model asc";
                    // GetVTypeList replaces the model spinner's adapter only when rows come back.
                    // A new adapter puts that spinner back on position 0, its placeholder.
                    GetVTypeList(query);
                } else {
                    String query = "select distinct vehicle_model from product_price where oemname = ? order by vehicle_model asc";
                    GetVTypeList(query, selectedOem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        vmodelspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Four branches follow from whether each spinner shows its placeholder. Each
                // filtered branch refreshes the identification spinner before starting the row
                // query with the same bound values. For example, with the manufacturer placeholder
                // and a model chosen, only the model is bound in both queries.
                selectedVmodel = parent.getItemAtPosition(position).toString();

                if (selectedOem.equals("Vehicle Manufacturer") && !selectedVmodel.equals("Vehicle Model")) {

                    // Rows are sorted by FrontRear, so entries that share a FrontRear value sit
                    // together in the list.
                    String query = "select oemname,Unique_Identification, vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where " +
                            "vehicle_model = ? order by FrontRear asc";
                    String identificationQuery = "select distinct Unique_Identification from product_price  where vehicle_model = ? order by Unique_Identification asc ";
                    GetIdentificationList(identificationQuery, selectedVmodel); // list first execute and then back gound list corresponding to model will be open

                    // The SQL and its values travel as one varargs array, and doInBackground
                    // splits it back into the query and its arguments.
                    new LoadListViewAsyntask().execute(query, selectedVmodel);
                } else if (!selectedOem.equals("Vehicle Manufacturer") && selectedVmodel.equals("Vehicle Model")) {

                    String query = "select oemname, Unique_Identification,vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where"
                            + "  oemname = ? order by FrontRear asc";
                    String identificationQuery = "select distinct Unique_Identification from product_price  where  oemname = ? order by Unique_Identification asc ";
                    GetIdentificationList(identificationQuery, selectedOem); // list first execute and then back gound list corresponding to Vmanufactr will be open
                    new LoadListViewAsyntask().execute(query, selectedOem);
                } else if (selectedOem.equals("Vehicle Manufacturer") && selectedVmodel.equals("Vehicle Model")) {
                    // nothing selected in either spinner: keep the current list

                } else {

                    // Both values are bound in the order their marks appear in the query:
                    // manufacturer first, then model.
                    String query = "select oemname,Unique_Identification, vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where oemname = ?"
                            + " and vehicle_model = ? order by FrontRear asc";
                    String identificationQuery = "select distinct Unique_Identification from product_price  where oemname = ? and vehicle_model = ?  order by Unique_Identification asc ";
                    GetIdentificationList(identificationQuery, selectedOem, selectedVmodel); // list first execute and then back gound list corresponding to Manufcuturer and model will be open
                    new LoadListViewAsyntask().execute(query, selectedOem, selectedVmodel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Uniquespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder runs nothing, so the list keeps whatever the last
                // model-driven load produced.
                selectedUuniqe = parent.getItemAtPosition(position).toString();

                if(!selectedUuniqe.equals("Unique Identification")){

                    // These are the same manufacturer and model combinations as in the model
                    // listener, with the identification added as the last bound value. With both
                    // placeholders shown, the identification is the only filter.
                    if (selectedOem.equals("Vehicle Manufacturer") && !selectedVmodel.equals("Vehicle Model")) {

                        String query = "select oemname,Unique_Identification, vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where " +
                                "vehicle_model = ? and Unique_Identification = ? order by FrontRear asc";
                        // Only the list is reloaded here. The identification spinner keeps the
                        // choices the model listener loaded, so the current pick stays selected.
                        new LoadListViewAsyntask().execute(query, selectedVmodel, selectedUuniqe);

                    } else if (!selectedOem.equals("Vehicle Manufacturer") && selectedVmodel.equals("Vehicle Model")) {

                        String query = "select oemname, Unique_Identification,vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where "
                                + " oemname = ?  and Unique_Identification = ? order by FrontRear asc";
                        new LoadListViewAsyntask().execute(query, selectedOem, selectedUuniqe);
                    } else if (selectedOem.equals("Vehicle Manufacturer") && selectedVmodel.equals("Vehicle Model")) {

                        String query = "select oemname,Unique_Identification,vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where "
                                + "Unique_Identification = ? order by FrontRear asc";
                        // Example: with both placeholders showing and an identification picked,
                        // one value is bound, and rows from every manufacturer and model that
                        // carry that identification are listed.
                        new LoadListViewAsyntask().execute(query, selectedUuniqe);
                    } else {

                        String query = "select oemname,Unique_Identification,vehicle_model,newpart_no,rear_part_no,front_part_no , grade,part_type,price,size,image,FrontRear from product_price where "
                                + "oemname = ? and vehicle_model = ?  and Unique_Identification = ? order by FrontRear asc";
                        // Three values are bound in the order of their marks: manufacturer, model,
                        // identification.
                        new LoadListViewAsyntask().execute(query, selectedOem, selectedVmodel, selectedUuniqe);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Runs on the UI thread and opens its own database for this one query. The placeholder is
     * added first after clear(), so it is always at index 0. The spinner's adapter is replaced
     * only when the query returns at least one row.
     */
    private void GetOEMList(String query) {

        DBHelper dbHelper = new DBHelper(this);
        db = dbHelper.readDataBase();

        Cursor cursor = db.rawQuery(query, null);
        spinnerOemlist.clear();
        spinnerOemlist.add("Vehicle Manufacturer");

        if (cursor.moveToFirst()) {
            do {
                // The column is found by name, so any query passed here must select oemname. Its
                // value becomes the spinner text unchanged.
                String Oem = cursor.getString(cursor.getColumnIndex("oemname")).toString();
                spinnerOemlist.add(Oem);
            } while (cursor.moveToNext());

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerOemlist);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            oemspinner.setAdapter(spinnerArrayAdapter);
        }
        cursor.close();
        db.close();
    }

    /**
     * The args are bound to the query's "?" marks in order. A call with no args, as in onCreate,
     * passes a zero-length array, which matches a query with no marks. The placeholder and
     * replace-only-on-rows behaviour are the same as in GetOEMList.
     */
    private void GetVTypeList(String query, String... args) {

        DBHelper dbHelper = new DBHelper(this);
        db = dbHelper.readDataBase();
        Cursor cursor = db.rawQuery(query, args);
        spinnermodellist.clear();
        spinnermodellist.add("Vehicle Model");
        if (cursor.moveToFirst()) {
            do {
                String Vmodel = cursor.getString(cursor.getColumnIndex("vehicle_model")).toString();
                spinnermodellist.add(Vmodel);
            } while (cursor.moveToNext());

            ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnermodellist);
            spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            vmodelspinner.setAdapter(spinnerArrayAdapter1);
        }
        cursor.close();
        db.close();
    }

    /**
     * Called by the model listener on the UI thread just before the row task starts, so the
     * identification choices are rebuilt synchronously while the list loads in the background. A
     * new adapter puts the spinner back on its placeholder, and the identification listener
     * ignores that entry.
     */
    private void GetIdentificationList(String query, String... args) {

        DBHelper dbHelper = new DBHelper(this);
        db = dbHelper.readDataBase();

        Log.v("query Unique",query);

        Cursor cursor = db.rawQuery(query, args);
        spinnerUniqelist.clear();
        spinnerUniqelist.add("Unique Identification");

        if (cursor.moveToFirst()) {
            do {
                String Identification = cursor.getString(cursor.getColumnIndex("Unique_Identification")).toString();
                spinnerUniqelist.add(Identification);
            } while (cursor.moveToNext());

            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerUniqelist);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Uniquespinner.setAdapter(spinnerArrayAdapter);
        }
        cursor.close();
        db.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the popup menu resource as this screen's options menu.
        getMenuInflater().inflate(R.menu.popup, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each gated case compares Usertype with fixed role strings and either opens the screen or
        // shows the alert. Every case handled here returns true, denied ones included, so the
        // event is consumed. Unknown items go to the superclass.
        switch (item.getItemId()) {

            case R.id.customer:
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators"))
                    startActivity(new Intent(PriceList.this, CustomerActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.retailer:
                if (Usertype.equals("Retailer"))
                    startActivity(new Intent(PriceList.this, RetailerActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.wsd:
                if (Usertype.equals("Distributor"))
                    startActivity(new Intent(PriceList.this, WSDActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.mech:
                if (Usertype.equals("Mechanic"))
                    startActivity(new Intent(PriceList.this, MechanicActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.fieldengi:
                // The field-engineer screen accepts three user types, while the msr item below
                // opens the same activity for only one of them.
                if (Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR"))
                    startActivity(new Intent(PriceList.this, EngineerActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.msr:
                if (Usertype.equals("MSR"))
                    startActivity(new Intent(PriceList.this, EngineerActivity.class));
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;
            case R.id.notification:
                startActivity(new Intent(PriceList.this, NotificationActivity.class));
                return true;
            case R.id.product:
                startActivity(new Intent(PriceList.this, ProductCatalog.class));
                return true;
            case R.id.about:
                startActivity(new Intent(PriceList.this, AboutActivity.class));
                return true;
            case R.id.price:


                // Starts a fresh instance of this screen on top of the current one. Its onCreate
                // rebuilds the spinners with their placeholders selected.
                startActivity(new Intent(PriceList.this, PriceList.class));
                return true;
            case R.id.edit:

                // The type, mobile and email read in onCreate are passed on under the keys
                // "usertype", "mobile" and "email".
                Intent edit=new Intent(PriceList.this, EditProfileActivity.class);
                edit.putExtra("usertype",Usertype);
                edit.putExtra("mobile",Usermobile);
                edit.putExtra("email",Useremail);
                startActivity(edit);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Runs the row query off the UI thread and installs a new adapter when it finishes.
     * doInBackground returns "success", "nodata" or "error", and onPostExecute treats the last two
     * the same way.
     */
    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled and blocks input until onPostExecute dismisses it,
            // which both of its branches do.
            progressDialog = new SpotsDialog(PriceList.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // These are made new on the UI thread before doInBackground fills them, so each load
            // starts from empty lists instead of appending to the previous result, and the adapter
            // on screen keeps its own lists until onPostExecute replaces it.
            VehicleModelList = new ArrayList<String>();
            PartList = new ArrayList<String>();
            VehicleOem = new ArrayList<String>();
            GradeList = new ArrayList<String>();
            SizeList = new ArrayList<String>();
            priceList = new ArrayList<String>();
            PartTypeList = new ArrayList<String>();
            Uniqelist = new ArrayList<String>();
            FRpartList = new ArrayList<String>();
            RpartList = new ArrayList<String>();
            ImageList = new ArrayList<String>();

        }

        // params[0] is the query, the rest are its bound arguments
        @Override
        protected String doInBackground(String... params) {

            try {

                DBHelper dbHelper = new DBHelper(PriceList.this);
                // The background thread opens the database through its own DBHelper and closes it
                // before each return, including in the catch block.
                db = dbHelper.readDataBase();
                Log.v("Query", params[0]);
                // params[0] is the SQL and everything after it is bound to its "?" marks in order,
                // so callers must pass exactly as many values as the query has marks. Example:
                // execute(query, oem, model) binds {oem, model}, and execute(query) alone binds an
                // empty array.
                Cursor c = db.rawQuery(params[0], Arrays.copyOfRange(params, 1, params.length));

                if (c.moveToFirst()) {
                    do {
                        // Each value is read by column name, so every query given to this task
                        // must select these eleven columns. A NULL in any of them makes toString
                        // throw, and the whole load ends as "error".
                        String vmodel = c.getString(c.getColumnIndex("vehicle_model")).toString();
                        String unique = c.getString(c.getColumnIndex("Unique_Identification")).toString();
                        String ppart_no = c.getString(c.getColumnIndex("newpart_no")).toString();
                        String oem = c.getString(c.getColumnIndex("oemname")).toString();
                        String grade = c.getString(c.getColumnIndex("grade")).toString();
                        String size = c.getString(c.getColumnIndex("size")).toString();
                        String price = c.getString(c.getColumnIndex("price")).toString();
                        String prt_type = c.getString(c.getColumnIndex("part_type")).toString();
                        String frear = c.getString(c.getColumnIndex("FrontRear")).toString();
                        String repart = c.getString(c.getColumnIndex("rear_part_no")).toString();
                        String image = c.getString(c.getColumnIndex("image")).toString();


                        // The eleven lists stay index-aligned: entry i of each list describes the
                        // same row, and Price_Adapter reads them side by side. Any new column must
                        // be added to every list here and made new in onPreExecute.
                        VehicleModelList.add(vmodel);
                        Uniqelist.add(unique);
                        PartList.add(ppart_no);
                        VehicleOem.add(oem);
                        GradeList.add(grade);
                        SizeList.add(size);
                        priceList.add(price);
                        PartTypeList.add(prt_type);
                        FRpartList.add(frear);
                        RpartList.add(repart);
                        ImageList.add(image);

                    } while (c.moveToNext());

                    // Cursor and database are closed before returning so the next load opens them
                    // afresh.
                    c.close();
                    db.close();

                    return "success";
                } else {
                    c.close();
                    db.close();
                    // With no rows, the lists stay as the empty ones made in onPreExecute.
                    return "nodata";
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                db.close();
                return "error";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only a successful load shows the table. The arrows are set as for a table at its
            // left edge: right visible, left hidden.
            if (result.equals("success")) {
                Listview.setAdapter(new Price_Adapter(PriceList.this, VehicleOem, VehicleModelList, PartList,
                        PartTypeList, GradeList, SizeList, priceList, FRpartList, RpartList, Uniqelist, ImageList));
                progressDialog.dismiss();
                horilist.setVisibility(View.VISIBLE);
                rightarrow.setVisibility(View.VISIBLE);
                leftarrow.setVisibility(View.GONE);

            } else {
                // Both "nodata" and "error" end up here. The adapter is still replaced with the
                // current lists, so rows from an earlier load stop showing, and the table and both
                // arrows are hidden.
                Listview.setAdapter(new Price_Adapter(PriceList.this, VehicleOem, VehicleModelList, PartList,
                        PartTypeList, GradeList, SizeList, priceList, FRpartList, RpartList, Uniqelist, ImageList));
                alertbox.showAlertbox("Data not found !");
                horilist.setVisibility(View.GONE);
                rightarrow.setVisibility(View.GONE);
                leftarrow.setVisibility(View.GONE);

                progressDialog.dismiss();
            }

        }
    }
}
