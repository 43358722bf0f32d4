/*
 * Loads the active entries of a remote whatsNew table over JDBC and lists them, with the same
 * user-type-gated options menu as the other product screens. onCreate binds the views, hides the
 * horizontal scroll view, reads profile values from the "Registration" preferences, then calls
 * checkinternet. checkinternet either starts LoadListViewAsyntask or shows the no-internet
 * message. The task clears the lists, copies every row into parallel lists on a background thread,
 * and closes the JDBC objects in finally. onPostExecute builds a WhatsNewProduct_Adapter and shows
 * or hides the horizontal list by outcome.
 */
package product;

import about.AboutActivity;

import adapter.WhatsNewProduct_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import dmax.dialog.SpotsDialog;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class WhatsNewActivity extends Activity {


    /**
     * Kept as fields so the finally block in doInBackground can pass them to
     * ServerConnection.close. Any of them may still be null there if an exception came before it
     * was assigned.
     */
    Connection connection;
    Statement stmt;
    private ResultSet resultSet;
    /**
     * Two alert boxes. alertbox serves the menu denials and the no-data alert, and box shows the
     * no-internet message through showAlertboxwithback.
     */
    Alertbox alertbox = new Alertbox(this);
    private Alertbox box = new Alertbox(this);

    /**
     * Prefix joined to each row's image column. An image value "a.png" becomes URL + "a.png" in
     * ImageList.
     */
    String URL = "http://catalogue.example/Image/";

    SharedPreferences myshare;
    SharedPreferences.Editor editor;

    private String selectedVtype, selectedOem;

    private String Usertype, Useremail, Usermobile;

    private ListView Listview;

    private HorizontalScrollView horilist;
    private SpotsDialog progressDialog;

    private TextView navitxt, titletxt;


    /**
     * Each query row adds one value to each of the nine lists the task reads into, so index i
     * across them describes the same entry.
     */
    private ArrayList<String> OemList;
    private ArrayList<String> VehicleTypeList;
    private ArrayList<String> VehicleModelList;
    private ArrayList<String> FrontPartList;
    private ArrayList<String> RearPartList;
    private ArrayList<String> ImageList;
    private ArrayList<String> PartList;
    private ArrayList<String> DescriptionList;
    private ArrayList<String> ProductList;
    private ArrayList<String> ProductTypeList;


    private SQLiteDatabase db;
    private EditText SearchEdit;
    private Button searchbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);

        getActionBar().setLogo(R.drawable.logo);

        VehicleModelList = new ArrayList<String>();
        OemList = new ArrayList<String>();
        PartList = new ArrayList<String>();

        VehicleTypeList = new ArrayList<String>();
        ProductList = new ArrayList<String>();

        DescriptionList = new ArrayList<String>();

        RearPartList = new ArrayList<String>();
        FrontPartList = new ArrayList<String>();

        ImageList = new ArrayList<String>();

        Listview = (ListView) findViewById(R.id.listView);
        horilist = findViewById(R.id.horilist);
        // Stays hidden until a load returns "success".
        horilist.setVisibility(View.GONE);


        final TextView fontDesign1 = findViewById(R.id.fontDesign1);
        final TextView fontDesign2 = findViewById(R.id.fontDesign2);


        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        editor = myshare.edit();

        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(WhatsNewActivity.this, HomeActivity.class);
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


        // The remote load runs once per creation of this activity.
        checkinternet();

    }

    private void checkinternet() {

        NetworkConnection networkConnection = new NetworkConnection(WhatsNewActivity.this);

        // With no connection, no query runs and only the message resource is shown.
        if(networkConnection.CheckInternet())
        {
            new LoadListViewAsyntask().execute();
        }
        else
        {
            box.showAlertboxwithback(this.getResources().getString(R.string.nointernetmsg));
        }
    }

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

        // Same menu gates as the search screen. The exact, case-sensitive Usertype values decide
        // whether a screen opens or the alert shows.
        switch (item.getItemId()) {

            case R.id.notification:

                startActivity(new Intent(WhatsNewActivity.this, NotificationActivity.class));

                return true;

            case R.id.customer:

                menuintent = new Intent(WhatsNewActivity.this, CustomerActivity.class);

                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    startActivity(menuintent);
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.wsd:

                menuintent = new Intent(WhatsNewActivity.this, WSDActivity.class);

                if (Usertype.equals("Distributor")) {
                    startActivity(menuintent);
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.retailer:

                menuintent = new Intent(WhatsNewActivity.this, RetailerActivity.class);

                if (Usertype.equals("Retailer")) {
                    startActivity(menuintent);
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.fieldengi:

                menuintent = new Intent(WhatsNewActivity.this, EngineerActivity.class);

                if (Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR")) {
                    startActivity(menuintent);
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.msr:

                if (Usertype.equals("MSR")) {
                    startActivity(new Intent(WhatsNewActivity.this, EngineerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }

                return true;

            case R.id.mech:

                menuintent = new Intent(WhatsNewActivity.this, MechanicActivity.class);

                if (Usertype.equals("Mechanic")) {
                    startActivity(menuintent);
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.price:

                startActivity(new Intent(WhatsNewActivity.this, PriceList.class));

                return true;

            case R.id.about:

                startActivity(new Intent(WhatsNewActivity.this, AboutActivity.class));

                return true;

            case R.id.product:

                startActivity(new Intent(WhatsNewActivity.this, ProductCatalog.class));

                return true;

            case R.id.edit:

                menuintent = new Intent(WhatsNewActivity.this, EditProfileActivity.class);
                menuintent.putExtra("usertype", Usertype);
                menuintent.putExtra("mobile", Usermobile);
                menuintent.putExtra("email", Useremail);
                startActivity(menuintent);

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new SpotsDialog(WhatsNewActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // clear() empties the existing list objects rather than creating new ones.
            OemList.clear();
            VehicleModelList.clear();
            VehicleTypeList.clear();
            PartList.clear();
            DescriptionList.clear();
            RearPartList.clear();
            FrontPartList.clear();
            ProductList.clear();
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                ServerConnection servercon = new ServerConnection();

                // The connection is opened on the background thread, so a failure here is caught
                // and reported as "error".
                connection = servercon.getConnection();

                stmt = connection.createStatement();

                // Only rows whose Status is 'Active' are read, newest WhatsNew_id first.
                resultSet = stmt.executeQuery(" SELECT * from whatsNew where Status = 'Active' order by WhatsNew_id desc ");

                Log.v("Query", " SELECT * from whatsNew where Status = 'Active' order by WhatsNew_id desc ");

                // Values are stored as returned. A NULL column is added as null, while for the
                // image it is joined into the text "null" after URL.
                while (resultSet.next()) {

                    OemList.add(resultSet.getString("Vehicle_manufacturer"));
                    VehicleModelList.add(resultSet.getString("Vehicle_Model"));
                    VehicleTypeList.add(resultSet.getString("Vehicle_Type"));
                    PartList.add(resultSet.getString("Part_Number"));
                    DescriptionList.add(resultSet.getString("Description"));
                    RearPartList.add(resultSet.getString("Rear_PartNo"));
                    FrontPartList.add(resultSet.getString("Front_PartNo"));
                    ProductList.add(resultSet.getString("Product"));
                    ImageList.add(URL + resultSet.getString("image"));
                }

                // Every row adds to every list, so an empty VehicleModelList means the query
                // returned zero rows.
                if (VehicleModelList.isEmpty()) {

                    return "nodata";
                } else {

                    return "success";
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                return "error";
            } finally {
                // Runs after the return value is chosen, on success, on no data and after an
                // exception alike.
                ServerConnection.close(resultSet, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Three outcomes. "success" shows the list and the horizontal view. "nodata" sets an
            // empty adapter, alerts and hides the horizontal view. Anything else, meaning any
            // exception, shows the no-internet message. Each branch dismisses the dialog.
            if (result.equals("success")) {

                Listview.setAdapter(new WhatsNewProduct_Adapter(WhatsNewActivity.this, OemList, VehicleTypeList, VehicleModelList, PartList, FrontPartList,
                        RearPartList, DescriptionList, ProductList, ImageList));

                horilist.setVisibility(View.VISIBLE);

                progressDialog.dismiss();

            } else if(result.equals("nodata")) {

                Listview.setAdapter(new WhatsNewProduct_Adapter(WhatsNewActivity.this, OemList, VehicleTypeList, VehicleModelList, PartList, FrontPartList,
                        RearPartList, DescriptionList, ProductList, ImageList));

                alertbox.showAlertbox("Data not found !");

                horilist.setVisibility(View.GONE);

                progressDialog.dismiss();

            }
            else
            {
                progressDialog.dismiss();

                box.showAlertboxwithback(WhatsNewActivity.this.getResources().getString(R.string.nointernetmsg));
            }
        }
    }
}
