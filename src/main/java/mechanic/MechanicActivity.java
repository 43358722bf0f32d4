package mechanic;

import android.os.Bundle;

import com.telleza.catalogue.catalogue.R;

import home.Dashboard;

/**
 * Mechanic dashboard: tiles find a retailer or distributor, and open the sales team.
 */
public class MechanicActivity extends Dashboard {

    public MechanicActivity() {
        super(R.layout.activity_mechanic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finder(R.id.findretailer, "Retailer");
        finder(R.id.wsd, "Distributor");
    }
}
