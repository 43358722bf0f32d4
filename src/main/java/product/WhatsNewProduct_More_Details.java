/*
 * Shows the catalogue rows stored for one part number in the what's-new table. onCreate reads the
 * part number from the launching intent and the user type from the Registration preferences. It
 * then calls checkinternet, which starts LoadListViewAsyntask only when a connection is reported.
 * The task fills six parallel lists on a background thread, and onPostExecute hands them to the
 * adapter, showing the horizontal list only on success. The options menu opens other screens, and
 * some of them open only for particular stored user types.
 */
package product;

import about.AboutActivity;

import adapter.WhatNewProduct_details_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import dmax.dialog.SpotsDialog;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class WhatsNewProduct_More_Details extends Activity{

	private TextView navitxt,titletxt;
	private String PartNo;
	private ListView Listview;
	/**
	 * connection and stmt, like resultSet below, are fields so that the task's finally block can
	 * close whichever of them were opened.
	 */
	Connection connection;
	Statement stmt;
	private ResultSet resultSet;
	/**
	 * Parallel lists: index i in each list holds one column of the same result row. They are
	 * created once and cleared before every query.
	 */
	private ArrayList<String> PartTypeList,PartNumberList,SizeList,GradeList,PriceList,ImageList;
	private String productquery;
	private HorizontalScrollView horilist;
	Alertbox alertbox = new Alertbox(this);
	private SQLiteDatabase db;
	SharedPreferences myshare;
	SharedPreferences.Editor editor;
	private SpotsDialog progressDialog;
	private String Usertype,Useremail,Usermobile;
	private ImageView productImage;
	/**
	 * Base prefixed to each row's image column to build the image address handed to the adapter.
	 */
	String URL="http://media.example/Image/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product__more__details);
		getActionBar().setLogo(R.drawable.logo);
		// The launching intent must carry a partno string extra; calling toString on an absent
		// extra throws before any view is set up.
		PartNo= getIntent().getStringExtra("partno").toString();
		PartTypeList = new ArrayList<String>();
		PartNumberList = new ArrayList<String>();
		SizeList = new ArrayList<String>();
		GradeList = new ArrayList<String>();
		PriceList = new ArrayList<String>();
		ImageList = new ArrayList<String>();
		// the part number is bound as a query parameter
		productquery="select distinct * from whatsNew  where   Part_Number = ?";
		myshare = getSharedPreferences("Registration", MODE_PRIVATE); 
		editor = myshare.edit();
		// The empty default keeps the menu's equals checks working when nothing is stored, and an
		// empty type matches none of the gated cases.
		Usertype=myshare.getString("Usertype", "");
		Useremail = myshare.getString("Email", "");
		Usermobile = myshare.getString("MobNo", "");
		navitxt = (TextView) findViewById(R.id.navi);
		titletxt=(TextView) findViewById(R.id.tittle);
		Listview = (ListView) findViewById(R.id.listView);
		horilist = (HorizontalScrollView) findViewById(R.id.horilist);
		// Kept hidden until a query returns at least one row.
		horilist.setVisibility(View.GONE);
		navitxt.setText("What's New  >>  "+PartNo);
		TextView home=(TextView) findViewById(R.id.fontDesign1);
		 TextView back=(TextView) findViewById(R.id.fontDesign2);
		 home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i =new Intent(WhatsNewProduct_More_Details.this,HomeActivity.class);
					// NEW_TASK together with CLEAR_TASK removes the activities in the current
					// task, so Home starts as the root of a fresh task.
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
		// Loading starts from onCreate, so it runs once each time this activity is created.
		checkinternet();
	}
	private void checkinternet() {
		NetworkConnection networkConnection=new NetworkConnection(WhatsNewProduct_More_Details.this);
		 
		if (networkConnection.CheckInternet()) {
			// Arguments are the SQL text and then the value for its single placeholder, in the
			// order doInBackground reads them by index.
			new LoadListViewAsyntask().execute(productquery, PartNo);
		} else {
			alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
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
		case R.id.about:
			Intent about = new Intent(WhatsNewProduct_More_Details.this,
					AboutActivity.class);
			startActivity(about);
			return true;
			
		case R.id.fieldengi:															
			// The field-engineer screen opens only for the three staff user types; any other
			// stored type, including the empty default, gets the auth alert.
			if(Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR") ) {
			Intent engineer = new Intent(WhatsNewProduct_More_Details.this,
					EngineerActivity.class);
			startActivity(engineer);
		}else{	
			alertbox.showAlertbox("You are not allowed to view this page !","auth");
			
		}
			return true;
			case R.id.customer:															
				if(Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
				Intent customer = new Intent(WhatsNewProduct_More_Details.this,
						CustomerActivity.class);
				startActivity(customer);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
				return true;
				
		
			case R.id.msr:															
				// This item opens the same EngineerActivity as fieldengi but only for MSR, and its
				// refusal uses the one-argument alert form.
				if(Usertype.equals("MSR")){
				Intent msr = new Intent(WhatsNewProduct_More_Details.this,
						EngineerActivity.class);
				startActivity(msr);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !");
				
			}
				return true;
			
			
			case R.id.mech:															
				if(Usertype.equals("Mechanic")){
				Intent mech = new Intent(WhatsNewProduct_More_Details.this,
						MechanicActivity.class);
				startActivity(mech);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
				return true;
			
				
			case R.id.retailer:															
				if(Usertype.equals("Retailer")){
				Intent retailer = new Intent(WhatsNewProduct_More_Details.this,
						RetailerActivity.class);
				startActivity(retailer);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
				return true;
			
		
			case R.id.wsd:															
				if(Usertype.equals("Distributor")){
				Intent wsd = new Intent(WhatsNewProduct_More_Details.this,
						WSDActivity.class);
				startActivity(wsd);
			}else{	
				alertbox.showAlertbox("You are not allowed to view this page !","auth");
				
			}
				return true;
			
		
		case R.id.product:
			Intent product = new Intent(WhatsNewProduct_More_Details.this,
					ProductCatalog.class);
			startActivity(product);
			return true;
			
		case R.id.price:
			Intent price = new Intent(WhatsNewProduct_More_Details.this,
					PriceList.class);
			startActivity(price);
			return true;
			case R.id.notification:
			Intent notification = new Intent(WhatsNewProduct_More_Details.this,
					NotificationActivity.class);
			startActivity(notification);
			return true;
		
		case R.id.edit:
			Intent edit = new Intent(WhatsNewProduct_More_Details.this,
					EditProfileActivity.class);
			edit.putExtra("usertype", Usertype);
			edit.putExtra("mobile", Usermobile);
			edit.putExtra("email", Useremail);
			startActivity(edit);

			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Runs the lookup off the main thread; the string it returns, success, nodata or error, picks
	 * the outcome in onPostExecute.
	 */
	class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new SpotsDialog(
					WhatsNewProduct_More_Details.this, R.style.Custom);
			// Not cancelable, so the user cannot dismiss it while the lists are being rebuilt.
			progressDialog.setCancelable(false);
			progressDialog.show();
			// Clearing first stops rows from an earlier load from mixing with the new result.
			PartTypeList.clear();
			PartNumberList.clear();
			SizeList.clear();
			GradeList.clear();
			PriceList.clear();
			ImageList.clear();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				ServerConnection server = new ServerConnection();
				connection = server.getConnection();
				PreparedStatement statement = connection.prepareStatement(params[0]);
				// Binds the part number to the single ? in the query, so any quote characters in
				// it are sent as data.
				statement.setString(1, params[1]);
				stmt = statement;
				resultSet = statement.executeQuery();
				Log.v("Query", params[0]);
			
				while (resultSet.next()) {
					
					// Each row adds one entry to every list, which keeps them aligned. A null
					// column adds null, and a null image is joined as the text "null" after the base.
					PartTypeList.add(resultSet.getString("Part_Type"));
					PartNumberList.add(resultSet.getString("Part_Number"));
					SizeList.add(resultSet.getString("Size"));
					GradeList.add(resultSet.getString("Grade"));
					PriceList.add(resultSet.getString("Price"));
					
					ImageList.add(URL+resultSet.getString("image"));
			
				
				}
				// The part type list serves as the row count: two matching rows give size 2 and
				// success, and zero rows give nodata.
				if (PartTypeList.isEmpty()) {
					return "nodata";
				} else {
					return "success";
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "error";
			} finally {
				// Runs on every path, including the early returns above, so the statement and
				// connection are released after each load.
				ServerConnection.close(resultSet, stmt, connection);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before branching so that each of the three outcomes removes the dialog.
			progressDialog.dismiss();
			if(result.equals("success")) {
				Listview.setAdapter(new WhatNewProduct_details_Adapter(WhatsNewProduct_More_Details.this, PartTypeList,PartNumberList,
						SizeList, GradeList, PriceList, ImageList));
				horilist.setVisibility(View.VISIBLE);	
			}
			
			else if(result.equals("nodata")) {
				// Sets an adapter over the now empty lists, which replaces whatever the ListView
				// showed before.
				Listview.setAdapter(new WhatNewProduct_details_Adapter(WhatsNewProduct_More_Details.this, PartTypeList,PartNumberList,
						SizeList, GradeList, PriceList, ImageList));
				alertbox.showAlertboxwithback("Data not found !");
				horilist.setVisibility(View.GONE);	
			}
			else{
				// The error path only alerts; the ListView and the horizontal list keep their
				// previous state.
				alertbox.showAlertboxwithback("Data not found !");
			}
		
		}
		
		}

}
