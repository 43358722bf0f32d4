/*
 * Runs a password-recovery screen: the user enters an email address, and the activity looks it up
 * in a database table and, if found, mails the stored name and password to that address. The send
 * button first checks connectivity, then starts CheckEmaild, whose onPostExecute starts
 * SendPassword only on a match. The two tasks share state through the activity fields UserName and
 * Password, which the first writes and the second reads. The options menu opens other screens,
 * some gated by the user type stored in shared preferences.
 */
package login;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import dmax.dialog.SpotsDialog;

import email.Mail;

import engineer.EngineerActivity;

import home.HomeActivity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class ForgetPassActivity extends Activity {
    private TextView emailId;
    private Button send,cancel;

    private SpotsDialog progressDialog;

    /**
     * Profile values read once in onCreate; the edit menu item forwards them as extras to the
     * profile editor.
     */
    private String emailString, nameString, mobileString;
    private String Useremail,Usertype,Usermobile;
    Alertbox alertbox = new Alertbox(ForgetPassActivity.this);
    SharedPreferences.Editor editor;
    SharedPreferences myshare;
    /**
     * Held as fields, not locals, so the finally block in CheckEmaild can pass them to
     * ServerConnection.close whatever path doInBackground took.
     */
    Statement stmt;
    private Connection connection;
    private ResultSet resultSet;
    /**
     * Set by CheckEmaild.doInBackground on a match and read later by SendPassword, so SendPassword
     * must run only after a successful lookup.
     */
    private String UserName,Password;
    private Alertbox box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);

        emailId = (TextView) findViewById(R.id.emailedit);
        send = (Button) findViewById(R.id.send);
        cancel = (Button) findViewById(R.id.cancel);
        box=new Alertbox(ForgetPassActivity.this);
        // Missing keys default to the empty string, so a user with no stored type fails every role
        // check in the options menu instead of throwing a NullPointerException.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        Usertype = myshare.getString("Usertype", "");
        nameString = myshare.getString("Name", "");
        emailString = myshare.getString("Email", "");
        mobileString = myshare.getString("MobNo", "");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only empty input is rejected here, before any network use; the address format is
                // not checked, and any non-empty text goes to the database lookup.
                if(emailId.length()==0){
                    emailId.setFocusable(true);
                    emailId.setError("Enter your Acme Email id !");
                }
                else {
                    checkinternet();
                }
            }
        });


        final TextView fontDesign1 = findViewById(R.id.fontDesign1);
        final TextView fontDesign2 = findViewById(R.id.fontDesign2);

        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetPassActivity.this,HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK makes the home screen the root of a fresh
                // task, so pressing back from it does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            // The profile editor gets its values from preferences read at creation, not from the
            // email typed on this screen.
            case R.id.edit:
                Intent intent = new Intent(ForgetPassActivity.this, EditProfileActivity.class);
                intent.putExtra("usertype", Usertype);
                intent.putExtra("mobile", mobileString);
                intent.putExtra("email", emailString);
                startActivity(intent);
                return true;

            case R.id.product:
                startActivity(new Intent(ForgetPassActivity.this, ProductCatalog.class));
                return true;

            case R.id.price:
                startActivity(new Intent(ForgetPassActivity.this, PriceList.class));
                return true;

            case R.id.notification:
                startActivity(new Intent(ForgetPassActivity.this, NotificationActivity.class));
                return true;

            case R.id.fieldengi:
                // This item is allowed for three user types, and every other type gets the alert
                // tagged "auth".
                if (!Usertype.equals("Rane Employee") &&!Usertype.equals("Sales Executives")&&!Usertype.equals("MSR")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(ForgetPassActivity.this, EngineerActivity.class));
                }

                return true;

            case R.id.msr:
                // Opens the same screen as the item above, but only for a single type, and its
                // denial alert has no "auth" tag.
                if (Usertype.equals("MSR")) {
                    startActivity(new Intent(ForgetPassActivity.this, EngineerActivity.class));
                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !");
                }
                return true;

            case R.id.customer:

                // Each remaining gated item follows one pattern: a non-matching type gets the
                // "auth" alert, and a matching type opens the screen.
                if (!Usertype.equals("Others") && !Usertype.equals("Fleet Operators")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(ForgetPassActivity.this, CustomerActivity.class));
                }
                return true;

            case R.id.retailer:

                if (!Usertype.equals("Retailer")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(ForgetPassActivity.this, RetailerActivity.class));
                }
                return true;

            case R.id.wsd:
                if (!Usertype.equals("Distributor")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(ForgetPassActivity.this, WSDActivity.class));
                }
                return true;

            case R.id.mech:
                if (!Usertype.equals("Mechanic")) {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                } else {
                    startActivity(new Intent(ForgetPassActivity.this, MechanicActivity.class));
                }
                return true;

            case R.id.about:
                startActivity(new Intent(ForgetPassActivity.this, AboutActivity.class));
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The lookup task starts only when NetworkConnection reports connectivity; otherwise an alert
     * with a back action is shown and no task runs.
     */
    private void checkinternet() {
        NetworkConnection networkConnection = new NetworkConnection(ForgetPassActivity.this);
        if (networkConnection.CheckInternet()) {
            new CheckEmaild().execute();
    }else{
            box.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * First stage of the flow: it returns "success", "notsuccess" or "error_email", and
     * onPostExecute maps these to the next step or to an alert.
     */
    class CheckEmaild extends AsyncTask<String, Void, String> {

        private String emailstrng;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable, so the user cannot dismiss it while the query runs;
            // onPostExecute dismisses it on every outcome.
            progressDialog = new SpotsDialog(ForgetPassActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The field is read here on the UI thread because doInBackground runs on a worker
            // thread and must not touch views.
            emailstrng = emailId.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                ServerConnection dbConnection = new ServerConnection();
                connection = dbConnection.getConnection();
                // The email is bound as a parameter rather than joined into the SQL text. Only the
                // first matching row is used, even if the address appears more than once.
                String query = "SELECT * from SalesExecutive where EmailId=?";
                PreparedStatement preparedStatement = connection.prepareStatement(query);
                preparedStatement.setString(1, emailstrng);
                stmt = preparedStatement;
                resultSet = preparedStatement.executeQuery();
                if (resultSet.next()) {
                    UserName = resultSet.getString("Name");
                    Password = resultSet.getString("Password");

                    return "success";

                } else {
                    return "notsuccess";
                }



            } catch (Exception e) {
                // Any failure, including a connection error, returns "error_email", which
                // onPostExecute reports as a slow-internet message.
                e.printStackTrace();
                return "error_email";
            } finally {
                ServerConnection.close(resultSet, stmt, connection);
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // On a match, the second task is started from the UI thread, so the two network stages
            // never overlap.
            if (s.equals("success")) {

                new SendPassword().execute();
            } else if (s.equals("notsuccess")) {
                box.showAlertbox("Email id is incorrect !");
            }
            else {
                box.showAlertboxwithback(getResources().getString(R.string.slow_internet));
            }
        }
    }
    /**
     * Second stage: it sends the credentials found by CheckEmaild to the address currently in the
     * field and reports "send", "notsend" or "error".
     */
    class SendPassword extends AsyncTask<String, Void, String> {

        private String emailid;
        private int i=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(ForgetPassActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The field is read again here, so whatever text it holds at this moment becomes the
            // recipient.
            emailid=emailId.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Replaces the StrictMode thread policy with one that permits all operations on
                // the calling worker thread before the mail is sent.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                Mail m = new Mail("support@acmeparts.example", "MAIL_PASSWORD_PLACEHOLDER");
                String[] toArr = emailid.split(",");
                m.setTo(toArr);
                m.setFrom("support@acmeparts.example");
                m.setSubject("Acme Parts");
                // The body is built from the fields filled by CheckEmaild; if they were never set,
                // the text would contain the string "null".
                String Body = " Dear " + UserName + " Your Password is " + Password ;
                m.setBody(Body);
                // The result depends only on the boolean from Mail.send, while thrown exceptions
                // fall through to the "error" branch below.
                if (m.send()) {
                    return "send";

                } else {
                    return "notsend";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
           }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equals("send")){
                box.showAlertbox("Your password has been sent to your email id !");
            }else if(s.equals("notsend")){
                box.showAlertbox("Your password was not sent !");
            }else {
                // Unlike the lookup task, the exception path here shows a plain alert with no back
                // action.
                box.showAlertbox(getResources().getString(R.string.slow_internet));
            }
        }
    }

}
