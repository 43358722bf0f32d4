/*
 * Collects a feedback form prefilled with name, mobile and email from the "Registration"
 * preferences and validates it on submit. If the device reports a connection, it runs
 * SaveFeedbackDatails. That task reads the fields on the UI thread and inserts one row into the
 * Feedback table over a JDBC connection from ServerConnection. Once the row is stored, it mails
 * the same details to a fixed recipient list. onPostExecute maps the task's result string to the
 * alert shown; a stored row counts as success whether or not the mail went out.
 */
package feedback;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import mechanic.MechanicActivity;

import network.NetworkConnection;

import notification.NotificationActivity;

import persistency.ServerConnection;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

public class FeedbackActivity extends Activity {
    EditText name,email,mobileno,subject,decription;
    Button submit,cancel;
    private String nameString,emailString,mobileString;
    /**
     * Built at field initialization with this activity; the task's onPostExecute shows every
     * outcome through it.
     */
    Alertbox alertbox=new Alertbox(this);
    SharedPreferences myshare;
    private String Usertype,Usermobile,Useremail;
    SharedPreferences.Editor editor;
    /**
     * Written by onPreExecute and read by doInBackground; AsyncTask runs these in that order, so
     * the value is set before the insert binds it.
     */
    String formattedDate;
    SpotsDialog progressDialog;

    /**
     * Kept as fields so the task's finally block can close what doInBackground opened; stmt is set
     * to the prepared statement for that reason.
     */
    Connection connection;
    Statement stmt;
    ResultSet rset;
    private String Email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        getActionBar().setLogo(R.drawable.logo);

        name=(EditText)findViewById(R.id.nameedittext);
        email=(EditText)findViewById(R.id.emailedittext);
        mobileno=(EditText)findViewById(R.id.phoneedittext);
        subject=(EditText)findViewById(R.id.subjectedittext);
        decription=(EditText)findViewById(R.id.descriptionedittext);

        submit=(Button)findViewById(R.id.submit);
        cancel=(Button)findViewById(R.id.cancel);

        // Name, email and mobile are read twice: one copy fills the form, the other is passed to
        // the profile editor from the menu.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        Usertype = myshare.getString("Usertype", "");
        nameString = myshare.getString("Name", "");
        emailString = myshare.getString("Email", "");
        mobileString = myshare.getString("MobNo", "");
        Useremail = myshare.getString("Email","");
        Usermobile = myshare.getString("MobNo","");

        name.setText(nameString);
        mobileno.setText(mobileString);
        email.setText(emailString);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Email=email.getText().toString();

                // The checks run in this order and stop at the first failure, so one error shows
                // per tap. Subject is never checked and may be empty.
                if (name.getText().length() == 0) {

                    name.setFocusable(true);
                    name.setError("Enter your name");

                } else if (mobileno.getText().length() != 10) {

                    // Only the character count is checked: a 9-character entry is refused, and any
                    // 10-character entry moves on to the next check.
                    Toast.makeText(FeedbackActivity.this, "Mobile number must be 10 digits", Toast.LENGTH_SHORT).show();
                    mobileno.setError("Invalid mobile number");

                }


