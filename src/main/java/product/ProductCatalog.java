package product;

import about.AboutActivity;

import adapter.ListViewAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import database.DBHelper;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.util.ArrayList;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import retailer.RetailerActivity;

import wsd.WSDActivity;

/**
 * The catalogue hub: tiles for browsing by make and model, searching and what's new, and the
 * vehicle types of product_price, each opening GirdActivity.
 */
public class ProductCatalog extends Activity {

    private ArrayList<String> VTypeList;
    private String Usertype, Useremail, Usermobile;
    private SharedPreferences myshare;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_catalog);
        getActionBar().setLogo(R.drawable.logo);

        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        findViewById(R.id.oemlayout).setOnClickListener(opener(OemWithModelActivity.class));
        findViewById(R.id.searchlayout).setOnClickListener(opener(Search_Grid_Activity.class));
        findViewById(R.id.whatsnewlayout).setOnClickListener(opener(WhatsNewActivity.class));

        VTypeList = new ArrayList<String>();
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
                Intent i = new Intent(ProductCatalog.this, GirdActivity.class);
                i.putExtra("vModel", "");
                i.putExtra("oemname", "");
                i.putExtra("vType", VTypeList.get(position));
                startActivity(i);
            }
        });

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);
        homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(ProductCatalog.this, HomeActivity.class);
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

    private View.OnClickListener opener(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductCatalog.this, screen));
            }
        };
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
                startActivity(new Intent(ProductCatalog.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(ProductCatalog.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(ProductCatalog.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(ProductCatalog.this, AboutActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(ProductCatalog.this, EditProfileActivity.class);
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
            startActivity(new Intent(ProductCatalog.this, screen));
        } else {
            alertbox.showAlertbox("You are not allowed to view this page !", "auth");
        }
    }
}
