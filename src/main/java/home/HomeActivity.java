/*
 * Home screen that reads the saved user type, email and mobile number from the Registration
 * preferences, shows a swipeable image pager, and lays out navigation tiles. The user type is read
 * once into a field in onCreate and then drives two things: which role tiles are hidden, and
 * whether the click and menu handlers open their screens or show a denial alert through the shared
 * Alertbox. Common screens open for everyone, and edit profile receives the stored profile values
 * as extras. The options menu repeats the tile destinations with the same type checks.
 */
package home;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.FAQActivity;
import com.telleza.catalogue.catalogue.R;
import com.telleza.ranegroup.catalogue.VideoList;

import customer.CustomerActivity;

import engineer.EngineerActivity;

import inticator.LinePageIndicator;

import java.util.Timer;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class HomeActivity extends Activity {
    int currentPage = 1;
    int NUM_PAGES = 5;
    Timer swipeTimer;
    LinePageIndicator ulpageindicator;
    ViewPager imagePageViewer;
    private static float MIN_SCALE = 0.85f;
    private static float MIN_ALPHA = 0.5f;
    SharedPreferences myshare;
    SharedPreferences.Editor editor;
    private String Usertype;
    private String Useremail;
    private String Usermobile;
    Alertbox alertbox = new Alertbox(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null and the listener setup would crash.
        setContentView(R.layout.activity_home);
        getActionBar().setLogo(R.drawable.logo);
        // This is the same Registration preferences file the splash screen writes to. Missing keys
        // default to empty strings, so the equals checks below never see null.
        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        editor = myshare.edit();
        Usertype = myshare.getString("Usertype","");
        Useremail = myshare.getString("Email","");
        Usermobile = myshare.getString("MobNo","");
        imagePageViewer = (ViewPager) findViewById(R.id.pager);
        // Pages come from HomePageAdapter's fixed set of six drawables.
        imagePageViewer.setAdapter(new HomePageAdapter(this));

        // Of these thirteen tiles, six are role tiles (engin, msr, retailer, wsd, mechanic,
        // customer) whose visibility depends on the user type; the other seven stay visible for
        // everyone.
        LinearLayout about = (LinearLayout) findViewById(R.id.about);
        LinearLayout engin = (LinearLayout) findViewById(R.id.engin);
        LinearLayout mechanic = (LinearLayout) findViewById(R.id.mechanic);
        LinearLayout customer = (LinearLayout) findViewById(R.id.customer);
        LinearLayout wsd = (LinearLayout) findViewById(R.id.wsd);
        LinearLayout retailer = (LinearLayout) findViewById(R.id.retailer);
        LinearLayout product = (LinearLayout) findViewById(R.id.productcatalog);
        LinearLayout price = (LinearLayout) findViewById(R.id.price);
        LinearLayout notif = (LinearLayout) findViewById(R.id.notification);
        LinearLayout edit = (LinearLayout) findViewById(R.id.editprofile);
        LinearLayout faq = (LinearLayout) findViewById(R.id.faq);
        LinearLayout msr = (LinearLayout) findViewById(R.id.msr);
        LinearLayout video = (LinearLayout) findViewById(R.id.video);

        // Hide the sections that the current user type may not open
        if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives")) {
            // Each branch hides five of the six role tiles, so exactly one stays visible; for
            // example, a Rane Employee or Sales Executives user keeps only engin, and a Retailer
            // keeps only retailer.
            retailer.setVisibility(View.GONE);
            msr.setVisibility(View.GONE);
            wsd.setVisibility(View.GONE);
            mechanic.setVisibility(View.GONE);
            customer.setVisibility(View.GONE);
        }
        else if(Usertype.equals("Retailer")) {
            msr.setVisibility(View.GONE);
            wsd.setVisibility(View.GONE);
            mechanic.setVisibility(View.GONE);
            customer.setVisibility(View.GONE);
            engin.setVisibility(View.GONE);
        }
        else if(Usertype.equals("Others") || Usertype.equals("Fleet Operators")){
            msr.setVisibility(View.GONE);
            wsd.setVisibility(View.GONE);
            mechanic.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            engin.setVisibility(View.GONE);
        }
        else if(Usertype.equals("Mechanic")){
            msr.setVisibility(View.GONE);
            wsd.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            engin.setVisibility(View.GONE);
            customer.setVisibility(View.GONE);
        }
        else if(Usertype.equals("Distributor")){
            msr.setVisibility(View.GONE);
            mechanic.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            engin.setVisibility(View.GONE);
            customer.setVisibility(View.GONE);
        }
        else {
            // Any type not matched above falls through to here, including MSR and the empty string
            // left by missing preferences, and keeps only the msr tile.
            wsd.setVisibility(View.GONE);
            mechanic.setVisibility(View.GONE);
            retailer.setVisibility(View.GONE);
            engin.setVisibility(View.GONE);
            customer.setVisibility(View.GONE);
        }

        engin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access is tested again on click with the same type check used for visibility; a
                // user of any other type gets the denial alert instead of the screen.
                if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives")) {
                    startActivity(new Intent(HomeActivity.this, EngineerActivity.class));
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        // The video, about, product, price, notification, edit profile and FAQ tiles open their
        // screens without any type check.
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, VideoList.class));
            }
        });

        retailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Usertype.equals("Retailer")) {
                    startActivity(new Intent(HomeActivity.this, RetailerActivity.class));
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this,AboutActivity.class));
            }
        });

        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Others and Fleet Operators share the customer screen, matching the branch that
                // leaves this tile visible for them.
                if(Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    startActivity(new Intent(HomeActivity.this, CustomerActivity.class));
                }
                else
                {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        mechanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Usertype.equals("Mechanic")) {
                    startActivity(new Intent(HomeActivity.this, MechanicActivity.class));
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        wsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Usertype.equals("Distributor")) {
                    startActivity(new Intent(HomeActivity.this, WSDActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ProductCatalog.class));
            }
        });

        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, PriceList.class));
            }
        });

        notif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored profile values are passed under lowercase extra keys, which differ
                // from the preference keys they were read from.
                Intent intent = new Intent(HomeActivity.this, EditProfileActivity.class);
                intent.putExtra("usertype",Usertype);
                intent.putExtra("mobile",Usermobile);
                intent.putExtra("email",Useremail);
                startActivity(intent);
            }
        });

        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    startActivity(new Intent(HomeActivity.this, FAQActivity.class));
            }
        });

        msr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The msr tile opens the same EngineerActivity as the engin tile, but only for the
                // MSR type.
                if(Usertype.equals("MSR")) {
                    startActivity(new Intent(HomeActivity.this, EngineerActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
            }
        });

        // This text view acts as a back control and defers to the normal back handling, which by
        // default finishes this activity.
        TextView backpress = (TextView) findViewById(R.id.fontDesign2);
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The popup menu resource supplies the item ids that onOptionsItemSelected matches below.
        inflater.inflate(R.menu.popup, menu);
        // Activity's default returns true here, so passing its result through keeps the menu
        // displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are not hidden by user type, so each type test in these cases is the only
        // gate. Every matched id returns true to mark the selection handled, whether a screen
        // opened or the alert showed.
        switch (item.getItemId()) {
            case R.id.product:
                startActivity(new Intent(HomeActivity.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(HomeActivity.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(HomeActivity.this, AboutActivity.class));
                return true;
            case R.id.edit:{
                // This repeats the edit profile tile, passing the same three extras.
                Intent intent = new Intent(HomeActivity.this, EditProfileActivity.class);
                intent.putExtra("usertype",Usertype);
                intent.putExtra("mobile",Usermobile);
                intent.putExtra("email",Useremail);
                startActivity(intent);
                return true;
            }
            case R.id.fieldengi: {
                // Unlike the engin tile, this menu entry also admits MSR users. An MSR user can
                // therefore reach EngineerActivity either through the msr tile or through this
                // item.
                if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR")){
                    startActivity(new Intent(HomeActivity.this, EngineerActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            }
            // The remaining role items apply the same type tests as their matching tiles.
            case R.id.retailer:
                if(Usertype.equals("Retailer")){
                    startActivity(new Intent(HomeActivity.this, RetailerActivity.class));
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.customer:
                if(Usertype.equals("Others") || Usertype.equals("Fleet Operators")){
                    startActivity(new Intent(HomeActivity.this, CustomerActivity.class));
                }
                else{
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.mech:
                if(Usertype.equals("Mechanic")){
                    startActivity(new Intent(HomeActivity.this, MechanicActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.wsd:
                if(Usertype.equals("Distributor")){
                    startActivity(new Intent(HomeActivity.this, WSDActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            case R.id.msr:
                if(Usertype.equals("MSR")){
                    startActivity(new Intent(HomeActivity.this, EngineerActivity.class));
                }
                else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
        }
        // Ids not matched above go to the Activity default handling.
        return super.onOptionsItemSelected(item);
    }
}
