/*
 * Checks a sales executive's email and password against the server and, on a match, moves on to
 * UpdateLocation. The login button checks both fields and the network before starting CheckLogin.
 * CheckLogin's background query returns success, notsuccess or error, and onPostExecute acts on
 * that string on the main thread. On success it records islogin in the "Registration" preferences
 * and forwards every extra this screen was started with.
 */
package login;

import alertbox.Alertbox;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import network.NetworkConnection;

import persistency.ServerConnection;

import registration.UpdateLocation;

/**
 * Sales executive login (extras usertype, mobile, email name the shop to update): a matching
 * email and password of SalesExecutive stores islogin and opens UpdateLocation with the same extras.
 */
public class LoginActivity extends MenuScreen {
    private EditText emailId, password;
    private SharedPreferences myshare;
    Alertbox alertbox = new Alertbox(this);
    SpotsDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getActionBar().setLogo(R.drawable.logo);
        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        emailId = (EditText) findViewById(R.id.emailedit);
        password = (EditText) findViewById(R.id.passwordedit);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (empty email, empty password, then network), and only
                // the first one that fails is reported.
                if (emailId.length() == 0) {
                    emailId.setError("Enter your email id !");
                } else if (password.length() == 0) {
                    password.setError("Enter your password !");
                } else if (new NetworkConnection(LoginActivity.this).CheckInternet()) {
                    new CheckLogin().execute(emailId.getText().toString(), password.getText().toString());
                } else {
                    // With no network, OK on the dialog also closes this screen.
                    alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
                }
            }
        });
        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
            }
        });

        ScreenMenu.header(this);
    }

    class CheckLogin extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progressDialog = new SpotsDialog(LoginActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                // A row matching both values counts as a successful login; the selected Name
                // column is never read.
                PreparedStatement preparedStatement = connection.prepareStatement("select Name from SalesExecutive where EmailId = ? and Password = ?");
                preparedStatement.setString(1, params[0]);
                preparedStatement.setString(2, params[1]);
                ResultSet resultSet = preparedStatement.executeQuery();
                // resultSet.next() is true when at least one row matched.
                String s = resultSet.next() ? "success" : "notsuccess";
                connection.close();
                return s;
            } catch (Exception e) {
                e.printStackTrace();
                // Connection and query failures all become error, which is shown as the slow
                // internet message.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            if (s.equals("success")) {
                // commit writes the flag before the next screen starts.
                myshare.edit().putBoolean("islogin", true).commit();
                Intent update = new Intent(LoginActivity.this, UpdateLocation.class);
                // putExtras(Intent) copies this screen's extras, so usertype, mobile and email
                // reach UpdateLocation unchanged.
                update.putExtras(getIntent());
                startActivity(update);
                // finish removes the login screen from the back stack, so Back from UpdateLocation
                // does not return here.
                finish();
            } else if (s.equals("notsuccess")) {
                alertbox.showAlertbox("Email id or password is incorrect !");
            } else {
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }
}