                else if (decription.getText().length() == 0) {

                    decription.setFocusable(true);
                    decription.setError("enter decription of Feedback");

                }
               else if((email.getText().length()==0) || (!isValidEmail(email.getText().toString())) )
                {

                    // An empty or invalid email gets only a toast; no error is set on the field.
                    Toast.makeText(FeedbackActivity.this, "Enter your email !", Toast.LENGTH_LONG).show();
                } else {


                    // Every check passed; the network test decides whether the task runs.
                    checkinternet();

                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });


        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
        TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);

        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(FeedbackActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

    }

    public static final boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty covers both null and zero length, so the matcher never receives null.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // matches() requires the whole text to fit the platform's email pattern, so text with
            // a trailing space fails.
            return Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }


    private void checkinternet()
    {
        NetworkConnection networkconnection=new NetworkConnection(FeedbackActivity.this);

        if(networkconnection.CheckInternet())
        {

            // A new task instance is created per submit, because an AsyncTask can execute only
            // once.
            new SaveFeedbackDatails().execute();

        }
        else
        {
            // Offline, nothing is inserted or mailed; the message comes from the nointernetmsg
            // string resource.
            alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {


        Intent i;
        // Same role gating as the engineer screen. A matching user type opens the screen, any
        // other type gets the refusal alert, and every handled id returns true.
        switch (item.getItemId())
        {

            case R.id.edit:
                Intent editintent = new Intent(FeedbackActivity.this, EditProfileActivity.class);
                //Read the saved values from SharedPreferences and send to EditProfile
                editintent.putExtra("usertype", Usertype);
                editintent.putExtra("mobile", Usermobile);
                editintent.putExtra("email", Useremail);
                startActivity(editintent);
                return true;


            case R.id.product:
                i = new Intent(FeedbackActivity.this, ProductCatalog.class);
                startActivity(i);
                return true;

            case R.id.price:
                i = new Intent(FeedbackActivity.this, PriceList.class);
                startActivity(i);
                return true;

            case R.id.customer:
                if (Usertype.equals("Others") || Usertype.equals("Fleet Operators")) {
                    i = new Intent(FeedbackActivity.this, CustomerActivity.class);
                    startActivity(i);

                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;
            case R.id.retailer:
                if (Usertype.equals("Retailer")) {
                    i = new Intent(FeedbackActivity.this, RetailerActivity.class);
                    startActivity(i);

                } else {
                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;

            case R.id.fieldengi:

                if (Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR")) {
                    i = new Intent(FeedbackActivity.this, EngineerActivity.class);
                    startActivity(i);
                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;
            case R.id.msr:
                if (Usertype.equals("MSR")) {
                    i = new Intent(FeedbackActivity.this, EngineerActivity.class);
                    startActivity(i);
                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !");
                }

                return true;

            case R.id.wsd:
                if (Usertype.equals("Distributor")) {
                    i = new Intent(FeedbackActivity.this, WSDActivity.class);
                    startActivity(i);

                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;
            case R.id.mech:

                if (Usertype.equals("Mechanic")) {
                    i = new Intent(FeedbackActivity.this, MechanicActivity.class);
                    startActivity(i);
                } else {

                    alertbox.showAlertbox("You are not allowed to view this page !", "auth");
                }

                return true;
            case R.id.about:
                i = new Intent(FeedbackActivity.this, AboutActivity.class);
                startActivity(i);
                return true;
            case R.id.notification:
                i = new Intent(FeedbackActivity.this, NotificationActivity.class);
                startActivity(i);
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Returns "insert", "notsend", "notinsert" or "error" to onPostExecute. rows keeps the insert
     * count so the catch block can tell a failure before the insert from one after it.
     */
    class SaveFeedbackDatails extends AsyncTask<String, Void, String> {
        private String namestrn,emailtrn,mobilestrn,subjectstrn,descriptionstrn;
        private int rows=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is not cancelable and blocks the form until onPostExecute
            // dismisses it.
            progressDialog = new SpotsDialog(FeedbackActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The timestamp and field text are captured here, on the UI thread, before the work
            // moves to the background thread.
            Date currentTime = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentTime);
            // Produces a 19-character text with a 24-hour clock in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formattedDate = sdf.format(cal.getTime());
            namestrn=name.getText().toString();
            emailtrn=email.getText().toString();
            mobilestrn=mobileno.getText().toString();
            subjectstrn=subject.getText().toString();
            descriptionstrn=decription.getText().toString();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                ServerConnection serverconnection=new ServerConnection();
                connection=serverconnection.getConnection();

                // The seven placeholders are bound in column order; setString keeps user text out
                // of the SQL string itself.
                String insert="insert into Feedback(name,mobile,email,subject,description,insertdate,user_Type) values(?,?,?,?,?,?,?)";
                PreparedStatement preparedStatement=connection.prepareStatement(insert);
                stmt=preparedStatement;
                preparedStatement.setString(1,namestrn);
                preparedStatement.setString(2,mobilestrn);
                preparedStatement.setString(3,emailtrn);
                preparedStatement.setString(4,subjectstrn);
                preparedStatement.setString(5,descriptionstrn);
                preparedStatement.setString(6,formattedDate);
                preparedStatement.setString(7,Usertype);
                Log.v("Insert query ",insert);
                // executeUpdate returns the affected row count. Zero means the insert had no
                // effect, and no mail is tried.
                rows= preparedStatement.executeUpdate();
                if(rows==0)
                {
                    return "notinsert";
                }
                else
                {
                    // permitAll lifts StrictMode checks on this worker thread before Mail does its
                    // network work.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    Mail m = new Mail("sender@mailer.example", "YOUR_MAIL_PASSWORD");

                    String[] toArr = {"recipient1@mailer.example","recipient2@mailer.example","recipient3@mailer.example"};

                    // The mail goes to three fixed recipients. Its subject carries a fixed prefix,
                    // and the body lists name, mobile, email, user type and description on
                    // separate lines.
                    m.setTo( toArr );
                    m.setFrom("sender@mailer.example");


                    m.setSubject("Catalogue Feedback: "+subjectstrn);
                    String para=" Name     : "+namestrn+" \n Mobile   : "+mobilestrn+" \n Email    : "+emailtrn+" \n Usertype :"+Usertype+"\n\n Description :              "+descriptionstrn;
                    Log.v("body",para);

                    m.setBody(para);
                    // send's boolean picks the result: true gives "insert" and false gives
                    // "notsend". The row stays stored in both cases.
                    if (m.send())
                    {
                        return "insert";
                    }
                    else
                    {
                        return "notsend";
                    }




                }





            } catch (Exception e) {
                e.printStackTrace();
                // A row already stored is submitted, even when the mail to the team fails.
                return rows == 0 ? "error" : "notsend";
            } finally {
                // Runs after every return and after the catch, closing the statement and
                // connection through the same helper DBHelper uses on a failed copy.
                ServerConnection.close(stmt, connection);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            // "insert" and "notsend" both read as success and "notinsert" asks for a retry;
            // "error" or any other value shows the slow-internet string.
            if(s.equals("insert") || s.equals("notsend"))
                alertbox.showAlertbox("Feedback submitted successfully !");
            else if(s.equals("notinsert"))
                alertbox.showAlertbox("Feedback not submitted. Please try again !");
            else
                alertbox.showAlertbox(getResources().getString(R.string.slow_internet));
        }
    }
}
