/*
 * Shows a screen of tappable rows that open registration, map search and sales team screens. Its
 * options menu checks the user type saved at registration before opening a role's screen. Profile
 * values and the login flag come from the "Registration" shared preferences in onCreate. onResume
 * reads the flag again so the logout row matches what another screen stored. Logging out writes
 * the flag through the editor kept from onCreate and hides the row.
 */
package engineer;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import home.HomeActivity;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import product.PriceList;
import product.ProductCatalog;

import registration.RegisterRetailerOrMech;

import retailer.RetailerActivity;

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

import wsd.WSDActivity;

public class EngineerActivity extends Activity
{
    /**
     * Tappable rows found in onCreate; wsdlayout is looked up later in onCreate, just before its
     * listener is set.
     */
    private RelativeLayout regisetmech,regisretailer,findretailer,findmechanic,sales,wsdlayout,logoutlayout;

    Alertbox alertbox=new Alertbox(this);
    SharedPreferences myshare;
    /**
     * These are cached once in onCreate. An absent key yields an empty string rather than null, so
     * the equals checks in the options menu never throw and simply refuse access.
     */
    private String Usertype,Usermobile,Useremail;
    SharedPreferences.Editor editor;
    private SharedPreferences checkSharedPreferences;
    private TextView tittletxt;
    /**
     * Mirrors the "islogin" preference and decides whether the logout row is shown.
     */
    private boolean islogin;
    private Button findaddress;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer);

        getActionBar().setIcon(R.drawable.logo);
        tittletxt=(TextView) findViewById(R.id.title);
        regisetmech=(RelativeLayout)findViewById(R.id.registmech);
        regisretailer=(RelativeLayout)findViewById(R.id.registretailer);
        findretailer=(RelativeLayout)findViewById(R.id.findretailerlayout);
        findmechanic=(RelativeLayout)findViewById(R.id.findmechaniclayout);
        sales=(RelativeLayout)findViewById(R.id.salesteam);
        logoutlayout=(RelativeLayout) findViewById(R.id.logoutlay);

        // FeedbackActivity reads the same preference file. The editor is kept so the logout dialog
        // can write the flag later.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        Usertype = myshare.getString("Usertype","");
        Useremail = myshare.getString("Email","");
        Usermobile = myshare.getString("MobNo","");
        islogin=myshare.getBoolean("islogin",false);

        // The title shows the raw user type, which is blank when nothing was saved.
        tittletxt.setText(Usertype);

        // The logout row shows only when a login was recorded; onResume repeats this check.
        if(islogin)
        {
            logoutlayout.setVisibility(View.VISIBLE);
        }
        else
        {
            logoutlayout.setVisibility(View.GONE);
        }




        // Registration and map search each use one target activity and pick their mode from an
        // extra. "registertype" is "Retailer" or "Mechanic"; "findertype" is "Retailer",
        // "Mechanic" or "Distributor".
        regisretailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerintent = new Intent(EngineerActivity.this, RegisterRetailerOrMech.class);
                registerintent.putExtra("registertype", "Retailer");
                startActivity(registerintent);
            }
        });

        regisetmech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent registerintent = new Intent(EngineerActivity.this, RegisterRetailerOrMech.class);
                registerintent.putExtra("registertype", "Mechanic");
                startActivity(registerintent);
            }
        });

        findretailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchmapintent = new Intent(EngineerActivity.this, SearchMapFragment.class);
                searchmapintent.putExtra("findertype", "Retailer");
                startActivity(searchmapintent);

            }
        });

        findmechanic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchmapintent = new Intent(EngineerActivity.this, SearchMapFragment.class);
                searchmapintent.putExtra("findertype", "Mechanic");
                startActivity(searchmapintent);

            }
        });

        sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EngineerActivity.this, SalesTeamActivity.class);
                startActivity(intent);
            }
        });

        wsdlayout=(RelativeLayout)findViewById(R.id.wsd);
        wsdlayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent searchmapintent = new Intent(EngineerActivity.this, SearchMapFragment.class);
                searchmapintent.putExtra("findertype", "Distributor");
                startActivity(searchmapintent);

            }
        });

        logoutlayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The dialog is built fresh on each tap from the alertbox layout. Its message
                // already reads as done, but the flag is cleared only when OK is pressed.
                final AlertDialog alertDialogbox=new AlertDialog.Builder(EngineerActivity.this).create();
                View dialogView=getLayoutInflater().inflate(R.layout.alertbox,null);
                alertDialogbox.setView(dialogView);
                TextView msg=(TextView)dialogView.findViewById(R.id.textView1);
                Button ok=(Button)dialogView.findViewById(R.id.okay);
                msg.setText("Logout Successfull");

                ok.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // commit writes the cleared flag synchronously, so any screen resumed
                        // afterward reads false. The local field and the row's visibility are
                        // updated here too, without waiting for onResume.
                        editor.putBoolean("islogin", false);
                        editor.commit();
                        islogin = false;
                        logoutlayout.setVisibility(View.GONE);

                        alertDialogbox.dismiss();

                    }
                });

                // Not cancelable, so the dialog closes only through OK, which always clears the
                // flag.
                alertDialogbox.setCancelable(false);
                alertDialogbox.show();


            }
        });


        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
        TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);

        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotohome=new Intent(EngineerActivity.this,HomeActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from
                // the home screen does not return here.
                gotohome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(gotohome);
            }
        });


        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second header label acts as a back button.
                onBackPressed();
            }
        });


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, because a login or logout on another screen changes the stored
        // flag while this one is stopped.
        islogin=myshare.getBoolean("islogin",false);

        if(islogin)
        {
            logoutlayout.setVisibility(View.VISIBLE);
        }
        else
        {
            logoutlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the same popup menu the other screens use; super's return value decides whether
        // it is shown.
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {



        // Each handled id returns true, whether its screen opened or the refusal alert was shown;
        // unknown ids fall through to super.
        switch (item.getItemId())
        {

            case R.id.edit:
                // Passes the values cached in onCreate. Nothing re-reads them in onResume, so a
                // profile saved elsewhere afterward is not reflected until this activity is
                // recreated.
                Intent editintent = new Intent(EngineerActivity.this, EditProfileActivity.class);
                //Read the saved values from SharedPreferences and send to EditProfile
                editintent.putExtra("usertype", Usertype);
                editintent.putExtra("mobile", Usermobile);
                editintent.putExtra("email", Useremail);
                startActivity(editintent);
                return true;


            case R.id.product:
                Intent productintent = new Intent(EngineerActivity.this, ProductCatalog.class);
                startActivity(productintent);
                return true;

            case R.id.price:
                Intent priceintent = new Intent(EngineerActivity.this, PriceList.class);
                startActivity(priceintent);
                return true;

            case R.id.customer:

                // The customer screen is allowed for "Others" and "Fleet Operators". The
                // comparison is exact and case-sensitive, so "others" is refused.
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    Intent customerintent = new Intent(EngineerActivity.this, CustomerActivity.class);
                    startActivity(customerintent);

                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.retailer:
                if (Usertype.equals("Retailer")) {
                    Intent retail = new Intent(EngineerActivity.this, RetailerActivity.class);
                    startActivity(retail);

                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;

            case R.id.fieldengi:

                // Both this entry and the msr entry open this same activity as a new instance on
                // top of the stack. The msr entry accepts only "MSR", which is one of the three
                // types allowed here.
                if (Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR")) {
                    Intent fieldengi = new Intent(EngineerActivity.this, EngineerActivity.class);
                    startActivity(fieldengi);
                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.msr:
                if (Usertype.equals("MSR")) {
                    Intent msr = new Intent(EngineerActivity.this, EngineerActivity.class);
                    startActivity(msr);
                } else {

                    // This refusal uses the one-argument overload; the other refusals pass "auth"
                    // as a second argument.
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }

                return true;

            case R.id.wsd:
                // The Distributor and Mechanic types each unlock only their own screen.
                if (Usertype.equals("Distributor")) {
                    Intent wsd = new Intent(EngineerActivity.this, WSDActivity.class);
                    startActivity(wsd);

                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.mech:

                if (Usertype.equals("Mechanic")) {
                    Intent mech = new Intent(EngineerActivity.this, MechanicActivity.class);
                    startActivity(mech);
                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !","auth");
                }

                return true;
            case R.id.about:
                Intent about = new Intent(EngineerActivity.this, AboutActivity.class);
                startActivity(about);
                return true;
            case R.id.notification:
                Intent notification = new Intent(EngineerActivity.this, NotificationActivity.class);
                startActivity(notification);
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }

    }
}
