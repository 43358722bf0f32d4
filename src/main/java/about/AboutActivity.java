package about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.BuildConfig;
import com.telleza.catalogue.catalogue.R;

import home.HomeActivity;

/**
 * The app's name, its version and a line about it.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getActionBar().setLogo(R.drawable.logo);

        TextView version = (TextView) findViewById(R.id.versiontxt);
        version.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);

        TextView fontDesign1 = (TextView) findViewById(R.id.fontDesign1);
        TextView fontDesign2 = (TextView) findViewById(R.id.fontDesign2);
        fontDesign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        fontDesign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
