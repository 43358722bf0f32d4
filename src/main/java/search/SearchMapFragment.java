package search;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import engineer.EngineerActivity;

import home.HomeActivity;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

/**
 * Stores the extra findertype under "findertype" in the "Registration" preferences, where
 * Map_Search and Grid_Search read it, and opens either of them from its Map and List tiles.
 */
public class SearchMapFragment extends Activity {

    private String Usertype, Useremail, Usermobile;
    private SharedPreferences myshare;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map_fragment);
        getActionBar().setIcon(R.drawable.logo);
        String findertype = getIntent().getStringExtra("findertype");
        myshare = getSharedPreferences("Registration", 0);
        myshare.edit().putString("findertype", findertype).commit();
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");

        TextView title = (TextView) findViewById(R.id.title);
        if (findertype.equals("Distributor")) {
            title.setText("Find Whole Sale Distributor (WSD)");
        } else {
            title.setText("Find " + findertype);
        }

        ((RelativeLayout) findViewById(R.id.maplay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchMapFragment.this, Map_Search.class));
            }
        });
        ((RelativeLayout) findViewById(R.id.listlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchMapFragment.this, Grid_Search.class));
            }
        });

        findViewById(R.id.fontDesign1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SearchMapFragment.this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        findViewById(R.id.fontDesign2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.fieldengi:
                if (Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR")) {
                    startActivity(new Intent(this, EngineerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.customer:
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    startActivity(new Intent(this, CustomerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.wsd:
                if (Usertype.equals("Distributor")) {
                    startActivity(new Intent(this, WSDActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.msr:
                if (Usertype.equals("MSR")) {
                    startActivity(new Intent(this, EngineerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;
            case R.id.mech:
                if (Usertype.equals("Mechanic")) {
                    startActivity(new Intent(this, MechanicActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.retailer:
                if (Usertype.equals("Retailer")) {
                    startActivity(new Intent(this, RetailerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.product:
                startActivity(new Intent(this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(this, EditProfileActivity.class);
                edit.putExtra("usertype", Usertype);
                edit.putExtra("mobile", Usermobile);
                edit.putExtra("email", Useremail);
                startActivity(edit);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
