/*
 * Registers a shop of the kind named by the registertype extra, which also titles the screen and
 * fills the usertype column. The submit listener runs FirstRegistration.isValid on the personal
 * fields, then isShopValid on the shop fields, then checks connectivity and starts SaveShop.
 * SaveShop flattens all fields, the type, two location placeholders and the seven category
 * checkboxes into one string array in column order. It then binds that array position by position
 * into a 20-column insert.
 */
package registration;

import alertbox.Alertbox;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.sql.Connection;
import java.sql.PreparedStatement;

import network.NetworkConnection;

import persistency.ServerConnection;

/**
 * Shop form for the kind of shop in the extra "registertype": a valid form is inserted as a
 * registration row with the chosen categories and no location yet ("Not Given").
 */
public class RegisterRetailerOrMech extends MenuScreen {
    EditText name, mobileno, email, shop, door, street, area, city, state, pincode;
    /**
     * Filled in onCreate and read in SaveShop.onPreExecute, which records each box's state as the
     * string true or false.
     */
    CheckBox[] categories;
    private String registertype;
    Alertbox alertbox = new Alertbox(this);
    SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_retailer_or_mech);
        getActionBar().setLogo(R.drawable.logo);
        registertype = getIntent().getStringExtra("registertype");
        ((TextView) findViewById(R.id.title)).setText("Register " + registertype);

        name = (EditText) findViewById(R.id.nameedittext);
        mobileno = (EditText) findViewById(R.id.phoneedittext);
        email = (EditText) findViewById(R.id.emailedittext);
        shop = (EditText) findViewById(R.id.shopedittext);
        door = (EditText) findViewById(R.id.dooredittext);
        street = (EditText) findViewById(R.id.streetedittext);
        area = (EditText) findViewById(R.id.areaedittext);
        city = (EditText) findViewById(R.id.cityedittext);
        state = (EditText) findViewById(R.id.stateedittext);
        pincode = (EditText) findViewById(R.id.pincodeedittext);
        // in the order of the Is* columns of the insert
        categories = new CheckBox[]{(CheckBox) findViewById(R.id.truckbus), (CheckBox) findViewById(R.id.lcv),
                (CheckBox) findViewById(R.id.car), (CheckBox) findViewById(R.id.threew), (CheckBox) findViewById(R.id.twow),
                (CheckBox) findViewById(R.id.tractor), (CheckBox) findViewById(R.id.others)};

        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // && short-circuits, so the shop fields are checked only after all personal fields
                // pass, and each press marks at most one field.
                if (FirstRegistration.isValid(name, mobileno, email, state, city) && isShopValid()) {
                    if (new NetworkConnection(RegisterRetailerOrMech.this).CheckInternet()) {
                        new SaveShop().execute();
                    } else {
                        alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
                    }
                }
            }
        });

        ScreenMenu.header(this);
    }

    private boolean isShopValid() {
        if (shop.getText().length() == 0) {
            shop.setError("Enter the shop name");
        } else if (door.getText().length() == 0) {
            door.setError("Enter the door no");
        } else if (street.getText().length() == 0) {
            street.setError("Enter the street");
        } else if (area.getText().length() == 0) {
            area.setError("Enter the area");
        } else if (!pincode.getText().toString().matches("[0-9]{6}")) {
            pincode.setError("Pincode must be 6 digits");
        } else {
            return true;
        }
        return false;
    }

    class SaveShop extends AsyncTask<String, Void, String> {
        private String[] values;

        @Override
        protected void onPreExecute() {
            progressDialog = new SpotsDialog(RegisterRetailerOrMech.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
            EditText[] fields = {name, mobileno, email, shop, door, street, area, city, state, pincode};
            // 10 text fields + usertype + latitude + longitude + 7 categories = 20 values, one per
            // placeholder of the insert.
            values = new String[fields.length + 3 + categories.length];
            for (int i = 0; i < fields.length; i++) {
                values[i] = fields[i].getText().toString();
            }
            // Indices 10 to 12 are fixed and rely on exactly ten text fields ahead of them, in the
            // order of the insert's columns.
            values[10] = registertype;
            values[11] = "Not Given";
            values[12] = "Not Given";
            for (int i = 0; i < categories.length; i++) {
                // Category i goes to index 13 + i; for example, the tractor box, sixth in the
                // array at i = 5, lands at 18 and binds to parameter 19, IsTractor.
                values[13 + i] = String.valueOf(categories[i].isChecked());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                PreparedStatement preparedStatement = connection.prepareStatement("insert into registration(name,mobileno,email,shopname,doorno,street,area,city,state,pincode,usertype,latttitude,longtitude,"
                        + "IsTruckBus,IsLCV,IsCar,Is3W,Is2W,IsTractor,IsOthers) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                for (int i = 0; i < values.length; i++) {
                    // JDBC parameters are 1-based, so values[i] binds to placeholder i + 1.
                    preparedStatement.setString(i + 1, values[i]);
                }
                preparedStatement.executeUpdate();
                connection.close();
                return "insert";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s.equals("insert")) {
                // The form is not cleared after a success, and the failure branch shows the shared
                // slow-connection message for any exception.
                alertbox.showAlertboxwithback(registertype + " registered successfully !");
            } else {
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }
}
