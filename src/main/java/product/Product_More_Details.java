package product;

import about.AboutActivity;

import adapter.Product_details_Adapter;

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

/**
 * The product_price rows of one part number (extra partno) for one vehicle model (extra model).
 */
public class Product_More_Details extends Activity {

    private ListView Listview;
    private HorizontalScrollView horilist;
    private SpotsDialog progressDialog;
    private ArrayList<String> PartTypeList, PartNumberList, SizeList, GradeList, PriceList, ImageList, FRList;
    private String Usertype, Useremail, Usermobile;
    private SharedPreferences myshare;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product__more__details);
        getActionBar().setLogo(R.drawable.logo);

        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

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
        horilist.setVisibility(View.GONE);
        TextView navitxt = (TextView) findViewById(R.id.navi);
        navitxt.setText(getIntent().getStringExtra("navigation") + PartNo);

        new LoadListViewAsyntask().execute("select * from product_price where newpart_no = ? and vehicle_model = ? order by FrontRear asc",
                PartNo, getIntent().getStringExtra("model"));

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);
        homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(Product_More_Details.this, HomeActivity.class);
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
            return PartTypeList.isEmpty() ? "nodata" : "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.product:
                startActivity(new Intent(Product_More_Details.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(Product_More_Details.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(Product_More_Details.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(Product_More_Details.this, AboutActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(Product_More_Details.this, EditProfileActivity.class);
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
            startActivity(new Intent(Product_More_Details.this, screen));
        } else {
            alertbox.showAlertbox("You are not allowed to view this page !", "auth");
        }
    }
}
