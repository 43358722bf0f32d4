/*
 * Lets a user browse registered records of one user type, the stored finder type, by state, city
 * and vehicle category, and lists the matches. On start it reads the saved registration
 * preferences and, if the network check passes, loads distinct states into the state spinner.
 * Choosing a state loads its cities, and choosing a city or changing the category multi-select
 * builds a SQL query that GetAddressDetailas runs. The three AsyncTask classes share one set of
 * connection, statement and result-set fields and one progress dialog, and each reports a status
 * string that is handled on the UI thread. Results land in parallel lists that the grid adapter
 * and the list click handler read by row position.
 */
package search;

import about.AboutActivity;

import adapter.Grid_Search_Adapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.Spinner;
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
import java.util.List;

import login.LoginActivity;

import mechanic.MechanicActivity;

import multispinner.MultiSelectionSpinner;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import product.PriceList;
import product.ProductCatalog;

import registration.UpdateLocation;

import wsd.WSDActivity;

public class Grid_Search extends Activity {


    /**
     * Parallel per-row lists: before each search GetAddressDetailas replaces every one of them and
     * then appends one entry to each list per result row, so the same index across all lists
     * describes the same registration record. The adapter and the item-click handler depend on
     * that alignment.
     */
    private ArrayList<String> MobileList, CityList, StateList, PincodeList, EmailList, NameList,
            ShopList, UsertypeList, LongtitudeList,
            LatitudeList, DoorList, StreetList, AreaList,CarList,TrucksBusList,ThreeWList,TwoWist,
            LCVList,OthersList,TractorList;
    /**
     * Usertype, Useremail and Usermobile describe the signed-in user and come from the
     * Registration preferences. findertype is the user type being searched for and is bound to the
     * usertype placeholder of every query. SelectedState and SelectedCity hold the latest spinner
     * choices and stay null until a spinner reports one.
     */
    private String Usertype, Useremail, Usermobile, findertype,SelectedState,SelectedCity;

    /**
     * Backing lists for the two spinners; each starts with a placeholder entry ("Select State" or
     * "All") that the listeners treat specially.
     */
    private ArrayList<String> StatespinnerList, CityspinnerList;
    private Spinner statespinner, cityspinner;
    private TextView updatetext, tittletxt, catagotytext;
    private Context context;
    private boolean islogin;
    private TextView searchword;
    private Button searchbtn;
    private ListView listView;
    private HorizontalScrollView horiList;

    /**
     * Shared by all three AsyncTask classes: each background run assigns them and then passes them
     * to ServerConnection.close in its finally block.
     */
    private Connection connection;
    private Statement stmt;
    private ResultSet rset;
    /**
     * alertbox serves the options menu; box is assigned here and again in onCreate, and shows the
     * network and search-result messages.
     */
    private Alertbox alertbox = new Alertbox(Grid_Search.this);
    private Alertbox box = new Alertbox(Grid_Search.this);

