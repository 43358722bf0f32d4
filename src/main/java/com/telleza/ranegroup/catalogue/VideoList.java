/*
 * Shows a list of training videos read from a database table. onCreate wires the home and back
 * labels and starts GetVideoList. That task shows a dialog, queries VideoTable off the UI thread
 * into three parallel lists and returns a status string. onPostExecute then either binds the lists
 * to a TrainingVideoAdapter or shows an alert.
 */
package com.telleza.ranegroup.catalogue;

import adapter.TrainingVideoAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dmax.dialog.SpotsDialog;

import home.HomeActivity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import persistency.ServerConnection;

public class VideoList extends Activity {


    private ListView videolist;

    private ArrayList<String> videourl;
    private ArrayList<String> videodescription;
    private ArrayList<String> videoname;

    private TrainingVideoAdapter trainingVideoAdapter;

    /**
     * Used by onPostExecute for every failure message.
     */
    Alertbox alertbox = new Alertbox(VideoList.this);
    private TextView home;
    private TextView back;


    private SpotsDialog progressDialog;



    private Connection connection;
    private Statement stmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        getActionBar().setLogo(R.drawable.logo);

        home = (TextView) findViewById(R.id.fontDesign1);
        videolist = (ListView) findViewById(R.id.videolist);

        back = (TextView) findViewById(R.id.fontDesign2);


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VideoList.this, HomeActivity.class);
                // With CLEAR_TASK plus NEW_TASK, the current task is cleared and HomeActivity
                // starts as the root of a new one, so pressing back does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        new GetVideoList().execute();
    }


    /**
     * doInBackground returns "success", "nodata" or "error", and onPostExecute switches on that
     * string, so the two methods must keep the same three values.
     */
    private class GetVideoList extends AsyncTask<String, Void, String> {
        private SpotsDialog progressbar = null;

        private Connection connection;
        private Statement stmt;
        private ResultSet rset;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressbar = new SpotsDialog(VideoList.this, R.style.Custom);

            // The dialog cannot be cancelled by the user while the query runs; only onPostExecute
            // dismisses it.
            progressbar.setCancelable(false);
            progressbar.setTitle("Example Catalogue");
            progressbar.show();
            // The lists are recreated on the UI thread before the background work starts, so each
            // run begins empty; they are filled only in doInBackground.
            videourl = new ArrayList<String>();
            videodescription = new ArrayList<String>();
            videoname = new ArrayList<String>();

        }

        @Override
        protected String doInBackground(String... params) {


            ServerConnection connection_class = new ServerConnection();

            try {
                connection = connection_class.getConnection();
                stmt = connection.createStatement();

                String query = "select VideoName,Video_Description,VideoUrl from VideoTable";
                Log.v("Query", query);
                rset = stmt.executeQuery(query);
                // Each row appends to all three lists, so index n in each list refers to the same
                // video.
                while (rset.next()) {
                    videourl.add(rset.getString("VideoUrl"));
                    videodescription.add(rset.getString("Video_Description"));
                    videoname.add(rset.getString("VideoName"));
                }
                // Only videourl is checked; the lists grow together, so any of them would give the
                // same answer.
                if (videourl.isEmpty()) return "nodata";

                return "success";
            } catch (Exception e) {
                Log.v("list", String.valueOf(e));
                return "error";
            } finally {
                // Runs after the return value has been chosen, for the success, nodata and error
                // outcomes alike.
                ServerConnection.close(rset, stmt, connection);
            }


        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The dialog is closed before any alert is shown.
            progressbar.dismiss();

            switch (result) {
                case "success":

                    try {

                        videolist.setAdapter(new TrainingVideoAdapter(VideoList.this, videoname, videodescription, videourl));

                    } catch (Exception e) {
                        // If building or setting the adapter throws, an alert is shown instead.
                        alertbox.showAlertbox("Error in adding products!");
                    }

                    break;
                case "nodata":
                    alertbox.showAlertbox("Sorry! No Video available");
                    break;
                // Reached for "error", the only other value doInBackground returns.
                default:
                    alertbox.showAlertbox("Please check your network connection and try again.");
            }


        }


    }
}
