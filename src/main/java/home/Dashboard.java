package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telleza.catalogue.catalogue.R;

import salesteam.SalesTeamActivity;

import search.SearchMapFragment;

/**
 * What the customer, mechanic and distributor dashboards share: the sales team tile, the header
 * and the options menu, whose entries are allowed or refused by the stored Usertype. Each
 * dashboard adds its own finder tiles.
 */
public abstract class Dashboard extends MenuScreen {

    private final int layout;

    protected Dashboard(int layout) {
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        getActionBar().setIcon(R.drawable.logo);

        findViewById(R.id.salesteam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Dashboard.this, SalesTeamActivity.class));
            }
        });

        ScreenMenu.header(this);
    }

    /**
     * Makes the tile open SearchMapFragment for the given kind of shop.
     */
    protected void finder(int tile, final String findertype) {
        findViewById(tile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent find = new Intent(Dashboard.this, SearchMapFragment.class);
                find.putExtra("findertype", findertype);
                startActivity(find);
            }
        });
    }
}