    /**
     * Labels picked in the category multi-select. It starts empty, so a city chosen before any
     * category change runs a query without category clauses.
     */
    private List<String> typeofmech = new ArrayList<String>();
    private MultiSelectionSpinner multiSelectionSpinner;
    /**
     * Holds the indices last reported by the multi-select listener.
     */
    private List<Integer> indicesint;
    private SpotsDialog progressDialog;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    /**
     * Each flag is set to true when its category is picked and is then concatenated into the query
     * text, so each category clause compares its column with the text 'true'.
     */
    private boolean truckbus;
    private boolean three;
    private boolean two;
    private boolean car;
    private boolean lcv;
    private boolean other;
    private boolean tractor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_search);
        getActionBar().setLogo(R.drawable.logo);
        CityList = new ArrayList<String>();
        StateList = new ArrayList<String>();
        box = new Alertbox(Grid_Search.this);
        searchword = (TextView) findViewById(R.id.searchedit);
        listView = (ListView) findViewById(R.id.listView);
        updatetext = (TextView) findViewById(R.id.update);
        catagotytext = (TextView) findViewById(R.id.catagorytxt);
        horiList = (HorizontalScrollView) findViewById(R.id.horilist);
        // The results container stays hidden until a search returns rows.
        horiList.setVisibility(View.GONE);
        statespinner = (Spinner) findViewById(R.id.statespinner);
        cityspinner = (Spinner) findViewById(R.id.cityspinner);
        // The order matters: index 6 is "Others", which setSelection preselects below, and the
        // query builders compare against these exact labels, so a renamed label must be renamed in
        // every comparison too.
        String[] typeofmechani = new String[]{"Truck & Bus", "LCV", "Car", "3W", "2W", "Tractor", "Others"};
        multiSelectionSpinner = (MultiSelectionSpinner) findViewById(R.id.typeofchspinner);
        StatespinnerList = new ArrayList<String>();
        CityspinnerList = new ArrayList<String>();
        progressDialog = new SpotsDialog(this, R.style.Custom);
        progressDialog.setCancelable(false);
        // All identity values are read from the private Registration preferences, with an empty
        // string when a key is absent, so the equals checks below never see null.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        findertype = myshare.getString("findertype", "");
        Usertype = myshare.getString("Usertype", "");
        Useremail = myshare.getString("Email", "");
        Usermobile = myshare.getString("MobNo", "");
        // Only the sales executive user type sees the update text.
        if (Usertype.equals("Sales Executives")) {
            updatetext.setVisibility(View.VISIBLE);
        } else {
            updatetext.setVisibility(View.GONE);
        }
        islogin = myshare.getBoolean("islogin", false);
        tittletxt = (TextView) findViewById(R.id.title);
        // A Distributor search has no vehicle categories, so the category picker and its label are
        // hidden and the title uses a fixed wording instead of the finder type.
        if (myshare.getString("findertype", "").toString().equals("Distributor")) {
            tittletxt.setText("Find Whole Sale Distributor (WSD)");
            multiSelectionSpinner.setVisibility(View.GONE);
            catagotytext.setVisibility(View.GONE);
        } else {
            tittletxt.setText("Find " + myshare.getString("findertype", "").toString());
            multiSelectionSpinner.setVisibility(View.VISIBLE);
            catagotytext.setVisibility(View.VISIBLE);
        }
        context = this;
        multiSelectionSpinner.setItems(typeofmechani);
        multiSelectionSpinner.setSelection(new int[]{6});
        multiSelectionSpinner.setDialogName("Select type of " + myshare.getString("findertype", "").toString());
        // Runs when the category selection changes and picks a query shape from the current city.
        // With no city yet, the query filters only by usertype. With city "All", it re-fires the
        // city spinner's listener so that the state-wide query is built there. A specific city
        // with categories filters by city. A specific city with no categories falls to the inner
        // else, which filters by usertype, state and city.
        multiSelectionSpinner.setListener(new MultiSelectionSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void selectedStrings(List<String> prList) {
                typeofmech = prList;
                if (SelectedCity != null) {
                    if (typeofmech.size() != 0 || SelectedCity.equals("All")) {
                        if(SelectedCity.equals("All")) {
                            // Reuses the city listener with the current position. That listener
                            // reads only the adapter and the position, so the null view and the
                            // zero id are never consulted.
                            cityspinner.getOnItemSelectedListener().onItemSelected(cityspinner, null, cityspinner.getSelectedItemPosition(), 0);
                        }else {
                            // Each picked label appends one clause ending in "and", and the
                            // closing " 1=1)" gives the last "and" an operand. For Car and 3W the
                            // tail reads "(   IsCar ='true' and  Is3W ='true' and 1=1) and 1=1".
                            // Since the labels are tested one by one, the clauses follow the
                            // selection's order.
                            String query = "select *  from registration  where city = ? and usertype = ? and (";
                            for (int i = 0; i < typeofmech.size(); i++) {
                                if (typeofmech.get(i).toString().equals("Truck & Bus")) {
                                    truckbus = true;
                                    query = query + " IsTruckBus  ='" + truckbus + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("LCV")) {
                                    lcv = true;
                                    query = query + "  IsLCV = '" + lcv + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("Car")) {
                                    car = true;
                                    query = query + "   IsCar ='" + car + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("3W")) {
                                    three = true;
                                    query = query + "  Is3W ='" + three + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("2W")) {
                                    two = true;
                                    query = query + "   Is2W ='" + two + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("Tractor")) {
                                    tractor = true;
                                    query = query + "   IsTractor = '" + tractor + "' and";
                                }
                                if (typeofmech.get(i).toString().equals("Others")) {
                                    other = true;
                                    query = query + "  IsOthers = '" + other + "' and ";
                                }

                            }
                            query = query + " 1=1) and 1=1";
                            Log.v("query city selected", query);
                            // The bind values follow the placeholder order of this query: city
                            // first, then usertype.
                            new GetAddressDetailas().execute(query, SelectedCity, findertype);
                        }


                    }else {

                        // Reached only when a city other than "All" is chosen and the category
                        // list is empty, so the loop adds nothing and the parentheses hold just "(
                        // 1=1)", which filters nothing beyond usertype, state and city.
                        String query = "select *  from registration  where  usertype = ? and state =  ? and city = ? and (";
                        for (int i = 0; i < typeofmech.size(); i++) {
                            if (typeofmech.get(i).toString().equals("Truck & Bus")) {
                                truckbus = true;
                                query = query + " IsTruckBus  ='" + truckbus + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("LCV")) {
                                lcv = true;
                                query = query + "  IsLCV = '" + lcv + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("Car")) {
                                car = true;
                                query = query + "   IsCar ='" + car + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("3W")) {
                                three = true;
                                query = query + "  Is3W ='" + three + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("2W")) {
                                two = true;
                                query = query + "   Is2W ='" + two + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("Tractor")) {
                                tractor = true;
                                query = query + "   IsTractor = '" + tractor + "' and";
                            }
                            if (typeofmech.get(i).toString().equals("Others")) {
                                other =  true;
                                query = query + "  IsOthers = '" + other + "' and ";
                            }

                        }
                        query = query + " 1=1) and 1=1";
                        Log.v("query city is all", query);
                        // Three binds in placeholder order: usertype, state, city.
                        new GetAddressDetailas().execute(query, findertype, SelectedState, SelectedCity);



                    }
                } else {
                    // No city has been chosen yet, so only usertype and any category clauses
                    // filter the rows. With an empty list the query reduces to every record of the
                    // finder type.
                    String query = "select *  from registration  where  usertype = ? and (";
                    for (int i = 0; i < typeofmech.size(); i++) {
                        if (typeofmech.get(i).toString().equals("Truck & Bus")) {
                            truckbus = true;
                            query = query + " IsTruckBus  ='" + truckbus + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("LCV")) {
                            lcv = true;
                            query = query + "  IsLCV = '" + lcv + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("Car")) {
                            car = true;
                            query = query + "   IsCar ='" + car + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("3W")) {
                            three = true;
                            query = query + "  Is3W ='" + three + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("2W")) {
                            two = true;
                            query = query + "   Is2W ='" + two + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("Tractor")) {
                            tractor = true;
                            query = query + "   IsTractor = '" + tractor + "' and";
                        }
                        if (typeofmech.get(i).toString().equals("Others")) {
                            other =  true;
                            query = query + "  IsOthers = '" + other + "' and ";
                        }

                    }
                    query = query + " 1=1) and 1=1";
                    Log.v("query city not select", query);
                    new GetAddressDetailas().execute(query, findertype);
                }


            }

            @Override
            public void selectedIndices(List<Integer> indices) {
                indicesint = indices;
            }
        });


        // Picking a real state loads its cities. Picking the "Select State" placeholder clears the
        // category selection, gives the city spinner an empty adapter and hides the results, so no
        // city or list from an earlier state stays on screen.
        statespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SelectedState = adapterView.getItemAtPosition(i).toString();
                if (!SelectedState.equals("Select State")) {
                    new GetSpinnerCityData().execute(SelectedState);
                } else {
                    multiSelectionSpinner.setSelection(new int[]{});
                    CityspinnerList.clear();
                    cityspinner.setAdapter(new ArrayAdapter(Grid_Search.this,R.layout.simple_spinner_item,CityspinnerList));
                    horiList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Builds one of four queries from the city choice and from whether any categories are
        // picked. "All" filters by state, any other city filters by city, and picked categories
        // add the same clause chain the category listener builds. For example, "All" with no
        // categories runs "state = ? and usertype = ?" bound to SelectedState and findertype.
        cityspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SelectedCity = adapterView.getItemAtPosition(i).toString();
                if(SelectedCity.equals("All")) {
                    if (typeofmech.size() != 0) {
                        String query = "select *  from registration  where state =  ? and usertype = ? and (";
                        for (int i1 = 0; i1 < typeofmech.size(); i1++) {
                            if (typeofmech.get(i1).toString().equals("Truck & Bus")) {
                                truckbus = true;
                                query = query + " IsTruckBus  ='" + truckbus + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("LCV")) {
                                lcv = true;
                                query = query + "  IsLCV = '" + lcv + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Car")) {
                                car = true;
                                query = query + "   IsCar ='" + car + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("3W")) {
                                three = true;
                                query = query + "  Is3W ='" + three + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("2W")) {
                                two = true;
                                query = query + "   Is2W ='" + two + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Tractor")) {
                                tractor = true;
                                query = query + "   IsTractor = '" + tractor + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Others")) {
                                other = true;
                                query = query + "  IsOthers = '" + other + "' and ";
                            }
                        }
                        query = query + " 1=1) and 1=1";
                        Log.v("query city not select", query);
                        // Binds state and then usertype, matching the placeholder order of the
                        // state-wide query.
                        new GetAddressDetailas().execute(query, SelectedState, findertype);
                    }
                    else {
                        String query = "select *  from registration  where state =  ? and usertype = ? ";
                        Log.v("query city not select", query);
                        new GetAddressDetailas().execute(query, SelectedState, findertype);
                    }
                }else {
                    if (typeofmech.size() != 0) {
                        String query = "select *  from registration  where city = ? and usertype = ? and (";
                        for (int i1 = 0; i1 < typeofmech.size(); i1++) {
                            if (typeofmech.get(i1).toString().equals("Truck & Bus")) {
                                truckbus = true;
                                query = query + " IsTruckBus  ='" + truckbus + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("LCV")) {
                                lcv = true;
                                query = query + "  IsLCV = '" + lcv + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Car")) {
                                car = true;
                                query = query + "   IsCar ='" + car + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("3W")) {
                                three = true;
                                query = query + "  Is3W ='" + three + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("2W")) {
                                two = true;
                                query = query + "   Is2W ='" + two + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Tractor")) {
                                tractor = true;
                                query = query + "   IsTractor = '" + tractor + "' and";
                            }
                            if (typeofmech.get(i1).toString().equals("Others")) {
                                other =  true;
                                query = query + "  IsOthers = '" + other + "' and ";
                            }

                        }
                        query = query + " 1=1) and 1=1";
                        Log.v("query city not select", query);
                        new GetAddressDetailas().execute(query, SelectedCity, findertype);


                    } else {

                        // Without categories this query has no parenthesized clause at all, unlike
                        // the category branch above.
                        String query = "select *  from registration  where city = ? and usertype = ?";
                        Log.v("spiner query", query);
                        new GetAddressDetailas().execute(query, SelectedCity, findertype);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // A row click acts only for the user type checked on the next line. A logged-in user goes
        // to UpdateLocation and others go to LoginActivity, and both receive the clicked row's
        // usertype, mobile and email, read by position from the parallel lists. Clicks by other
        // user types do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myshare.getString("Usertype", "").toString().equals("Rane Employee")) {
                    if (islogin) {
                        Intent intent = new Intent(context, UpdateLocation.class);
                        intent.putExtra("usertype", UsertypeList.get(position));
                        intent.putExtra("mobile", MobileList.get(position));
                        intent.putExtra("email", EmailList.get(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("usertype", UsertypeList.get(position));
                        intent.putExtra("mobile", MobileList.get(position));
                        intent.putExtra("email", EmailList.get(position));
                        startActivity(intent);
                    }
                }
            }
        });

        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
        TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);
        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(Grid_Search.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the current back stack, so the home
                // screen becomes the only activity and Back will not return here.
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
        // Runs after every listener is attached, so the state list that arrives later is handled
        // by the listeners set above.
        checkInternet();
    }

    /**
     * Only the state load depends on the network check. With no connection it shows the
     * no-internet alert with a back action, and nothing is queried.
     */
    private void checkInternet() {
        NetworkConnection networkConnection = new NetworkConnection(Grid_Search.this);
        Boolean isInternetPresent = networkConnection.CheckInternet();
        if (isInternetPresent) {
            new GetSpinnerStateData().execute();
        } else {
            box.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
        }
    }

    /**
     * Runs one search. The first argument is the SQL and the rest are the values for its
     * placeholders. It rebuilds the result lists, fills them in the background and reports
     * success, nodata or notsuccess to onPostExecute.
     */
    class GetAddressDetailas extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The lists are replaced rather than cleared, so the list objects handed to an earlier
            // adapter are left unchanged while this search fills new ones.
            NameList = new ArrayList<>();
            MobileList = new ArrayList<>();
            EmailList = new ArrayList<>();
            CityList = new ArrayList<>();
            ShopList = new ArrayList<>();
            StateList = new ArrayList<>();
            PincodeList = new ArrayList<>();
            UsertypeList = new ArrayList<>();
            LatitudeList = new ArrayList<>();
            LongtitudeList = new ArrayList<>();
            DoorList = new ArrayList<>();
            StreetList = new ArrayList<>();
            AreaList = new ArrayList<>();
            TrucksBusList = new ArrayList<>();
            ThreeWList = new ArrayList<>();
            TwoWist= new ArrayList<>();
            CarList = new ArrayList<>();
            LCVList = new ArrayList<>();
            OthersList = new ArrayList<>();
            TractorList = new ArrayList<>();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ServerConnection serverConnection = new ServerConnection();
                connection = serverConnection.getConnection();
                PreparedStatement statement = connection.prepareStatement(strings[0]);
                // the values after the query fill its placeholders in order
                for (int i = 1; i < strings.length; i++) {
                    statement.setString(i, strings[i]);
                }
                stmt = statement;
                Log.v("Grid query", strings[0]);
                // Every column is read as a string, so the category flags arrive as whatever text
                // the table stores, which the queries above compare with 'true'.
                rset = statement.executeQuery();
                while (rset.next()) {
                    NameList.add(rset.getString("name"));
                    MobileList.add(rset.getString("mobileno"));
                    StateList.add(rset.getString("state"));
                    CityList.add(rset.getString("city"));
                    ShopList.add(rset.getString("shopname"));
                    PincodeList.add(rset.getString("pincode"));
                    EmailList.add(rset.getString("email"));
                    UsertypeList.add(rset.getString("usertype"));
                    LatitudeList.add(rset.getString("latttitude"));
                    LongtitudeList.add(rset.getString("longtitude"));
                    DoorList.add(rset.getString("doorno"));
                    StreetList.add(rset.getString("street"));
                    AreaList.add(rset.getString("area"));
                    TrucksBusList.add(rset.getString("IsTruckBus"));
                    ThreeWList.add(rset.getString("Is3W"));
                    TwoWist.add(rset.getString("Is2W"));
                    CarList.add(rset.getString("IsCar"));
                    LCVList.add(rset.getString("IsLCV"));
                    OthersList.add(rset.getString("IsOthers"));
                    TractorList.add(rset.getString("IsTractor"));

                }
                // Every row adds exactly one name, so an empty name list means the query matched
                // zero rows.
                if (NameList.isEmpty()) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "notsuccess";
            } finally {
                // Closes through the shared fields, which this run has just assigned.
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equals("success")) {
                // The adapter receives every per-row list plus the viewer's own user type, the
                // finder type and the login flag. The results container is shown only after the
                // adapter is set.
                listView.setAdapter(new Grid_Search_Adapter(Grid_Search.this, NameList, MobileList, EmailList, ShopList, StateList, CityList, PincodeList,
                        UsertypeList, LatitudeList, LongtitudeList, Usertype, findertype, islogin, DoorList, StreetList, AreaList,
                        TrucksBusList,ThreeWList,TwoWist,CarList,LCVList,OthersList,TractorList));
                progressDialog.dismiss();
                horiList.setVisibility(View.VISIBLE);
            } else if (s.equals("nodata")) {
                progressDialog.dismiss();
                horiList.setVisibility(View.GONE);
                progressDialog.dismiss();
                box.showAlertbox(findertype + " details not found !");
            } else {
                progressDialog.dismiss();
                box.showAlertboxwithback(getResources().getString(R.string.slow_internet));
            }

        }
    }

    /**
     * Loads the distinct states that hold at least one record of the finder type, and fills the
     * state spinner.
     */
    class GetSpinnerStateData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared and refilled on the UI thread before the background step appends to the same
            // list, so the placeholder always comes first.
            StatespinnerList.clear();
            progressDialog.show();
            // The placeholder is the spinner's first entry, and the state listener treats it as no
            // state chosen.
            StatespinnerList.add("Select State");
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                ServerConnection serverConnection = new ServerConnection();
                connection = serverConnection.getConnection();
                String query = "select distinct state from  registration  where  usertype = ?";
                Log.v("Query", query);
                PreparedStatement statement = connection.prepareStatement(query);
                statement.setString(1, findertype);
                stmt = statement;
                rset = statement.executeQuery();
                while (rset.next()) {
                    StatespinnerList.add(rset.getString("state"));
                }
                // A size of 1 means only the placeholder is present, i.e. there are no states for
                // this finder type.
                if (StatespinnerList.size()==1) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "notsuccess";
            } finally {
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before the branch, so every outcome closes the dialog that onPreExecute
            // opened.
            progressDialog.dismiss();
            if (s.equals("success")) {
                statespinner.setAdapter(new ArrayAdapter(Grid_Search.this, R.layout.simple_spinner_item, StatespinnerList));
            } else if (s.equals("nodata")) {
                box.showAlertbox(findertype + " details not found !");
            } else {
                box.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
            }
        }
    }

    /**
     * Loads the distinct cities of the given state for the finder type; strings[0] is the state
     * name that the state listener passes in.
     */
    class GetSpinnerCityData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new list with "All" first, so the first entry of the city spinner selects the
            // state-wide query in the city listener.
            CityspinnerList = new ArrayList<String>();
            CityspinnerList.add("All");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ServerConnection serverConnection = new ServerConnection();
                connection = serverConnection.getConnection();
                String query = "select distinct city from  registration  where usertype = ? and  state = ?";
                Log.v("Query", query);
                PreparedStatement statement = connection.prepareStatement(query);
                statement.setString(1, findertype);
                statement.setString(2, strings[0]);
                stmt = statement;
                rset = statement.executeQuery();
                while (rset.next()) {
                    CityspinnerList.add(rset.getString("city"));
                }
                // If only "All" is present, the state has no cities for this finder type.
                if (CityspinnerList.size() == 1) {
                    return "nodata";
                } else {
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "notsuccess";
            } finally {
                ServerConnection.close(rset, stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equals("success")) {
                progressDialog.dismiss();
                cityspinner.setAdapter(new ArrayAdapter(Grid_Search.this, R.layout.simple_spinner_item, CityspinnerList));
            } else if (s.equals("nodata")) {
                box.showAlertbox(findertype + " details not found !");
            } else {
                box.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each screen is gated by the stored user type, and a refused user gets the not-allowed
        // alert. Every handled item returns true so that the event is consumed, and unknown ids go
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.mech:
                if (!Usertype.equals("Mechanic")) {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                } else {
                    startActivity(new Intent(Grid_Search.this, MechanicActivity.class));
                }
                return true;
            case R.id.wsd:
                if (!Usertype.equals("Distributor")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(Grid_Search.this, WSDActivity.class));
                }
                return true;
            case R.id.retailer:
                if (!Usertype.equals("Retailer")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    // For a Retailer user this opens a new instance of this same search screen.
                    startActivity(new Intent(Grid_Search.this, Grid_Search.class));
                }
                return true;
            case R.id.msr:
                // The msr and field engineer items both open EngineerActivity, but they admit
                // different sets of user types.
                if (Usertype.equals("MSR")) {
                    startActivity(new Intent(Grid_Search.this, EngineerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;
            case R.id.fieldengi:
                if (!Usertype.equals("Rane Employee") && !Usertype.equals("Sales Executives") && !Usertype.equals("MSR")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(Grid_Search.this, EngineerActivity.class));
                }
                return true;
            case R.id.customer:
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    startActivity(new Intent(Grid_Search.this, CustomerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }
                return true;
            // Product catalogue, price list, notifications and about are open to every user type.
            case R.id.product:
                startActivity(new Intent(Grid_Search.this, ProductCatalog.class));
                return true;
            case R.id.price:
                startActivity(new Intent(Grid_Search.this, PriceList.class));
                return true;
            case R.id.notification:
                startActivity(new Intent(Grid_Search.this, NotificationActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(Grid_Search.this, AboutActivity.class));
                return true;
            case R.id.edit:
                // The edit screen receives the signed-in user's own type, mobile and email from
                // preferences, not any row from the results.
                Intent edit = new Intent(Grid_Search.this, EditProfileActivity.class);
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
