package product;

import about.AboutActivity;

import adapter.Product_Adapter;
import adapter.VTypeProduct_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
 * The product_price rows of one vehicle type (extra vType), or else of one model (vModel), of one
 * make too when oemname is given.
 */
public class GirdActivity extends Activity {

    private String vModel, oemname, vType, navgationstring;
    private ListView Listview;
    private SpotsDialog progressDialog;
    private ArrayList<String> OemList, VehicleModelList, VehicleTypeList, PartList, PartTypeList,
            FrontRearList, ProductList, UniqTypeList, SizeList, ImageList;
    private String Usertype, Useremail, Usermobile;
    private SharedPreferences myshare;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gird);
        getActionBar().setLogo(R.drawable.logo);

        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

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

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);
        homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(GirdActivity.this, HomeActivity.class);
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

    /** params[0] is the query, the rest are its bound arguments. */
    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(GirdActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SQLiteDatabase db = new DBHelper(GirdActivity.this).readDataBase();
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.product:
                startActivity(new Intent(GirdActivity.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(GirdActivity.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(GirdActivity.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(GirdActivity.this, AboutActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(GirdActivity.this, EditProfileActivity.class);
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
            startActivity(new Intent(GirdActivity.this, screen));
        } else {
            alertbox.showAlertbox("You are not allowed to view this page !", "auth");
        }
    }
}
