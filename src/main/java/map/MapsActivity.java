/*
 * Shows one marker on a Google map. onCreate asks the map fragment for its map, and onMapReady
 * runs once the map is ready. It reads the marker's position and title from the intent extras,
 * then centres the camera on the marker at zoom 15.
 */
package map;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telleza.catalogue.catalogue.R;

import home.ScreenMenu;

/** One shop on the map: the extras latitude, logtitude (text) and name give its marker. */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        getActionBar().setLogo(R.drawable.logo);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        ScreenMenu.header(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both coordinates arrive as strings, so a missing or non-numeric extra makes parseDouble
        // throw. For example, "12.97" and "77.59" place the marker at 12.97, 77.59.
        LatLng shop = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("logtitude")));
        googleMap.addMarker(new MarkerOptions().position(shop).title(getIntent().getStringExtra("name")));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 15));
    }
}
