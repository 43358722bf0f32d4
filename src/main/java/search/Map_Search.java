/*
 * Shows registered shops of one user type on a Google map, found either by a state and city picked
 * from two spinners or by the city the device is in. On create it reads the saved profile from the
 * "Registration" preferences, whose findertype value is the user type every query searches for,
 * starts the map and, when online, loads the state list. Choosing a state loads its cities, and
 * filling the city spinner selects "All", which loads every shop of that state. Each load runs a
 * prepared query on a background AsyncTask, then on the UI thread redraws the map with a marker
 * for the device and one per shop. Once the map is ready, location updates start; each update
 * clears the map, reverse-geocodes the position and, when a city name comes back, loads that
 * city's shops. The tasks share the connection, statement and result-set fields, and the shop name
 * and coordinate lists are read back by index when markers are placed.
 */
package search;

import about.AboutActivity;

import alertbox.Alertbox;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import customer.CustomerActivity;

import dmax.dialog.SpotsDialog;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import product.PriceList;
import product.ProductCatalog;

import wsd.WSDActivity;

/**
 * Acts as its own map-ready callback and as the LocationListener that locationMap registers; its
 * menu links to other screens, some of them gated by the saved user type.
 */
public class Map_Search extends FragmentActivity implements LocationListener, OnMapReadyCallback {

    private View view;
    private MapView mapView;
    /**
     * Two alert helpers: box reports failed or empty loads and missing internet, alertbox reports
     * menu items the user type may not open.
     */
    private Alertbox box = new Alertbox(this);
    private Alertbox alertbox = new Alertbox(this);
    private GoogleMap googleMap;
    /**
     * Shared by every background load: each task stores its connection, statement and result set
     * here and passes all three to ServerConnection.close in its finally block.
     */
    private Connection connection;
    private Statement stmt;
    private ResultSet rset;
    /**
     * Created and shown by the state and address loads; the city load only dismisses it, which
     * works because the state spinner holds real states only after the state load has created this
     * dialog.
     */
    private SpotsDialog progressDialog;
    private Spinner statespinner, cityspinner;
    private Context context;
    /**
     * The city load and both shop queries read SelectedState, so a city choice always searches
     * within the last chosen state.
     */
    private String SelectedState, SelectedCity;
    private Marker mMarker;
    private MarkerOptions currentlocationmarker;
    /**
     * Shop names and coordinates are parallel lists, where index i of each describes one shop; the
     * shop loads replace all three together before markers are placed.
     */
    private ArrayList<String> StatespinnerList, CityspinnerList, AddressList, LatitudeList, LongtitudeList, ShopnameList;
    /**
     * Device position from the last known fix or the latest update; it stays null until one
     * arrives, and shop redraws add the "You are at" marker only when it is set.
     */
    private LatLng currentLatLag;
    private TextView tittletxt;
    // SharedPreference object
    private SharedPreferences myshare;
    // variable to put values in shared Preferences
    private SharedPreferences.Editor editor;
    /**
     * The user type being searched for: bound as usertype in every query and shown in the title
     * and the not-found messages.
     */
    private String findertype;
    /**
     * Missing preference keys read as empty strings, so an empty Usertype fails every role check
     * in the menu.
     */
    private String Useremail,Usermobile,Usertype;

