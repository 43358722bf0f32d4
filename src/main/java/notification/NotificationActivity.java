/*
 * Lists every notification description from the server, newest first. onCreate checks the network
 * and starts LoadListViewAsyntask, which fills DescriptionList in the background and returns
 * success, nodata or error. onPostExecute then sets the adapter, or shows a dialog that closes the
 * screen on OK.
 */
package notification;

import adapter.Notification_Adapter;

import alertbox.Alertbox;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.telleza.catalogue.catalogue.R;

import dmax.dialog.SpotsDialog;

import home.MenuScreen;
import home.ScreenMenu;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import network.NetworkConnection;

import persistency.ServerConnection;

/**
 * The messages of the server's Notification table, newest first.
 */
public class NotificationActivity extends MenuScreen {

    private ListView Listview;
    private SpotsDialog progressDialog;
    /**
     * Created once per screen, filled by the background task and read only in onPostExecute, after
     * the task ends.
     */
    private ArrayList<String> DescriptionList;
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getActionBar().setLogo(R.drawable.logo);

        DescriptionList = new ArrayList<String>();
        Listview = (ListView) findViewById(R.id.listView);

        // The header is wired before the network check, so Home and Back are set up whatever the
        // network state.
        ScreenMenu.header(this);

        if (new NetworkConnection(NotificationActivity.this).CheckInternet()) {
            new LoadListViewAsyntask().execute();
        } else {
            alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
        }
    }

    class LoadListViewAsyntask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new SpotsDialog(NotificationActivity.this, R.style.Custom);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Connection connection = new ServerConnection().getConnection();
                // Orders rows by descending Notification_id, so the highest id comes first.
                ResultSet resultSet = connection.createStatement().executeQuery("select Description from Notification order by Notification_id desc");
                while (resultSet.next()) {
                    DescriptionList.add(resultSet.getString("Description"));
                }
                connection.close();
                // An empty table returns nodata rather than showing an empty list.
                return DescriptionList.isEmpty() ? "nodata" : "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {
                Listview.setAdapter(new Notification_Adapter(NotificationActivity.this, DescriptionList));
            } else if (result.equals("nodata")) {
                alertbox.showAlertboxwithback("Sorry! No Notification available");
            } else {
                // Errors show the no internet message and close the screen on OK, unlike the
                // slow_internet message used by the other screens.
                alertbox.showAlertboxwithback(getResources().getString(R.string.nointernetmsg));
            }
        }
    }
}
