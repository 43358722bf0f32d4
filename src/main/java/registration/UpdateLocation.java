/*
 * Sends a latitude and longitude to the server's registration table, for the row whose usertype,
 * mobile number and email match the launching extras. onCreate prefills both fields from the
 * passive provider's last known location when fine-location permission is granted. The save
 * listener requires both fields to be non-empty and a connection to be present, then starts
 * SaveLocation with five strings in placeholder order. SaveLocation reports one of three outcomes:
 * update, notupdate when no row matched, or error.
 */
package registration;

import alertbox.Alertbox;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.sql.Connection;
import java.sql.PreparedStatement;

import network.NetworkConnection;

import persistency.ServerConnection;

/**
 * Writes the device's last known location (editable) to the registration row named by the
 * extras usertype, mobile and email.
 */
public class UpdateLocation extends MenuScreen {
    private EditText latitude, longitude;
    Alertbox alertbox = new Alertbox(this);
    SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_location);
        getActionBar().setLogo(R.drawable.logo);
        latitude = (EditText) findViewById(R.id.latitudeedit);
        longitude = (EditText) findViewById(R.id.longitudeedit);

        // Without a location permission the fields stay empty for the user to fill.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastKnownLocation starts no new fix; it returns the last location already known
            // to the passive provider, or null, which the next check handles.
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                latitude.setText(String.valueOf(location.getLatitude()));
                longitude.setText(String.valueOf(location.getLongitude()));
            }
        }

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, and the text is sent as typed, without being parsed
                // as a number.
                if (latitude.length() == 0) {
                    latitude.setError("Enter the latitude");
                } else if (longitude.length() == 0) {
                    longitude.setError("Enter the longitude");
                } else if (new NetworkConnection(UpdateLocation.this).CheckInternet()) {
                    // The argument order must match the update's placeholders: latitude,
                    // longitude, usertype, mobile, email.
                    new SaveLocation().execute(latitude.getText().toString(), longitude.getText().toString(),
                            getIntent().getStringExtra("usertype"), getIntent().getStringExtra("mobile"), getIntent().getStringExtra("email"));
                } else {
                    alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
                }
            }
        });

        ScreenMenu.header(this);
    }

    class SaveLocation extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progressDialog = new SpotsDialog(UpdateLocation.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                PreparedStatement preparedStatement = connection.prepareStatement("update registration set latttitude = ?, longtitude = ? where usertype = ? and mobileno = ? and email = ?");
                for (int i = 0; i < params.length; i++) {
                    // Binds params[i] to placeholder i + 1, so the caller's order alone decides
                    // which column gets which value.
                    preparedStatement.setString(i + 1, params[i]);
                }
                int rows = preparedStatement.executeUpdate();
                connection.close();
                // executeUpdate returns the affected row count; zero means no registration row
                // matched all three keys, for example when the email differs from the one
                // registered.
                return rows == 0 ? "notupdate" : "update";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s.equals("update")) {
                alertbox.showAlertboxwithback("Location updated successfully !");
            } else if (s.equals("notupdate")) {
                // notupdate and error get different messages, so a missing row can be told apart
                // from a failed connection or statement.
                alertbox.showAlertbox("Location not updated. Please try again !");
            } else {
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }
}
