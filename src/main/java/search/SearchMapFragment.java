/*
 * Titles the screen from the findertype extra and wires the map and list tiles. The preference
 * write happens first in onCreate, before either tile can be tapped.
 */
package search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import home.MenuScreen;
import home.ScreenMenu;

/**
 * Stores the extra findertype under "findertype" in the "Registration" preferences, where
 * Map_Search and Grid_Search read it, and opens either of them from its Map and List tiles.
 */
public class SearchMapFragment extends MenuScreen {

    private SharedPreferences myshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map_fragment);
        getActionBar().setIcon(R.drawable.logo);
        String findertype = getIntent().getStringExtra("findertype");
        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        // commit writes synchronously, so the stored value is in place before this method returns
        // and before either search screen can start.
        myshare.edit().putString("findertype", findertype).commit();

        TextView title = (TextView) findViewById(R.id.title);
        // Distributor is the only type with a custom title; any other type gives "Find " plus the
        // type, so Retailer gives "Find Retailer".
        if (findertype.equals("Distributor")) {
            title.setText("Find Whole Sale Distributor (WSD)");
        } else {
            title.setText("Find " + findertype);
        }

        ((RelativeLayout) findViewById(R.id.maplay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchMapFragment.this, Map_Search.class));
            }
        });
        ((RelativeLayout) findViewById(R.id.listlay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SearchMapFragment.this, Grid_Search.class));
            }
        });

        ScreenMenu.header(this);
    }
}
