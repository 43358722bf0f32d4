/*
 * Collects a first-run registration: name, mobile, email, a user type from a spinner, state and
 * city. The submit listener runs isValid, then checks connectivity, then starts SaveRegistration.
 * Its onPreExecute copies the field values to strings on the UI thread, and its background step
 * inserts them into the server's registration table over JDBC. Its post step either saves them in
 * the Registration preferences and moves to Home, or reports a slow connection. isValid is static
 * and is reused by RegisterRetailerOrMech.
 */
package registration;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.HomeActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;

import network.NetworkConnection;

import persistency.ServerConnection;

/**
 * First-run form. A valid form is inserted as the user's registration row on the server, then
 * stored in the "Registration" preferences, and Home opens.
 */
public class FirstRegistration extends Activity {
    EditText name, mobileno, email, state, city;
    Spinner usertype;
    Alertbox alertbox = new Alertbox(this);
    SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_registration);
        getActionBar().setLogo(R.drawable.logo);

        name = (EditText) findViewById(R.id.nameedittext);
        mobileno = (EditText) findViewById(R.id.phoneedittext);
        email = (EditText) findViewById(R.id.emailedittext);
        state = (EditText) findViewById(R.id.stateedittext);
        city = (EditText) findViewById(R.id.cityedittext);
        usertype = (Spinner) findViewById(R.id.usertypespinner);
        // The spinner's choices come from the usertypes string array, and the selected one is sent
        // as the user type.
        usertype.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_spinner_item, getResources().getStringArray(R.array.usertypes)));

        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked only after the form passes, so field errors still appear
                // when offline.
                if (isValid(name, mobileno, email, state, city)) {
                    if (new NetworkConnection(FirstRegistration.this).CheckInternet()) {
                        new SaveRegistration().execute();
                    } else {
                        alertbox.showAlertbox(getResources().getString(R.string.nointernetmsg));
                    }
                }
            }
        });
    }

    /**
     * Marks the first empty or invalid field with its message. EditProfileActivity checks its
     * fields the same way.
     */
    public static boolean isValid(EditText name, EditText mobileno, EditText email, EditText state, EditText city) {
        if (name.getText().length() == 0) {
            name.setError("Enter your name");
        } else if (!mobileno.getText().toString().matches("[0-9]{10}")) {
            mobileno.setError("Mobile number must be 10 digits");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()) {
            email.setError("Enter a valid email");
        } else if (state.getText().length() == 0) {
            state.setError("Enter your state");
        } else if (city.getText().length() == 0) {
            city.setError("Enter your city");
        } else {
            return true;
        }
        // The checks run in order and stop at the first failure, so each press marks at most one
        // field; true means every check passed.
        return false;
    }

    class SaveRegistration extends AsyncTask<String, Void, String> {
        private String namestrn, mobilestrn, emailstrn, usertypestrn, statestrn, citystrn;

        @Override
        protected void onPreExecute() {
            progressDialog = new SpotsDialog(FirstRegistration.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Values are copied here on the UI thread, so doInBackground touches only plain
            // strings, never views.
            namestrn = name.getText().toString();
            mobilestrn = mobileno.getText().toString();
            emailstrn = email.getText().toString();
            usertypestrn = usertype.getSelectedItem().toString();
            statestrn = state.getText().toString();
            citystrn = city.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                PreparedStatement preparedStatement = connection.prepareStatement("insert into registration(name,mobileno,email,usertype,state,city) values(?,?,?,?,?,?)");
                preparedStatement.setString(1, namestrn);
                preparedStatement.setString(2, mobilestrn);
                preparedStatement.setString(3, emailstrn);
                preparedStatement.setString(4, usertypestrn);
                preparedStatement.setString(5, statestrn);
                preparedStatement.setString(6, citystrn);
                preparedStatement.executeUpdate();
                connection.close();
                // Sentinel strings carry the outcome to onPostExecute: insert on success, error
                // for any exception, including a failed connection.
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
                // isregister is set to true together with name, email, mobile and user type; state
                // and city are sent only to the server and not kept here.
                getSharedPreferences("Registration", MODE_PRIVATE).edit().putBoolean("isregister", true)
                        .putString("Name", namestrn).putString("Email", emailstrn)
                        .putString("MobNo", mobilestrn).putString("Usertype", usertypestrn).commit();
                startActivity(new Intent(FirstRegistration.this, HomeActivity.class));
                // finish removes the form, so Back from Home does not return to it.
                finish();
            } else {
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }
}
