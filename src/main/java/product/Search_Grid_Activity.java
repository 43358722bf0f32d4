/*
 * Searches a local SQLite product table for a typed word and lists the matching rows, with an
 * options menu that opens other screens based on the stored user type. onCreate binds the views,
 * reads the user type, email and mobile number from the "Registration" preferences, and wires the
 * two header text views to home and back. The search button builds one SQL statement with seven
 * LIKE placeholders and passes it, with the raw search text, to LoadListViewAsyntask. That task
 * shows a blocking progress dialog and fills six parallel lists on a background thread. It then
 * hands them to a new Search_Product_Adapter on the main thread.
 */
package product;

import about.AboutActivity;

import adapter.Search_Product_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import database.DBHelper;

import dmax.dialog.SpotsDialog;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.util.ArrayList;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class Search_Grid_Activity extends Activity {

    /**
     * Created in the field initializer with this activity. It shows the access-denied alerts from
     * the menu and the "Data not found !" alert after a search.
     */
    Alertbox alertbox = new Alertbox(this);

    private String selectedVtype, selectedOem;

    SharedPreferences myshare;
    SharedPreferences.Editor editor;

    private String Usertype, Useremail, Usermobile;
    private ListView Listview;

    private HorizontalScrollView horlist;
    private SpotsDialog progressDialog;

    private TextView vtypetxt, oemtxt;

    /**
     * For each list the search task fills, index i holds one column of the same result row. The
     * adapter reads them side by side, so they must stay the same length.
     */
    private ArrayList<String> OemList;
    private ArrayList<String> VehicleTypeList;
    private ArrayList<String> VehicleModelList;
    private ArrayList<String> ProductList;
    private ArrayList<String> VehicleMGridList;
    private ArrayList<String> PartList;
    private ArrayList<String> DescriptionList;
    private ArrayList<String> FrontRearPartList;


    /**
     * Assigned on each search from DBHelper.readDataBase inside the background task.
     */
    private SQLiteDatabase db;
    private EditText SearchEdit;
    private Button SearchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search__grid_);

        getActionBar().setLogo(R.drawable.logo);

        Listview = findViewById(R.id.listview);

        VehicleTypeList = new ArrayList<String>();
        OemList = new ArrayList<String>();
        PartList = new ArrayList<String>();
        VehicleMGridList = new ArrayList<String>();
        DescriptionList = new ArrayList<String>();
        FrontRearPartList = new ArrayList<String>();
        ProductList = new ArrayList<String>();

        SearchEdit =  findViewById(R.id.searchwordedit);
        SearchBtn =  findViewById(R.id.searchbtn);

        final TextView fontDesign1 = findViewById(R.id.fontDesign1);
        final TextView fontDesign2 =  findViewById(R.id.fontDesign2);

        oemtxt =  findViewById(R.id.vmanu);
        vtypetxt = findViewById(R.id.vtype);

        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        editor = myshare.edit();

        // The empty-string default means a user with no stored type matches none of the menu
        // checks, so every restricted item shows the alert.
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Search_Grid_Activity.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing Back from
                // the home screen does not return to this search.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });



        SearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected. A word of only spaces still runs and becomes
                // the pattern "% %".
                if(SearchEdit.getText().length() == 0)
                {
                    //Set error
                    SearchEdit.setError("Enter search word !");

                }
                else {

                    String searchstring = SearchEdit.getText().toString();

                    // Every column that doInBackground reads by name must be listed here.
                    // Otherwise getColumnIndex returns -1, getString throws, and the task ends
                    // with "error".
                    String sartform = " select  " +
                            " oemname, vehicle_model, vehicle_type, " +
                            " newpart_no, front_part_no, rear_part_no,productname," +"FrontRear";

                    // Seven LIKE placeholders, all bound to the same pattern.
                    // Unique_Identification is searched but not selected, and rows come back
                    // sorted by FrontRear ascending.
                    String endform = " from product_price where " +

                            " front_part_no like ? or " +
                            " rear_part_no like ? or " +
                            " Unique_Identification like ? or " +
                            " oemname like ? or " +
                            " vehicle_model like ? or " +
                            " vehicle_type like ? or " +
                            " newpart_no like ? order by FrontRear asc";

                    String mainQuery = sartform + endform;

                    // The search text travels separately so it is bound as a query argument rather
                    // than joined into the SQL. doInBackground wraps it in % signs.
                    new LoadListViewAsyntask().execute(mainQuery, searchstring);
                }
            }

        });

    }


    //Method to show the menu items

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.popup, menu);

        return super.onCreateOptionsMenu(menu);
    }

    //Methods to Navigate Menu Items

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent menuintent;

        // Each handled case returns true. Unknown ids fall through to the superclass.
        switch(item.getItemId())
        {

            case R.id.notification:

                startActivity(new Intent(Search_Grid_Activity.this, NotificationActivity.class));

                return true;

            case R.id.customer:

                menuintent = new Intent(Search_Grid_Activity.this, CustomerActivity.class);

                // The equals checks are exact and case-sensitive, so "others" would not match
                // "Others".
                if(Usertype.equals("Others") || Usertype.equals("Fleet Operators"))
                {
                    startActivity(menuintent);
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.wsd:

                menuintent = new Intent(Search_Grid_Activity.this, WSDActivity.class);

                if(Usertype.equals("Distributor"))
                {
                    startActivity(menuintent);
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.retailer:

                menuintent = new Intent(Search_Grid_Activity.this, RetailerActivity.class);

                if(Usertype.equals("Retailer"))
                {
                    startActivity(menuintent);
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.fieldengi:

                menuintent = new Intent(Search_Grid_Activity.this, EngineerActivity.class);

                // Three user types may open the engineer screen from this item.
                if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR"))
                {
                    startActivity(menuintent);
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.msr:

                // Opens the same EngineerActivity as the field-engineer item, but only for MSR,
                // and its alert uses the one-argument showAlertbox.
                if(Usertype.equals("MSR"))
                {
                    startActivity(new Intent(Search_Grid_Activity.this, EngineerActivity.class));
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }

                return true;

            case R.id.mech:

                menuintent = new Intent(Search_Grid_Activity.this, MechanicActivity.class);

                if(Usertype.equals("Mechanic"))
                {
                    startActivity(menuintent);
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.price:

                startActivity(new Intent(Search_Grid_Activity.this, PriceList.class));

                return true;

            case R.id.about:

                startActivity(new Intent(Search_Grid_Activity.this, AboutActivity.class));

                return true;

            case R.id.product:

                startActivity(new Intent(Search_Grid_Activity.this, ProductCatalog.class));

                return true;

            case R.id.edit:

                menuintent = new Intent(Search_Grid_Activity.this, EditProfileActivity.class);
                // Hands the profile values read in onCreate to the edit screen as extras.
                menuintent.putExtra("usertype", Usertype);
                menuintent.putExtra("mobile", Usermobile);
                menuintent.putExtra("email", Useremail);
                startActivity(menuintent);

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Takes the query as params[0] and the search word as params[1]. doInBackground returns
     * "success", "nodata" or "error", and onPostExecute acts on that string.
     */
    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it.
            progressDialog = new SpotsDialog(Search_Grid_Activity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();


            //clear the values if there is any garbage value
            VehicleMGridList = new ArrayList<String>();
            // Each search fills new lists, so a new search replaces the previous results instead
            // of appending to them, and the adapter on screen keeps its own lists until
            // onPostExecute replaces it.
            PartList = new ArrayList<String>();
            FrontRearPartList = new ArrayList<String>();
            OemList = new ArrayList<String>();
            ProductList = new ArrayList<String>();
            VehicleTypeList = new ArrayList<String>();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                // A new helper is created on every search. Any failure here is caught below and
                // reported as "error".
                DBHelper dbHelper = new DBHelper(Search_Grid_Activity.this);
                db = dbHelper.readDataBase();
                Log.v("Query",params[0]);

                // If only the query is passed, selectionArgs stays null and rawQuery binds
                // nothing. The query must then contain no placeholders.
                String[] selectionArgs = null;
                if (params.length > 1) {
                    // one pattern for each "like ?" in the query
                    String pattern = "%" + params[1] + "%";
                    // Example: search word "abc" gives "%abc%" for all seven placeholders,
                    // matching "abc" anywhere in each column.
                    selectionArgs = new String[]{pattern, pattern, pattern, pattern, pattern, pattern, pattern};
                }

                Cursor cursor = db.rawQuery(params[0], selectionArgs);

                // moveToFirst is false for an empty result, which is how "nodata" is chosen.
                if (cursor.moveToFirst()) {

                    do {

                        // All six lists get one value per row in the same order, which keeps the
                        // indexes aligned. A NULL column makes getString return null, toString
                        // then throws, and the catch returns "error" with only the rows read so
                        // far.
                        VehicleMGridList.add(cursor.getString(cursor.getColumnIndex("vehicle_model")).toString());
                        PartList.add(cursor.getString(cursor.getColumnIndex("newpart_no")).toString());
                        FrontRearPartList.add(cursor.getString(cursor.getColumnIndex("FrontRear")).toString());
                        OemList.add(cursor.getString(cursor.getColumnIndex("oemname")).toString());
                        ProductList.add(cursor.getString(cursor.getColumnIndex("productname")).toString());
                        VehicleTypeList.add(cursor.getString(cursor.getColumnIndex("vehicle_type")).toString());


                    } while (cursor.moveToNext());
                    cursor.close();

                    return "success";

                } else {
                    cursor.close();

                    return "nodata";

                }

            } catch (Exception ex) {
                // Any exception (opening the database, a missing column, a null value) leads to
                // "error".
                ex.printStackTrace();

                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Only "success" is told apart. "nodata" and "error" both set an adapter over the
            // current lists and show "Data not found !", and setting a new adapter replaces the
            // previous results on screen.
            if (result.equals("success")) {

                Listview.setAdapter(new Search_Product_Adapter(Search_Grid_Activity.this, OemList, VehicleMGridList, VehicleTypeList, PartList, FrontRearPartList,ProductList));

            }
            else {

                Listview.setAdapter(new Search_Product_Adapter(Search_Grid_Activity.this, OemList, VehicleMGridList, VehicleTypeList, PartList, FrontRearPartList,ProductList));

                alertbox.showAlertbox("Data not found !");
            }
        }
    }
}
