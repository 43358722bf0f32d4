package wsd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.telleza.catalogue.catalogue.R;

import home.ScreenMenu;

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

/**
 * Distributor dashboard: tiles find a retailer or mechanic, and open the sales team.
 * Menu entries are allowed or refused by the stored Usertype.
 */
public class WSDActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsd);
        getActionBar().setIcon(R.drawable.logo);
        findViewById(R.id.findretailer).setOnClickListener(finder("Retailer"));
        findViewById(R.id.findmech).setOnClickListener(finder("Mechanic"));

        findViewById(R.id.salesteam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WSDActivity.this, SalesTeamActivity.class));
            }
        });

        ScreenMenu.header(this);
    }

    /**
     * A tile that opens SearchMapFragment for the given kind of shop.
     */
    private View.OnClickListener finder(final String findertype) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent find = new Intent(WSDActivity.this, SearchMapFragment.class);
                find.putExtra("findertype", findertype);
                startActivity(find);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ScreenMenu.select(this, item) || super.onOptionsItemSelected(item);
    }
}