    Location location;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_search);

        //Set logo
        // This needs a theme with an action bar; getActionBar() returns null otherwise.
        getActionBar().setLogo(R.drawable.logo);

        //Initialize the shared preference
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();

        Useremail =myshare.getString("Email", "");
        Usermobile =myshare.getString("MobNo", "");
        findertype = myshare.getString("findertype", "");
        Usertype = myshare.getString("Usertype", "");

        tittletxt = (TextView) findViewById(R.id.title);
        // "Distributor" gets the full wholesale distributor title; any other value, empty
        // included, is shown after "Find ".
        if(myshare.getString("findertype", "").toString().equals("Distributor")){
            tittletxt.setText("Find Whole Sale Distributor (WSD)");
        }else{
            tittletxt.setText("Find "+myshare.getString("findertype", "").toString());
        }

        statespinner = (Spinner) findViewById(R.id.statespinner);
        cityspinner = (Spinner) findViewById(R.id.cityspinner);

        StatespinnerList = new ArrayList<String>();
        CityspinnerList = new ArrayList<String>();

        AddressList = new ArrayList<String>();
        LatitudeList = new ArrayList<String>();
        LongtitudeList = new ArrayList<String>();
        ShopnameList = new ArrayList<String>();

        // Setting the state adapter selects its first item, "Select State", which takes the else
        // branch and empties the city spinner; only a real state starts a city load.
        statespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SelectedState = parent.getItemAtPosition(position).toString();
                if(!SelectedState.equals("Select State")){
                    new GetSpinnerCityData().execute(SelectedState);
                }else{
                    // With an empty adapter the city spinner holds no item, so no shop load fires
                    // until a state is picked.
                    CityspinnerList.clear(); cityspinner.setAdapter(new ArrayAdapter(Map_Search.this, R.layout.simple_spinner_item, CityspinnerList));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Filling the city adapter selects position 0, "All", so choosing a state loads every shop
        // of that state straight away.
        cityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SelectedCity = parent.getItemAtPosition(position).toString();

                // the query is followed by the values bound to its placeholders
                if (SelectedCity.equals("All")) {
                    // The != 'null' tests drop rows whose coordinates hold the text null, and in
                    // SQL they are never true for a NULL column either, so both kinds of row are
                    // left out.
                    String Query = "select *  from registration where state =  ? and usertype = ? and  latttitude != 'null' and  longtitude != 'null'";
                    Log.v("spiner query", Query);
                    // Example: a chosen state X with findertype Retailer gives params [query, X,
                    // Retailer], which bind state to placeholder 1 and usertype to placeholder 2.
                    new GetAddressDetailas().execute(Query, SelectedState, findertype);
                } else {
                    String Query = "select *  from registration  where city = ? and state =  ? and usertype = ? and  latttitude != 'null' and  longtitude != 'null'";
                    Log.v("spiner query", Query);
                    // Values follow the placeholder order of this query: city, then state, then
                    // usertype.
                    new GetAddressDetailas().execute(Query, SelectedCity, SelectedState, findertype);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Home and back buttons
        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1),
                fontDesign2 = (TextView) findViewById(R.id.fontDesign2);



        //Home button on click listener
        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Map_Search.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every screen in the task, this one
                // included, so Home is left as the only one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        //Back button on click listener
        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The map arrives later through onMapReady, while the state load that checkInternet starts
        // runs on its own.
        initilizeMap();

        checkInternet();

    }

    /**
     * Asks the map fragment for its map asynchronously; once onMapReady has stored the map, the
     * guard stops a second request.
     */
    private void initilizeMap() {
        if (googleMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // locationMap draws on googleMap, so the field is stored before it runs.
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);

        locationMap();

        if (googleMap == null) {
            Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
        }

    }

    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {

            LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
            mMarker = googleMap.addMarker(new MarkerOptions().position(loc));
            if (googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 16.0f));
            }
        }
    };

    // enabling GPS and network location
    private boolean isGPSEnabled, isNetworkEnabled;
    private LocationManager locationManager;

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    /**
     * GPS is preferred over the network provider. Either way the start position comes from the
     * passive provider's last fix, which can come from any provider. Without either location
     * permission it returns at once, draws nothing and registers for no updates. The flags set
     * here also decide whether onResume calls it again.
     */
    public void locationMap() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // getting GPS status
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // getting network status
        isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGPSEnabled) {
            if (ActivityCompat.checkSelfPermission(Map_Search.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Map_Search.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Zero time and zero distance ask for every fix the provider produces, and each one
            // reaches onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location != null) {
                    currentLatLag = new LatLng(location.getLatitude(),location.getLongitude());
                    Log.v("Location current ", "Latitude:" + location.getLatitude() + ", Longitude:" + location.getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions().position(currentLatLag).title("You are at");
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                    googleMap.addMarker(markerOptions);
                    // The GPS start view uses zoom 5, wider than the network path's zoom 11.
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(5)

                            .build();

                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }

        } else if (isNetworkEnabled) {
            if (ActivityCompat.checkSelfPermission(Map_Search.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(Map_Search.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Same registration as the GPS branch, but the fixes come from the network provider.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location != null) {
                    currentLatLag = new LatLng(location.getLatitude(), location.getLongitude());
                    Log.v("Location current ", "Latitude:" + location.getLatitude() + ", Longitude:" + location.getLongitude());

                    currentlocationmarker = new MarkerOptions().position(currentLatLag).title("You are at");
                    currentlocationmarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                    googleMap.addMarker(currentlocationmarker);
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(11)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                }
            }
        } else {
            // Reached when neither provider is on, so there is no start position and no update
            // registration.
            alertbox("Gps Status!!", "Your GPS is: OFF");
        }
    }

    /**
     * Builds a dialog that back cannot close: Settings opens the system location source settings,
     * Cancel only closes it.
     */
    protected void alertbox(String title, String mymessage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Map_Search.this);
        builder.setMessage("Your Device's GPS is Disable")
                .setCancelable(false)
                .setTitle("** Gps Status **")
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        if (!alert.isShowing())
            alert.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Clearing also removes the shop markers of any earlier load; the city load started at the
        // end redraws shops for the current city when one is found.
        googleMap.clear();
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f));
        currentLatLag = new LatLng(location.getLatitude(), location.getLongitude());
        currentlocationmarker = new MarkerOptions().position(currentLatLag).title("You are at");
        currentlocationmarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        googleMap.addMarker(currentlocationmarker);
        // This is the last camera request made here: a zoom 12 view centred on the new position.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(12)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Reverse geocoding can block, so it runs in the background, and its result chains into
        // the city shop load.
        new GetAddressTask().execute(currentLatLag);

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both flags start false and only locationMap sets them, and it runs only after onMapReady
        // stored the map, so the map is set whenever this branch runs; updates restart only when
        // both providers were on at the last check.
        if (isNetworkEnabled && isGPSEnabled) {
            locationMap();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The updates that locationMap asked for end with the screen.
        if (locationManager != null) {
            // Unregisters this listener from every provider locationMap asked for updates on.
            locationManager.removeUpdates(this);
        }
    }

    private void checkInternet() {
        // States load only when CheckInternet reports true; otherwise the no-internet message
        // shows and both spinners stay empty.
        if (new NetworkConnection(this).CheckInternet()) {
            new GetSpinnerStateData().execute();
        } else {
            box.showAlertbox(getResources().getString(R.string.nointernetmsg));
        }
    }

    /**
     * Loads the distinct cities of one state for findertype into the city spinner, with "All"
     * first.
     */
    class GetSpinnerCityData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // A new list rather than a clear, because the spinner's current adapter still holds
            // the old one; "All" at index 0 is what the city listener treats as the whole state.
            CityspinnerList = new ArrayList<String>();
            CityspinnerList.add("All");
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                ServerConnection SC = new ServerConnection();
                connection = SC.getConnection();

                String Query = "select distinct city from  registration  where usertype = ? and  state = ?";
                PreparedStatement ps = connection.prepareStatement(Query);
                ps.setString(1, findertype);
                // params[0] is the state name passed in by the state spinner's listener.
                ps.setString(2, params[0]);
                stmt = ps;
                Log.v("Query", Query);
                rset = ps.executeQuery();

                while (rset.next()) {
                    CityspinnerList.add(rset.getString("city"));
                }

                // A size of 1 means only "All" is present, so the state has no cities for this
                // user type.
                if (CityspinnerList.size() == 1) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                // Any failure, a failed connection included, becomes notsuccess, which shows the
                // no-internet message.
                return "notsuccess";
            } finally {
                // Runs on every path, so the shared fields are handed over for closing even when
                // the query throws.
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equals("success")) {
                Log.e("City List",CityspinnerList.toString());
                // Setting this adapter selects "All" and so starts the state-wide shop load.
                cityspinner.setAdapter(new ArrayAdapter(Map_Search.this, R.layout.simple_spinner_item, CityspinnerList));
            } else if (result.equals("nodata")) {
                box.showAlertbox(findertype + " details not found !");
            } else {
                box.showAlertbox(getResources().getString(R.string.nointernetmsg));
            }
        }
    }

    /**
     * Loads the distinct states that hold users of type findertype into the state spinner, behind
     * a progress dialog.
     */
    class GetSpinnerStateData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(Map_Search.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The "Select State" placeholder at index 0 lets the listener tell no choice apart
            // from a real state.
            StatespinnerList.clear();
            StatespinnerList.add("Select State");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                ServerConnection SC = new ServerConnection();
                connection = SC.getConnection();

                String Query = "select distinct state from  registration  where  usertype = ?";
                PreparedStatement ps = connection.prepareStatement(Query);
                ps.setString(1, findertype);
                stmt = ps;
                Log.v("Query", Query);
                rset = ps.executeQuery();

                while (rset.next()) {
                    StatespinnerList.add(rset.getString("state"));
                }

                // A size of 1 means only the placeholder is present, so no state has users of this
                // type.
                if (StatespinnerList.size() == 1) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                return "notsuccess";
            } finally {
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equals("success")) {
                // Only on success does the state spinner get items; on failure it stays without an
                // adapter.
                statespinner.setAdapter(new ArrayAdapter(Map_Search.this, R.layout.simple_spinner_item, StatespinnerList));
            } else if (result.equals("nodata")) {
                box.showAlertbox(findertype + " details not found !");
            } else {
                box.showAlertbox(getResources().getString(R.string.nointernetmsg));
            }
        }
    }

    /**
     * Runs a query built by the city listener, then redraws the map with the device marker and one
     * marker per shop.
     */
    class GetAddressDetailas extends AsyncTask<String, Void, String> {
        // This load fills lists of its own and hands them to the map in onPostExecute, so a shop
        // load that runs at the same time mixes no rows into them.
        private ArrayList<String> shops = new ArrayList<String>(), latitudes = new ArrayList<String>(), longitudes = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(Map_Search.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // params[0] is the query, the rest are the values for its placeholders
        @Override
        protected String doInBackground(String... params) {

            try {
                ServerConnection SC = new ServerConnection();
                connection = SC.getConnection();
                PreparedStatement ps = connection.prepareStatement(params[0]);
                // Placeholders count from 1, matching params from index 1: a city query's params
                // [query, city, state, type] bind city to 1, state to 2 and type to 3.
                for (int i = 1; i < params.length; i++) {
                    ps.setString(i, params[i]);
                }
                stmt = ps;

                Log.v("Query" , params[0]);
                rset = ps.executeQuery();

                while (rset.next()) {
                    shops.add(rset.getString("shopname"));
                    latitudes.add(rset.getString("latttitude"));
                    longitudes.add(rset.getString("longtitude"));
                }

                // An empty result is nodata, shown as location not found; a thrown error is
                // notsuccess.
                if (shops.isEmpty()) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                return "notsuccess";
            } finally {
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Publishing this task's lists here, on the UI thread, means shopLocation reads the
            // three lists of this one load together.
            ShopnameList = shops;
            LatitudeList = latitudes;
            LongtitudeList = longitudes;

            progressDialog.dismiss();

            if (result.equals("success")) {
                try {
                    // Clearing removes the previous shops and the device marker, which is drawn
                    // again just below when a position is known.
                    googleMap.clear();
                    if(currentLatLag!=null) {
                        currentlocationmarker = new MarkerOptions().position(currentLatLag).title("You are at");
                        currentlocationmarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                        googleMap.addMarker(currentlocationmarker);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(4)
                                .build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                    for (int i = 0; i < ShopnameList.size(); i++) {
                        Log.v("LatitudeList ++ " , LatitudeList.get(i));
                        Log.v("LongtitudeList ++ " , LongtitudeList.get(i));
                        LatLng loc = shopLocation(i);
                        // A shop whose coordinates do not parse gets no marker; the rest of the
                        // list is still drawn.
                        if (loc == null) {
                            continue;
                        }

                        googleMap.addMarker(new MarkerOptions().position(loc).title(ShopnameList.get(i)));
                        // Each placed shop moves the camera, so the last move is to the last shop
                        // drawn, at zoom 4.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 4));
                    }
                } catch (Exception e) {
                    // A failure partway through leaves the markers placed so far and is only
                    // logged.
                    e.printStackTrace();
                    Log.v("Error +" , String.valueOf(e));
                }
            } else if (result.equals("nodata")) {
                // With no shops the map is still cleared, so the previous search's markers do not
                // stay beside the message.
                googleMap.clear();
                if(currentLatLag!=null) {
                    currentlocationmarker = new MarkerOptions().position(currentLatLag).title("You are at");
                    currentlocationmarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                    googleMap.addMarker(currentlocationmarker);
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(4)
                            .build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
                box.showAlertbox(findertype + "  location not found !");
            } else {
                // notsuccess, from any connection or query failure, ends here.
                box.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }

    /**
     * The i-th shop's position, or null when its coordinates are not numeric, such as "Not Given".
     * Coordinates are stored as text and parsed as float, which keeps about 7 significant digits,
     * so 80.270718 comes out near 80.27072.
     */
    private LatLng shopLocation(int i) {
        // Float.valueOf throws NullPointerException for null, which is not caught here; the shop
        // queries filter with != 'null', and that test is never true for SQL NULL, so those rows
        // never reach this list.
        try {
            return new LatLng(Float.valueOf(LatitudeList.get(i)), Float.valueOf(LongtitudeList.get(i)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // load the shops of the given city
    class GetAddressDetailasWithCity extends AsyncTask<String, Void, String> {

        /**
         * The city this load was started for, as found by GetAddressTask.
         */
        String CityName;
        // This load fills lists of its own and hands them to the map in onPostExecute, so a shop
        // load that runs at the same time mixes no rows into them.
        private ArrayList<String> shops = new ArrayList<String>(), latitudes = new ArrayList<String>(), longitudes = new ArrayList<String>();


        /**
         * Unlike GetAddressDetailas it shows no progress dialog and matches the city in any state;
         * distinct drops repeated name and coordinate rows.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                CityName = params[0];
                ServerConnection SC = new ServerConnection();
                connection = SC.getConnection();

                String Query = "select distinct shopname,latttitude,longtitude from registration where usertype = ? and  latttitude != 'null' and  longtitude != 'null' and city =?" ;
                PreparedStatement ps = connection.prepareStatement(Query);
                ps.setString(1, findertype);
                ps.setString(2, params[0]);
                stmt = ps;
                Log.v("Query", Query);
                rset = ps.executeQuery();

                while (rset.next()) {
                    shops.add(rset.getString("shopname"));
                    latitudes.add(rset.getString("latttitude"));
                    longitudes.add(rset.getString("longtitude"));
                }

                if (shops.isEmpty()) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                return "notsuccess";
            } finally {
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ShopnameList = shops;
            LatitudeList = latitudes;
            LongtitudeList = longitudes;

            // On nodata nothing is shown, and the map keeps what onLocationChanged drew: the
            // device marker alone.
            if (result.equals("success")) {
                try {
                    googleMap.clear();
                    if(currentLatLag!=null) {
                        currentlocationmarker = new MarkerOptions().position(currentLatLag).title("You are at");
                        currentlocationmarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                        googleMap.addMarker(currentlocationmarker);
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(currentLatLag).zoom(4)
                                .build();
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }

                    for (int i = 0; i < ShopnameList.size(); i++) {

                        LatLng loc = shopLocation(i);
                        if (loc == null) {
                            continue;
                        }

                        googleMap.addMarker(new MarkerOptions().position(loc).title(ShopnameList.get(i)));
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!result.equals("nodata")) {
                // Only notsuccess reaches this branch.
                box.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }

    /**
     * Turns a device position into a city name and, when one is found and the device is online,
     * starts the shop load for that city.
     */
    public class GetAddressTask extends AsyncTask<LatLng, Void, Integer> {

        private LatLng loc;
        String CityName ="",addressText;

        @Override
        protected Integer doInBackground(LatLng... latlng) {

            loc = latlng[0];

            // The en-IN locale sets the language and region used for the returned address.
            Geocoder geocoder = new Geocoder(Map_Search.this, new Locale("en", "IN"));

            try {
                // At most one address is requested; an IOException, such as when the geocoding
                // service cannot be reached, is ignored and CityName stays empty.
                List<Address> addresses = geocoder.getFromLocation(loc.latitude, loc.longitude, 1);
                if (null != addresses && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    addressText = String.format("%s, %s, %s",
                            address.getMaxAddressLineIndex() > 0 ? address.getAddressLine(0) : "",
                            address.getLocality(),
                            address.getCountryName());
                    // A null locality makes the toString call throw; the general catch below takes
                    // it and CityName stays empty, so no shop load follows.
                    if(address.getLocality().toString()!=null){
                        CityName = address.getLocality().toString();
                    }
                }
            } catch (IOException e) {
            }catch(Exception e) {
                e.printStackTrace();
            }

            // The result is always 0; onPostExecute decides by CityName alone.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {

            super.onPostExecute(result);

            // An empty CityName, from no address or any failure, ends the chain silently.
            if(!CityName.equals("")){
                if (new NetworkConnection(Map_Search.this).CheckInternet()) {
                    new GetAddressDetailasWithCity().execute(CityName);
                } else {
                    box.showAlertbox(getResources().getString(R.string.nointernetmsg));
                }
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
        // Items that open a role-specific screen check Usertype first; notification, edit profile,
        // price list, about and product catalogue open for every user.
        switch (item.getItemId()) {
            case R.id.fieldengi:
                if (Usertype.equals("Rane Employee")||Usertype.equals("Sales Executives")||Usertype.equals("MSR")) {
                    Intent i = new Intent(this,EngineerActivity.class);
                    startActivity(i);
                } else {
                    //Condition not satisfied then restrict
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                // Returning true marks the item handled whether the screen opened or was refused.
                return true;
            case R.id.wsd:
                if (Usertype.equals("Distributor")) {
                    Intent wsd = new Intent(this,WSDActivity.class);
                    startActivity(wsd);
                } else {
                    //Condition not satisfied then restrict
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;
            case R.id.retailer:

                if (Usertype.equals("Retailer")) {
                // A Retailer gets a new instance of this same screen on top of the current one.
                startActivity(new Intent(this,Map_Search.class));
            } else {
                //Condition not satisfied then restrict
                alertbox.showAlertbox("You are not allowed to view this page !");
            }
                return true;
            case R.id.mech:
                if (Usertype.equals("Mechanic")) {
                startActivity(new Intent(this,MechanicActivity.class));
            } else {
                //Condition not satisfied then restrict
                alertbox.showAlertbox("You are not allowed to view this page !");
            }
                return true;
            case R.id.notification:
                //naviagte to notification
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            case R.id.edit:

                Intent edit = new Intent(this, EditProfileActivity.class);
                // The profile screen receives the stored type, mobile and email, empty when
                // missing from preferences.
                edit.putExtra("usertype", Usertype);
                edit.putExtra("mobile", Usermobile);
                edit.putExtra("email", Useremail);
                startActivity(edit);
                return true;
            case R.id.customer:
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    startActivity(new Intent(this,CustomerActivity.class));
                } else {
                    //Condition not satisfied then restrict
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;
            case R.id.price:
                startActivity(new Intent(this,PriceList.class));
                return true;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.product:
                //naviagte to product catalog
                startActivity(new Intent(this, ProductCatalog.class));
                return true;
            default:
                // Items not listed here go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
