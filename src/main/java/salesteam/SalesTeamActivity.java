/*
 * Lets the user pick a state and then lists the sales team under that state's area manager, all
 * read from a local SQLite database. onCreate binds the views, reads the user type and contact
 * details from the "Registration" preferences, and starts GetStateandCity, which fills the state
 * spinner and a matching manager list in the background. Choosing a state builds a join query over
 * salesteam and areamanager and runs GetAddressDetails, which fills the per-member lists and
 * manager fields, then shows a header and puts a SalesTeamAdapter on the list. Both tasks share
 * the progress dialog and the db field, and report "success", "empty" or "notsuccess" to their
 * onPostExecute. The options menu opens other screens, some of them only for certain user types.
 */
package salesteam;

import about.AboutActivity;

import adapter.SalesTeamAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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

import product.PriceList;
import product.ProductCatalog;

import wsd.WSDActivity;

public class SalesTeamActivity extends Activity {

	/**
	 * Both this and alertbox below are built during field initialization, before onCreate runs;
	 * the tasks report through box, and the options menu uses alertbox.
	 */
	Alertbox box = new Alertbox(this);
	private SQLiteDatabase db;

	private Spinner searchspinner, cityListspinner, selectTypespinner, stateListspinner;

	private ListView listview;
	private SpotsDialog progressDialog;
	/**
	 * Name through Pincode are parallel lists with one entry per sales member, matched by index.
	 * SpinnerStateList and ManegerList are also parallel, but SpinnerStateList has one extra
	 * placeholder entry at index 0.
	 */
	private ArrayList<String> NameList, MobileList, EmailList, AddressList,
			searchtypeList, selectedspinerList, StateList, CityList,
			DestinationList, SpinnerStateList, zoneList, ManegerList, PincodeList;
	private SalesTeamAdapter adapter;
	
	private String searchword, Region;
	private TextView rnametxt, rdestintxt, rmaobiletxt, remailtxt, selectTypetxt;
	private TextView headtext;
	
	private LinearLayout headlayout;
	private String SelectedState, SelectedCity;
	
	/**
	 * GetAddressDetails overwrites these on every row, so when several rows come back the header
	 * shows the values from the last row read.
	 */
	private String ManagerName, ManagerDestination, ManagerTown, ManagerAddress, 
	ManagerState, ManagerEmail, ManagerMobile;


	private Alertbox alertbox = new Alertbox(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_team);
		getActionBar().setIcon(R.drawable.logo);

		listview = (ListView) findViewById(R.id.listview);
		NameList = new ArrayList<String>();
		MobileList = new ArrayList<String>();
		EmailList = new ArrayList<String>();
		AddressList = new ArrayList<String>();
		StateList = new ArrayList<String>();
		CityList = new ArrayList<String>();
		DestinationList = new ArrayList<String>();
		SpinnerStateList = new ArrayList<String>();
		zoneList = new ArrayList<String>();
		ManegerList = new ArrayList<String>();
		PincodeList = new ArrayList<String>();

		// The Usertype, Useremail and Usermobile fields are declared further down. A missing key
		// gives "", which matches no user type in the menu checks, so gated items then show the
		// alert.
		myshare = getSharedPreferences("Registration", MODE_PRIVATE);
		editor = myshare.edit();

		Usertype = myshare.getString("Usertype", "");
		Useremail = myshare.getString("Email", "");
		Usermobile = myshare.getString("MobNo", "");

		stateListspinner = (Spinner) findViewById(R.id.statespinner);
		
		headtext = (TextView) findViewById(R.id.headtext);
		rnametxt = (TextView) findViewById(R.id.rnametxt);
		rdestintxt = (TextView) findViewById(R.id.rdestintxt);
		rmaobiletxt = (TextView) findViewById(R.id.rmaobiletxt);
		remailtxt = (TextView) findViewById(R.id.remailtxt);
		headlayout = (LinearLayout) findViewById(R.id.headlayout);
		
		
		// The query runs asynchronously, so the spinner has no adapter until
		// GetStateandCity.onPostExecute sets one; the listener below is attached before that
		// happens.
		loadStates();


		stateListspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				SelectedState = parent.getItemAtPosition(position).toString();
				
				// A Spinner reports its initial selection once an adapter is set, so the
				// placeholder at position 0 fires here and has to be skipped to avoid a query with
				// index -1.
				if(!SelectedState.equals("Select state")){
					// position 0 is the "Select state" placeholder, so managers are offset by one
					String query = "SELECT distinct * FROM salesteam INNER JOIN areamanager ON areamanager.managername = salesteam.managername and areamanager.state="+DatabaseUtils.sqlEscapeString(SelectedState)+" and salesteam.managername = "+DatabaseUtils.sqlEscapeString(ManegerList.get(position-1));
					// For example, picking spinner position 2 uses ManegerList.get(1), the manager
					// read together with the second state row. sqlEscapeString wraps each value in
					// single quotes and doubles any quote inside it.
					new GetAddressDetails().execute(query);
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
		TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);

