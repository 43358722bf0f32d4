package wsd;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

/**
 * Distributor dashboard: tiles find a retailer or mechanic, and open the sales team.
 * Menu entries are allowed or refused by the stored Usertype.
 */
public class WSDActivity extends Activity {

    private String Usertype, Useremail, Usermobile;
    private SharedPreferences myshare;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsd);
        getActionBar().setIcon(R.drawable.logo);
        myshare = getSharedPreferences("Registration", 0);
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");
        findViewById(R.id.findretailer).setOnClickListener(finder("Retailer"));
        findViewById(R.id.findmech).setOnClickListener(finder("Mechanic"));

        findViewById(R.id.salesteam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WSDActivity.this, SalesTeamActivity.class));
            }
        });

        TextView txt1 = (TextView) findViewById(R.id.fontDesign1);
        TextView txt2 = (TextView) findViewById(R.id.fontDesign2);
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WSDActivity.this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A tile that opens SearchMapFragment for the given kind of shop.
     */
    private View.OnClickListener finder(final String findertype) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent find = new Intent(WSDActivity.this, SearchMapFragment.class);
                find.putExtra("findertype", findertype);
                startActivity(find);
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
                startActivity(new Intent(WSDActivity.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(WSDActivity.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(WSDActivity.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(WSDActivity.this, AboutActivity.class));
                return true;
            case R.id.edit:
                Intent edit = new Intent(WSDActivity.this, EditProfileActivity.class);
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
            startActivity(new Intent(WSDActivity.this, screen));
        } else {
            alertbox.showAlertbox("You are not allowed to view this page !", "auth");
        }
    }
}
