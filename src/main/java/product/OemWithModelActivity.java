/*
 * Lets the user browse vehicle models from the local product_price table, optionally narrowed to
 * one manufacturer. onCreate reads the user's profile from the "Registration" preferences, then
 * GetOEMList fills the manufacturer spinner synchronously, with a "Vehicle Manufacturer"
 * placeholder at index 0. Each spinner selection starts LoadListViewAsyntask, which queries models
 * in the background into two parallel lists and then shows them through ModelListViewAdapter.
 * Tapping a row opens GirdActivity for that model, and the options menu opens other screens, some
 * of them only for particular stored user types.
 */
package product;

import about.AboutActivity;

import adapter.ModelListViewAdapter;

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

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class OemWithModelActivity extends Activity {

    /**
     * Spinner entries: the placeholder followed by each distinct oemname in ascending order.
     */
    private ArrayList<String> OemlList;
    /**
     * Manufacturer for each list row, kept index-aligned with VModelList; both lists are replaced
     * at the start of each load.
     */
    private ArrayList<String> OemlListGrid;
    private ArrayList<String> VModelList;
    private String productquery;
    private ListView Listview;
    private String selectedOem;
    private String selectedType;
    private Spinner vOemspinner;
    /**
     * Read once in onCreate; a missing preference gives an empty string, which matches no user
     * type in the menu checks, so every gated menu item then shows the refusal alert.
     */
    private String Usertype, Useremail, Usermobile;

    Alertbox alertbox = new Alertbox(this);
    SharedPreferences myshare;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oem_with_model);

        getActionBar().setLogo(R.drawable.logo);

        OemlList = new ArrayList<String>();
        VModelList = new ArrayList<String>();
        OemlListGrid = new ArrayList<String>();

        Listview = (ListView) findViewById(R.id.listview);
        vOemspinner = (Spinner) findViewById(R.id.oemlistspinner);

        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        GetOEMList();

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);

        Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView<?> list, View view, int position, long id) {
                // selectedOem holds the spinner's current text; with the placeholder chosen the
                // list spans all manufacturers, so no single OEM name is passed on.
                if(!selectedOem.equals("Vehicle Manufacturer")){
                    Intent i = new Intent(OemWithModelActivity.this, GirdActivity.class);
                    // The clicked position is used directly as an index into VModelList, the list
                    // the adapter was built from.
                    i.putExtra("vModel", VModelList.get(position));
                    i.putExtra("oemname", selectedOem);
                    i.putExtra("vType", "");
                    startActivity(i);

                }
                else{

                    Intent i = new Intent(OemWithModelActivity.this, GirdActivity.class);
                    i.putExtra("vModel", VModelList.get(position));
                    i.putExtra("oemname", "");
                    i.putExtra("vType", "");
                    startActivity(i);
                }
            }
        });

        vOemspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
                selectedOem = parent.getItemAtPosition(position).toString();
                // Choosing a manufacturer filters the list by that name, while choosing the
                // placeholder lists every manufacturer and model pair; for example, choosing "X"
                // runs the first query with "X" as its only argument.
                if(!selectedOem.equals("Vehicle Manufacturer")){
                    // The OEM name is passed as a bound argument
                    String Query="select distinct oemname,vehicle_model from product_price where oemname = ?";
                    new LoadListViewAsyntask().execute(Query, selectedOem);
                }
                else{
                    new LoadListViewAsyntask().execute("select distinct oemname , vehicle_model from product_price");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        homeback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent home = new Intent(OemWithModelActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK removes the current task's activities, so HomeActivity
                // starts as the sole activity and Back from it does not return here.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs on the UI thread before the listeners are attached, and opens and closes its own
     * database handle.
     */
    private void GetOEMList() {


        final DBHelper dbhandler = new DBHelper(this);
        db=dbhandler.readDataBase();

        productquery="select distinct oemname from product_price order by oemname asc";
        Cursor cursor = db.rawQuery(productquery, null);
        OemlList.clear();
        // The placeholder stays at index 0, so the spinner's initial selection means all
        // manufacturers and the listeners can test for it by its text.
        OemlList.add("Vehicle Manufacturer");

        // The adapter is set only when at least one row came back, so an empty table leaves the
        // spinner without an adapter, and the check below then loads the list directly.
        if (cursor.moveToFirst()) {
            do {
                OemlList.add(cursor.getString(cursor.getColumnIndex("oemname")).toString());

            } while (cursor.moveToNext());
            @SuppressWarnings("rawtypes")
            ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item, OemlList);
            vOemspinner.setAdapter(adapter);
        }
        cursor.close();
        db.close();

        // The spinner's first selection loads the list, so it loads here only when the spinner
        // got no entries.
        if (vOemspinner.getAdapter() == null) {
            String Query="select distinct oemname,vehicle_model from product_price";
            new LoadListViewAsyntask().execute(Query);
        }
    }


    /**
     * Loads model rows off the UI thread; results travel through the activity's VModelList and
     * OemlListGrid fields and a status string that is one of "success", "nodata" or "error".
     */
    class LoadListViewAsyntask extends AsyncTask<String,Void,String>{



        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            progressDialog = new SpotsDialog(OemWithModelActivity.this,R.style.Custom);
            progressDialog.setCancelable(true);
            progressDialog.show();

            // new lists, so the adapter on screen keeps its own until onPostExecute replaces it
            VModelList = new ArrayList<String>();
            OemlListGrid = new ArrayList<String>();
        }

        // sqlquery[0] is the query, an optional sqlquery[1] is its bound argument
        @Override
        protected String doInBackground(String... sqlquery) {
            try {

                final DBHelper dbhandler = new DBHelper(OemWithModelActivity.this);
                // Reassigns the activity's shared db field to a handle opened for this task.
                db=dbhandler.readDataBase();
                Log.v("Query",sqlquery[0]);
                // With execute(query, "X") args becomes {"X"} for the single ? placeholder; with
                // execute(query) alone it is null, so the query must then contain no placeholders.
                String[] args = sqlquery.length > 1 ? new String[]{sqlquery[1]} : null;
                Cursor cursor = db.rawQuery(sqlquery[0], args);

                if (cursor.moveToFirst()) {
                    do {

                        // Both lists grow in the same iteration, so entry i in each describes row
                        // i of the cursor.
                        VModelList.add(cursor.getString(cursor.getColumnIndex("vehicle_model")).toString());
                        OemlListGrid.add(cursor.getString(cursor.getColumnIndex("oemname")).toString());

                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();

                  // Any row at all counts as success; an empty result is reported as "nodata" and
                  // shows an alert.
                  return "success";
                }
                else{
                    cursor.close();
                    db.close();
                    return "nodata";
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
                // For "error", onPostExecute only dismisses the progress dialog, leaving the
                // previous list on screen with no message.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the dialog and the ListView can be touched here.
            progressDialog.dismiss();
            if(result.equals("success")){
                // The adapter is built from the lists filled by doInBackground and replaces the
                // previous one as a whole.
                ModelListViewAdapter Adapter=new ModelListViewAdapter(OemWithModelActivity.this, OemlListGrid, VModelList);
                Adapter.notifyDataSetChanged();
                Listview.setAdapter(Adapter);
            }
            else if(result.equals("nodata")){
                alertbox.showAlertbox("Data not found !");
            }
        }
    }

    /**
     * Created anew in each task's onPreExecute and dismissed in its onPostExecute.
     */
    private SpotsDialog progressDialog;

    /**
     * Shared by GetOEMList and each task; each assigns a fresh handle from DBHelper and closes it
     * when done.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch returns true to mark the item handled; gated items compare Usertype by
        // exact, case-sensitive text.
        switch (item.getItemId()) {
            case R.id.mech:

                if(Usertype.equals("Mechanic")){
                    Intent j=new Intent(OemWithModelActivity.this,MechanicActivity.class);
                    startActivity(j);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.fieldengi:


                // Three user types may open the engineer screen here, while the msr item below
                // opens the same screen for "MSR" only.
                if(Usertype.equals("Rane Employee")||Usertype.equals("Sales Executives")||Usertype.equals("MSR")){
                    Intent d=new Intent(OemWithModelActivity.this,EngineerActivity.class);
                    startActivity(d);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.msr:

                if(Usertype.equals("MSR")){
                    Intent i=new Intent(OemWithModelActivity.this,EngineerActivity.class);
                    startActivity(i);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }

                return true;
            case R.id.wsd:
                if(Usertype.equals("Distributor")){
                    Intent h=new Intent(OemWithModelActivity.this,WSDActivity.class);
                    startActivity(h);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            // Not gated: any user type can open profile editing.
            case R.id.edit:
                Intent EditIntent=new Intent(OemWithModelActivity.this, EditProfileActivity.class);
                EditIntent.putExtra("usertype",Usertype);
                EditIntent.putExtra("mobile",Usermobile);
                EditIntent.putExtra("email",Useremail);
                startActivity(EditIntent);
                return true;

            case R.id.retailer:

                if(Usertype.equals("Retailer")){
                    Intent k=new Intent(OemWithModelActivity.this,RetailerActivity.class);
                    startActivity(k);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.customer:
                if(Usertype.equals("Others")||Usertype.equals("Fleet Operators")){
                    Intent k=new Intent(OemWithModelActivity.this,CustomerActivity.class);
                    startActivity(k);
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;

            // Not gated, like the product, notification and price items.
            case R.id.about:
                Intent AboutIntent=new Intent(OemWithModelActivity.this,AboutActivity.class);
                startActivity(AboutIntent);
                return true;

            case R.id.product:
                Intent ProIntent=new Intent(OemWithModelActivity.this,ProductCatalog.class);
                startActivity(ProIntent);
                return true;
            case R.id.notification:
                Intent NotiIntent=new Intent(OemWithModelActivity.this,NotificationActivity.class);
                startActivity(NotiIntent);

                return true;

            case R.id.price:

                Intent PriceIntent=new Intent(OemWithModelActivity.this,PriceList.class);
                startActivity(PriceIntent);

                return true;
        }
        // Ids not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
