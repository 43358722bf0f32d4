package com.telleza.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.catalogue.catalogue.R;

import home.HomeActivity;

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
            zoom.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(ImageName + ".jpg")));
        } catch (IOException e) {
            Toast.makeText(this, ImageName + " Image not found ", Toast.LENGTH_LONG).show();
        }

        TextView homeback = (TextView) findViewById(R.id.fontDesign1);
        TextView back = (TextView) findViewById(R.id.fontDesign2);
        homeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(ZoomActivity.this, HomeActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
