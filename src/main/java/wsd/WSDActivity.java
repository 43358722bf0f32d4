package wsd;

import android.os.Bundle;

import com.telleza.catalogue.catalogue.R;

import home.Dashboard;

/**
 * Distributor dashboard: tiles find a retailer or mechanic, and open the sales team.
 */
public class WSDActivity extends Dashboard {

    public WSDActivity() {
        super(R.layout.activity_wsd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finder(R.id.findretailer, "Retailer");
        finder(R.id.findmech, "Mechanic");
    }
}
