/*
 * Follows the splash to its next screen by loading the class named in the started intent and
 * building it with that same intent. Whichever screen the preferences lead to is therefore the one
 * shown. The view tree is then walked depth first to print visible text, and the decor view is
 * drawn into an ARGB_8888 bitmap that is written out as a PNG.
 */
package home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Backend;
import testsupport.MailServer;

/**
 * The README's start command (mvn test -Dtest=StartApp; not part of the test run): the app on
 * Robolectric with the SQL Server stand-in and an SMTP server on loopback, opened as the launcher
 * does. Prints the screen it lands on after the splash and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.reset();
        MailServer.reset();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // 2000 ms of looper time lets the splash start its next screen, as in MainActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Idles again so any work the new screen posts during setup has run before printing and
        // drawing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getName() + " (" + screen.getTitle() + ")");
        View root = screen.getWindow().getDecorView();
        print(root);
        // createBitmap throws on zero width or height, so this relies on the decor view having
        // been laid out during setup.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Recurses only into shown views. A TextView with empty text falls back to its hint and prints
     * nothing if both are empty. Clickable ones, such as buttons, which extend TextView, are
     * wrapped in brackets: an empty clickable field with hint Email prints "  [Email]".
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + (text.isClickable() ? "[" + shown + "]" : shown));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
