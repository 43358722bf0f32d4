/*
 * Gives subclasses the popup options menu: onCreateOptionsMenu inflates it, and
 * onOptionsItemSelected lets ScreenMenu.select handle a chosen item first.
 */
package home;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.telleza.catalogue.catalogue.R;

/**
 * A screen with the popup options menu, whose items ScreenMenu handles.
 */
public abstract class MenuScreen extends Activity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popup, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items that select returns false for fall through to the Activity's default handling.
        return ScreenMenu.select(this, item) || super.onOptionsItemSelected(item);
    }
}
