/*
 * Loads one registration row from the server into five editable fields and writes edits back to
 * that row. The row is found by usertype, mobile and email, and the Profile task runs the query
 * off the main thread. Its onPostExecute then fills the fields or reports the outcome in a dialog.
 * After a successful save, Usermobile and Useremail take the new values, so a later save from the
 * same screen still matches the edited row. The "Registration" preferences are also updated with
 * the new name, mobile and email.
 */
package com.telleza.catalogue;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.ScreenMenu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import persistency.ServerConnection;

import registration.FirstRegistration;

/**
 * The registration row of the user named by the extra usertype and the stored mobile and email
 * (the extras mobile and email when none are stored), in editable fields. Save updates that row
 * and the "Registration" preferences.
 */
public class EditProfileActivity extends Activity {
    EditText name, mobileno, email, state, city;
    private String Usertype, Usermobile, Useremail;
    Alertbox alertbox = new Alertbox(this);
    /**
     * Each Profile task's onPreExecute sets this, and the same task's onPostExecute dismisses it.
     */
    SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        getActionBar().setLogo(R.drawable.logo);

        Usertype = getIntent().getStringExtra("usertype");
        // Callers read these from the "Registration" preferences once, when they were created; a
        // save here updates the preferences, so they hold the row's current mobile and email.
        SharedPreferences registration = getSharedPreferences("Registration", MODE_PRIVATE);
        Usermobile = registration.getString("MobNo", getIntent().getStringExtra("mobile"));
        Useremail = registration.getString("Email", getIntent().getStringExtra("email"));

        name = (EditText) findViewById(R.id.nameedittext);
        mobileno = (EditText) findViewById(R.id.phoneedittext);
        email = (EditText) findViewById(R.id.emailedittext);
        state = (EditText) findViewById(R.id.stateedittext);
        city = (EditText) findViewById(R.id.cityedittext);

        // The load starts before the save listener is set. When the load finishes, its values
        // overwrite whatever the fields hold at that moment.
        new Profile().execute("load");

        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A save starts only when isValid returns true. The field texts are passed in the
                // order the update statement binds them: name, mobile, email, state, city.
                if (FirstRegistration.isValid(name, mobileno, email, state, city)) {
                    new Profile().execute("save", name.getText().toString(), mobileno.getText().toString(),
                            email.getText().toString(), state.getText().toString(), city.getText().toString());
                }
            }
        });

        ScreenMenu.header(this);
    }

    /**
     * "load" reads the row into the fields; "save" with name, mobile, email, state and city writes
     * them to the row and to the preferences.
     */
    class Profile extends AsyncTask<String, Void, String> {
        /**
         * Set in doInBackground and read in onPostExecute. Index 0 holds the action, and indexes 1
         * to 5 hold name, mobile, email, state and city for both load and save.
         */
        private String[] values;

        @Override
        protected void onPreExecute() {
            progressDialog = new SpotsDialog(EditProfileActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                String result;
                if (params[0].equals("load")) {
                    PreparedStatement preparedStatement = connection.prepareStatement("select name,mobileno,email,state,city from registration where usertype = ? and mobileno = ? and email = ?");
                    preparedStatement.setString(1, Usertype);
                    preparedStatement.setString(2, Usermobile);
                    preparedStatement.setString(3, Useremail);
                    ResultSet rset = preparedStatement.executeQuery();
                    // If no row matches the key, the result is notfound and the fields keep their
                    // current text.
                    result = rset.next() ? "loaded" : "notfound";
                    if (result.equals("loaded")) {
                        values = new String[]{params[0], rset.getString(1), rset.getString(2), rset.getString(3), rset.getString(4), rset.getString(5)};
                    }
                } else {
                    // The new values fill placeholders 1 to 5 and the current key fills 6 to 8, so
                    // the where clause matches the row as it was loaded, not as it was edited.
                    PreparedStatement preparedStatement = connection.prepareStatement("update registration set name = ?, mobileno = ?, email = ?, state = ?, city = ? where usertype = ? and mobileno = ? and email = ?");
                    // params[1] to params[5] bind one to one to placeholders 1 to 5.
                    for (int i = 1; i <= 5; i++) {
                        preparedStatement.setString(i, params[i]);
                    }
                    preparedStatement.setString(6, Usertype);
                    preparedStatement.setString(7, Usermobile);
                    preparedStatement.setString(8, Useremail);
                    // executeUpdate returns the number of changed rows; zero means no row had the
                    // current key.
                    result = preparedStatement.executeUpdate() == 0 ? "notfound" : "saved";
                    values = params;
                }
                connection.close();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s.equals("loaded")) {
                name.setText(values[1]);
                mobileno.setText(values[2]);
                email.setText(values[3]);
                state.setText(values[4]);
                city.setText(values[5]);
            } else if (s.equals("saved")) {
                // The key moves to the saved mobile and email, so the next load or save finds the
                // edited row.
                Usermobile = values[2];
                Useremail = values[3];
                // commit writes synchronously, so screens that read these keys afterwards see the
                // new values.
                getSharedPreferences("Registration", MODE_PRIVATE).edit().putString("Name", values[1])
                        .putString("MobNo", Usermobile).putString("Email", Useremail).commit();
                alertbox.showAlertbox("Profile updated successfully !");
            } else if (s.equals("notfound")) {
                alertbox.showAlertbox("Profile not found !");
            } else {
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }
}
