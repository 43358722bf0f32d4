/*
 * Presents the retailer dashboard, whose tiles open the mechanic registration, sales team,
 * feedback and map search screens, along with Home and Back buttons and the shared options menu.
 * onCreate reads the user type and contact details once from the Registration preferences. The
 * feedback tile and the menu then use the stored type to decide which screens may open. Each tile
 * builds an Intent and, where the target screen serves several kinds of record, adds a fixed extra
 * naming the kind to handle.
 */
package retailer;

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

import feedback.FeedbackActivity;

import home.HomeActivity;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import product.PriceList;
import product.ProductCatalog;

import registration.RegisterRetailerOrMech;

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

import wsd.WSDActivity;

public class RetailerActivity extends Activity {

	private RelativeLayout registermech, sales, find, wsdlayout, feed;
	private String Usertype, Useremail, Usermobile;
	private SharedPreferences myshare;
	private SharedPreferences.Editor editor;
	private Alertbox alertbox = new Alertbox(this);
	/**
	 * A second alert helper, used only by the feedback tile; refusals from the menu go through
	 * alertbox.
	 */
	private Alertbox box = new Alertbox(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retailer);
		getActionBar().setIcon(R.drawable.logo);
		myshare = getSharedPreferences("Registration", MODE_PRIVATE);
		editor = myshare.edit();
		// The empty default keeps the equals checks working when no type is stored; an empty type
		// passes none of the gates.
		Usertype = myshare.getString("Usertype", "");
		Useremail = myshare.getString("Email", "");
		Usermobile = myshare.getString("MobNo", "");
		registermech = (RelativeLayout) findViewById(R.id.regmech);
		registermech.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent regmech = new Intent(RetailerActivity.this,
						RegisterRetailerOrMech.class);
				// registertype tells the registration screen to register a Mechanic.
				regmech.putExtra("registertype", "Mechanic");
				startActivity(regmech);
			}
		});
		sales = (RelativeLayout) findViewById(R.id.salesteam);
		sales.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sales = new Intent(RetailerActivity.this, SalesTeamActivity.class);
				startActivity(sales);
			}
		});
		feed = (RelativeLayout) findViewById(R.id.feedlay);
		feed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Feedback opens only for the Retailer type; any other value, including the empty
				// default, shows the not-authorized alert instead.
				if (!Usertype.equals("Retailer")) {
					box.showAlertbox("Your are not Authorized !");
				} else {
					Intent feed = new Intent(RetailerActivity.this, FeedbackActivity.class);
					startActivity(feed);
				}
			}
		});

		find = (RelativeLayout) findViewById(R.id.findmech);
		find.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent find = new Intent(RetailerActivity.this,
						SearchMapFragment.class);
				// Both search tiles open the same screen; only the findertype extra differs,
				// Mechanic here and Distributor in the tile below.
				find.putExtra("findertype", "Mechanic");
				startActivity(find);
			}
		});
		wsdlayout = (RelativeLayout) findViewById(R.id.wsd);
		wsdlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent find = new Intent(RetailerActivity.this,
						SearchMapFragment.class);
				find.putExtra("findertype", "Distributor");
				startActivity(find);
			}
		});

		TextView home = (TextView) findViewById(R.id.fontDesign1);
		TextView back = (TextView) findViewById(R.id.fontDesign2);
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(RetailerActivity.this, HomeActivity.class);
				// NEW_TASK together with CLEAR_TASK removes the activities in the current task, so
				// Home starts as the root of a fresh task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(i);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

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
			Intent about = new Intent(RetailerActivity.this,
					AboutActivity.class);
			startActivity(about);
			return true;

		case R.id.fieldengi:
			// The field-engineer screen opens only for the three staff user types; any other type
			// gets the auth alert.
			if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") ||Usertype.equals("MSR")) {
				Intent engineer = new Intent(RetailerActivity.this,
						EngineerActivity.class);
				startActivity(engineer);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
			
			return true;
		case R.id.customer:
			if(Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {															
				Intent customer = new Intent(RetailerActivity.this,
						CustomerActivity.class);
				
				startActivity(customer);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
			return true;
			case R.id.wsd:
			if(Usertype.equals("Distributor")) {															
				Intent wsd = new Intent(RetailerActivity.this,
						WSDActivity.class);
				
				startActivity(wsd);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}	return true;
			
			case R.id.msr:
			// The MSR item opens EngineerActivity, the same target as fieldengi, but only for MSR,
			// and its refusal uses the one-argument alert.
			if(Usertype.equals("MSR")) {															
				Intent msr = new Intent(RetailerActivity.this,
						EngineerActivity.class);
				
				startActivity(msr);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !");
				
			}	return true;
			
			case R.id.mech:
			if(Usertype.equals("Mechanic")) {															
				Intent mech = new Intent(RetailerActivity.this,
						MechanicActivity.class);
				
				startActivity(mech);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}	return true;
			
			case R.id.retailer:
			if(Usertype.equals("Retailer")) {															
				// For Retailer users this starts this same activity class again, as a new screen.
				Intent retailer = new Intent(RetailerActivity.this,
						RetailerActivity.class);
				
				startActivity(retailer);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}	return true;
			
		case R.id.product:
			Intent product = new Intent(RetailerActivity.this,
					ProductCatalog.class);
			startActivity(product);
			return true;

		case R.id.price:
			Intent price = new Intent(RetailerActivity.this, PriceList.class);
			startActivity(price);
			return true;
		case R.id.notification:
			Intent notification = new Intent(RetailerActivity.this,
					NotificationActivity.class);
			startActivity(notification);
			return true;
			case R.id.edit:
			// Passes the stored type, mobile and email as extras, under key names that differ from
			// the preference keys they were read from.
			Intent edit = new Intent(RetailerActivity.this,
					EditProfileActivity.class);
			edit.putExtra("usertype", Usertype);
			edit.putExtra("mobile", Usermobile);
			edit.putExtra("email", Useremail);
			startActivity(edit);

			return true;

		default:
			// Any item not handled above falls through to the platform's default handling.
			return super.onOptionsItemSelected(item);
		}

	}

}
