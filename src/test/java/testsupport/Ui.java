package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: AsyncTasks run in step with the test, and the app's alert. */
public final class Ui {

    private Ui() {
    }

    /** Every AsyncTask started after this runs its background work at once, on the calling thread. */
    public static void inlineAsyncTasks() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Every AsyncTask started after this keeps its background work in the returned list, for the test to run. */
    public static List<Runnable> holdAsyncTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs what is due on the main thread, onPostExecute included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the newest alertbox dialog still showing, or null. */
    public static String alertText() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView text = dialogs.get(i).findViewById(R.id.textView1);
            if (text != null && dialogs.get(i).isShowing()) {
                return text.getText().toString();
            }
        }
        return null;
    }
}