		fontDesign1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent home = new Intent(SalesTeamActivity.this,
						HomeActivity.class);
				// Clearing the task makes home the only screen left, so Back from there does not
				// return here.
				home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(home);
			}
		});

		fontDesign2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});
	}
	
	private void loadStates() {

		// Rows are distinct state and manager pairs, so a state with two managers appears twice in
		// the spinner, and each entry maps by index to its own manager.
		String query = "select distinct state,managername from areamanager order by state asc";
		new GetStateandCity().execute(query);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.popup, menu);

		return super.onCreateOptionsMenu(menu);
	}

	private String Usertype, Useremail, Usermobile;
	private SharedPreferences myshare;
	private SharedPreferences.Editor editor;

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		Intent i;
		switch (menuItem.getItemId()) {
			case R.id.about:
				startActivity(new Intent(SalesTeamActivity.this, AboutActivity.class));
				return true;
			case R.id.customer:

				// Only these two user types may open the customer screen; every other type,
				// including "", gets the alert.
				if (Usertype.equals("Others")||Usertype.equals("Fleet Operators")){
					i = new Intent(SalesTeamActivity.this, CustomerActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !","auth");

				}

				return true;
			case R.id.edit:

				i = new Intent(SalesTeamActivity.this, EditProfileActivity.class);
				i.putExtra("usertype",Usertype);
				i.putExtra("mobile",Usermobile);
				i.putExtra("email",Useremail);
				startActivity(i);

				return true;

			case R.id.fieldengi:

				// Three user types may open the engineer screen.
				if (Usertype.equals("Rane Employee")|Usertype.equals("Sales Executives")|Usertype.equals("MSR")){
					i = new Intent(SalesTeamActivity.this, EngineerActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !","auth");
				}
				return true;

			case R.id.mech:

				if (Usertype.equals("Mechanic")){
					i = new Intent(SalesTeamActivity.this, MechanicActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !","auth");

				}
				return true;


			case R.id.msr:

				// This item opens the same EngineerActivity, but only for MSR.
				if (Usertype.equals("MSR")){
					i = new Intent(SalesTeamActivity.this, EngineerActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !");
				}

				return true;

			case R.id.notification:

				startActivity(new Intent(SalesTeamActivity.this, NotificationActivity.class));

				return true;

			case R.id.price:

				startActivity(new Intent(SalesTeamActivity.this,
						PriceList.class));

				return true;
			case R.id.product:

				startActivity(new Intent(SalesTeamActivity.this,
						ProductCatalog.class));

				return true;

			case R.id.retailer:


				if (Usertype.equals("Retailer")){
					i = new Intent(SalesTeamActivity.this, SalesTeamActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !","auth");

				}
				return true;

			case R.id.wsd:

				if (Usertype.equals("Distributor")){
					i = new Intent(SalesTeamActivity.this, WSDActivity.class);
					startActivity(i);
				}
				else{
					alertbox.showAlertbox("You are not allowed to view this page !","auth");

				}
				return true;
			default:
				return super.onOptionsItemSelected(menuItem);
		}
	}

	/**
	 * Loads the state and manager pairs for the spinner, showing a non-cancelable progress dialog
	 * while the query runs.
	 */
	class GetStateandCity extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new SpotsDialog(SalesTeamActivity.this,R.style.Custom);
			progressDialog.setCancelable(false);
			
			progressDialog.show();
			// Clearing both lists before each load keeps repeated runs from piling up entries, and
			// adding the placeholder first keeps manager indexes one behind spinner positions.
			SpinnerStateList.clear();
			ManegerList.clear();
			
			SpinnerStateList.add("Select state");
		}

		@Override
		protected String doInBackground(String... query) {
			try {

				DBHelper dbHelper = new DBHelper(
						SalesTeamActivity.this);
				db = dbHelper.readDataBase();

				Log.v("Query", query[0]);
				Cursor cursor = db.rawQuery(query[0], null);
				if (cursor.moveToFirst()) {

					do {
						SpinnerStateList.add(cursor.getString(cursor
								.getColumnIndex("state")));
						ManegerList.add(cursor.getString(cursor
								.getColumnIndex("managername")));

					} while (cursor.moveToNext());

				}

				// A size of 1 means only the placeholder is present, so the query returned no
				// rows.
				if (SpinnerStateList.size() == 1) {

					cursor.close();
					dbHelper.close();
					db.close();

					return "empty";

				} else {

					cursor.close();
					dbHelper.close();
					db.close();
					return "success";

				}

			} catch (Exception e) {
				// Any failure while opening or querying, including a missing column, ends in
				// "notsuccess".
				e.printStackTrace();
				return "notsuccess";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// The adapter wraps SpinnerStateList directly, so it needs the placeholder-first order
			// built above.
			if (result.equals("success")) {

				ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(
						SalesTeamActivity.this,
						R.layout.simple_spinner_item, SpinnerStateList);
				stateListspinner.setAdapter(stateAdapter);

			} else if (result.equals("empty")) {

				box.showAlertbox("No Data Found !");
				
			} else {
				// A failure shows the same text as the empty case, but through
				// showAlertboxwithback.
				box.showAlertboxwithback("No Data Found !");

			}

		}
	}
	
	
	/**
	 * Runs the member query for the chosen state and manager, filling the detail lists and the
	 * manager header fields.
	 */
	class GetAddressDetails extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new SpotsDialog(SalesTeamActivity.this,R.style.Custom);
			progressDialog.setCancelable(false);
			
			progressDialog.show();
			// All detail lists are recreated together so they stay the same length. The adapter
			// reads them by shared index, and the one on screen keeps its own lists until
			// onPostExecute sets the next.
			NameList = new ArrayList<String>();
			MobileList = new ArrayList<String>();
			EmailList = new ArrayList<String>();
			AddressList = new ArrayList<String>();
			StateList = new ArrayList<String>();
			CityList = new ArrayList<String>();
			DestinationList = new ArrayList<String>();
			zoneList = new ArrayList<String>();
			PincodeList = new ArrayList<String>();
		}

		@Override
		protected String doInBackground(String... query) {
			try {

				DBHelper dbHelper = new DBHelper(
						SalesTeamActivity.this);
				db = dbHelper.readDataBase();

				Cursor cursor = db.rawQuery(query[0], null);
				Log.v("Query ", query[0]);
				// Each row adds one entry to every detail list, so all nine lists stay the same
				// length for the adapter's shared indexes.
				if (cursor.moveToFirst()) {

					do {
						NameList.add(cursor.getString(cursor
								.getColumnIndex("name")));
						MobileList.add(cursor.getString(cursor
								.getColumnIndex("mobile")));
						EmailList.add(cursor.getString(cursor
								.getColumnIndex("email")));
						AddressList
								.add(cursor.getString(cursor
										.getColumnIndex("address")));
						StateList.add(cursor.getString(cursor
								.getColumnIndex("state")));
						CityList.add(cursor.getString(cursor
								.getColumnIndex("city")));
						
						PincodeList.add(cursor.getString(cursor
								.getColumnIndex("pincode")));

						DestinationList.add(cursor.getString(cursor
								.getColumnIndex("designation")));

						// The region and manager columns come from the joined areamanager row; the
						// header shows whichever row was read last.
						Region = cursor.getString(cursor.getColumnIndex("managerregion"));

						ManagerName = cursor.getString(cursor.getColumnIndex("managername")); 

					 	ManagerDestination = cursor.getString(cursor.getColumnIndex("managerdesignation"));
					 	
					 	ManagerTown = cursor.getString(cursor.getColumnIndex("managercity"));
					 	
					 	ManagerAddress = cursor.getString(cursor.getColumnIndex("manageraddress"));
					 	
					 	ManagerState = cursor.getString(cursor.getColumnIndex("managerstate"));
					 	
					 	ManagerEmail = cursor.getString(cursor.getColumnIndex("manageremail"));
					 	
					 	ManagerMobile = cursor.getString(cursor.getColumnIndex("managermobile"));
						

					} while (cursor.moveToNext());

				}

				// An empty NameList means no rows matched; the cursor and helper are closed on
				// both branches before returning.
				if (NameList.isEmpty()) {

					cursor.close();
					dbHelper.close();
					db.close();

					return "empty";

				} else {

					cursor.close();
					dbHelper.close();
					db.close();
					return "success";

				}

			} catch (Exception e) {
				// Unlike GetStateandCity, the exception is dropped here without a stack trace.
				return "notsuccess";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success")) {

				// The header appears only when members were found, labelled with the region of the
				// last row read.
				headlayout.setVisibility(View.VISIBLE);
				headtext.setText("Head - "+Region);
				remailtxt.setText(ManagerEmail);
				rdestintxt.setText(ManagerDestination);
				rmaobiletxt.setText(ManagerMobile);
				rnametxt.setText(ManagerName);
				
				// A new adapter is built over the fresh lists that onPreExecute created for this
				// run.
				adapter = new SalesTeamAdapter(SalesTeamActivity.this, NameList,
						MobileList, EmailList, AddressList, StateList,
						CityList, DestinationList, PincodeList);
				adapter.setNotifyOnChange(true);
				listview.setAdapter(adapter);

			} else if (result.equals("empty")) {

				box.showAlertbox("No Data Found !");
				
				// The header is hidden and the adapter is rebuilt over the empty lists, so members
				// of the previously chosen state no longer show.
				headlayout.setVisibility(View.GONE);
				
				adapter = new SalesTeamAdapter(SalesTeamActivity.this, NameList,
						MobileList, EmailList, AddressList, StateList,
						CityList, DestinationList, PincodeList);
				adapter.setNotifyOnChange(true);
				listview.setAdapter(adapter);

			} else {

				// Any exception from doInBackground lands here, so the connection message covers
				// query and column errors as well.
				box.showAlertboxwithback("Not able to connect. Please check your network connection and try again.");

			}

		}
	}
}
