package alertbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telleza.catalogue.catalogue.R;

/**
 * Message dialog of the app, drawn from the alertbox layout. It is made in field initialisers,
 * before the screen's onCreate, so it only keeps the context until a message is shown.
 */
public class Alertbox {

    private Context context;

    public Alertbox(Context context) {
        this.context = context;
    }

    public void showAlertbox(String msg) {
        show(msg, false);
    }

    /**
     * The tag names why the message is shown ("auth" for a refused page); the dialog is the same.
     */
    public void showAlertbox(String msg, String tag) {
        show(msg, false);
    }

    /**
     * OK also closes the screen that shows the message.
     */
    public void showAlertboxwithback(String msg) {
        show(msg, true);
    }

    private void show(String msg, final boolean back) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alertbox);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.textView1)).setText(msg);
        dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (back) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
    }
}
