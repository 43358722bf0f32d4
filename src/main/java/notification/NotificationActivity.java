package notification;

import about.AboutActivity;

import adapter.Notification_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import java.util.ArrayList;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import persistency.ServerConnection;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

/**
 * The messages of the server's Notification table, newest first.
 */
public class NotificationActivity extends Activity {

    private ListView Listview;
    private SpotsDialog progressDialog;
    private ArrayList<String> DescriptionList;
    private String Usertype, Useremail, Usermobile;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getActionBar().setLogo(R.drawable.logo);

        SharedPreferences myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        DescriptionList = new ArrayList<String>();
        Listview = (ListView) findViewById(R.id.listView);

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);
        homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(NotificationActivity.this, HomeActivity.class);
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

        if (new NetworkConnection(NotificationActivity.this).CheckInternet()) {
            new LoadListViewAsyntask().execute();
        } else {
            alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
        }
    }

    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(NotificationActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                ResultSet resultSet = connection.createStatement().executeQuery("select Description from Notification order by Notification_id desc");
                while (resultSet.next()) {
                    DescriptionList.add(resultSet.getString("Description"));
                }
                connection.close();
                return DescriptionList.isEmpty() ? "nodata" : "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {
                Listview.setAdapter(new Notification_Adapter(NotificationActivity.this, DescriptionList));
            } else if (result.equals("nodata")) {
                alertbox.showAlertboxwithback("Sorry! No Notification available");
            } else {
                alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.product:
                startActivity(new Intent(NotificationActivity.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(NotificationActivity.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(NotificationActivity.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(NotificationActivity.this, AboutActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(NotificationActivity.this, EditProfileActivity.class);
                edit.putExtra("usertype", Usertype);
                edit.putExtra("mobile", Usermobile);
                edit.putExtra("email", Useremail);
                startActivity(edit);
                return true;
            case R.id.fieldengi:
                open(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR"), EngineerActivity.class);
                return true;
            case R.id.msr:
                open(Usertype.equals("MSR"), EngineerActivity.class);
                return true;
            case R.id.retailer:
                open(Usertype.equals("Retailer"), RetailerActivity.class);
                return true;
            case R.id.customer:
                open(Usertype.equals("Others") || Usertype.equals("Fleet Operators"), CustomerActivity.class);
                return true;
            case R.id.mech:
                open(Usertype.equals("Mechanic"), MechanicActivity.class);
                return true;
            case R.id.wsd:
                open(Usertype.equals("Distributor"), WSDActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void open(boolean allowed, Class<?> screen) {
        if (allowed) {
            startActivity(new Intent(NotificationActivity.this, screen));
        } else {
            alertbox.showAlertbox("You are not allowed to view this page !", "auth");
        }
    }
}
