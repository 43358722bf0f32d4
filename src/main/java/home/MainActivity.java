/*
 * Splash screen that records the installed version code in the Registration preferences. After two
 * seconds it opens either the home screen or first registration, depending on the stored
 * isregister flag, and finishes itself either way. It also finishes whenever it is paused.
 */
package home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.telleza.catalogue.catalogue.R;

import registration.FirstRegistration;

public class MainActivity extends Activity {
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    SharedPreferences myshare;
    SharedPreferences.Editor editor;
    boolean isregister;
    private int versionCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myshare = getSharedPreferences("Registration", MODE_PRIVATE);
        editor = myshare.edit();
        // The flag defaults to false, so a fresh install with no saved preferences is routed to
        // registration.
        isregister = myshare.getBoolean("isregister", false);

         /* PackageInfo is a class that provides local apk manifest data like
         * package name, version name, version code etc  */

        PackageManager manager = getPackageManager();

        try {

            /* Corresponds to the PackageManager and
             * getPackageInfo() - Retrieve overall information
             *  about an application package */

            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);

            versionCode = info.versionCode;
            Log.v("Version name",Integer.toString(versionCode));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the package lookup fails, versionCode keeps its default of 0 and that 0 is stored.
        // commit writes synchronously, before the delay starts.
        editor.putInt("VERSION",versionCode).commit();

        // A Handler created here binds to the main thread's looper, so the runnable runs on the UI
        // thread once the 2000 ms delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isregister) {
                    Intent mainIntent = new Intent(MainActivity.this, HomeActivity.class);
                    MainActivity.this.startActivity(mainIntent);
                    MainActivity.this.finish();
                } else {
                    Intent mainIntent = new Intent(MainActivity.this, FirstRegistration.class);
                    mainIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    MainActivity.this.startActivity(mainIntent);
                    MainActivity.this.finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means that leaving the splash, for example by pressing home, takes it
        // out of the back stack.
        finish();
    }
}
