/*
 * Decodes a jpg from the app's assets, named by the ImageName extra, into a TouchImageView and
 * wires the shared header.
 */
package com.telleza.catalogue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.telleza.catalogue.catalogue.R;

import home.ScreenMenu;

import java.io.IOException;

import touchImageview.TouchImageView;

/**
 * The asset image ImageName + ".jpg" in a TouchImageView, to zoom with a pinch and pan with a drag.
 */
public class ZoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        getActionBar().setLogo(R.drawable.logo);

        String ImageName = getIntent().getStringExtra("ImageName");
        TouchImageView zoom = (TouchImageView) findViewById(R.id.zoomimage);
        try {
            // For example, an ImageName of "gear" opens "gear.jpg" at the root of the assets. A
            // missing file throws IOException, which shows a long toast and leaves the view
            // without an image.
            zoom.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(ImageName + ".jpg")));
        } catch (IOException e) {
            Toast.makeText(this, ImageName + " Image not found ", Toast.LENGTH_LONG).show();
        }

        ScreenMenu.header(this);
    }
}
