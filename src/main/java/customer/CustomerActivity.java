package customer;

import android.os.Bundle;

import com.telleza.catalogue.catalogue.R;

import home.Dashboard;

/**
 * Customer dashboard: tiles find a retailer, mechanic or distributor, and open the sales team.
 */
public class CustomerActivity extends Dashboard {

    public CustomerActivity() {
        super(R.layout.activity_customer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finder(R.id.findretailer, "Retailer");
        finder(R.id.findmech, "Mechanic");
        finder(R.id.wsd, "Distributor");
    }
}
