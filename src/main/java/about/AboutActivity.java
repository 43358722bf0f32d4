/*
 * Shows the about screen: it inflates the about layout, puts the app name and the build's version
 * name into the version text, and wires the shared Home/Back header.
 */
package about;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.BuildConfig;
import com.telleza.catalogue.catalogue.R;

import home.ScreenMenu;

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
        // Joins the app name and the build's version name with a single space between them.
        version.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);

        ScreenMenu.header(this);
    }
}
