/*
 * Routes popup menu choices and header buttons for the screens that call it. select reads Usertype
 * from the "Registration" preferences on every call and passes a permission flag to open. open
 * either starts the target screen or shows a refusal dialog, and both outcomes count as handled.
 * header wires the Home and Back views in the calling screen's layout, so it must run after
 * setContentView.
 */
package home;

import about.AboutActivity;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;

import com.telleza.catalogue.EditProfileActivity;
import com.telleza.catalogue.catalogue.R;

import customer.CustomerActivity;

import engineer.EngineerActivity;

import mechanic.MechanicActivity;

import notification.NotificationActivity;

import product.PriceList;
import product.ProductCatalog;

import retailer.RetailerActivity;

import wsd.WSDActivity;

/**
 * The options menu popup and the Home/Back header of the screens, as RetailerActivity has them:
 * menu entries are allowed or refused by the stored Usertype.
 */
public class ScreenMenu {

    /** Opens the screen of the item; false for an item that is not in the popup menu. */
    public static boolean select(Activity screen, MenuItem item) {
        SharedPreferences myshare = screen.getSharedPreferences("Registration", Activity.MODE_PRIVATE);
        // The empty default fails every user-type check, so only about, product, price list,
        // notification and edit open without a stored type.
        String Usertype = myshare.getString("Usertype", "");
        switch (item.getItemId()) {
            case R.id.about:
                return open(screen, true, AboutActivity.class);
            case R.id.fieldengi:
                // fieldengi and msr both open EngineerActivity: fieldengi admits three user types,
                // while msr admits only MSR.
                return open(screen, Usertype.equals("Rane Employee") || Usertype.equals("Sales Executives") || Usertype.equals("MSR"), EngineerActivity.class);
            case R.id.customer:
                return open(screen, Usertype.equals("Others") || Usertype.equals("Fleet Operators"), CustomerActivity.class);
            case R.id.wsd:
                return open(screen, Usertype.equals("Distributor"), WSDActivity.class);
            case R.id.msr:
                return open(screen, Usertype.equals("MSR"), EngineerActivity.class);
            case R.id.mech:
                return open(screen, Usertype.equals("Mechanic"), MechanicActivity.class);
            case R.id.retailer:
                return open(screen, Usertype.equals("Retailer"), RetailerActivity.class);
            case R.id.product:
                return open(screen, true, ProductCatalog.class);
            case R.id.price:
                return open(screen, true, PriceList.class);
            case R.id.notification:
                return open(screen, true, NotificationActivity.class);
            case R.id.edit:
                // Edit is not gated by user type. It passes the stored type, mobile and email as
                // extras, with empty strings when none are stored.
                Intent edit = new Intent(screen, EditProfileActivity.class);
                edit.putExtra("usertype", Usertype);
                edit.putExtra("mobile", myshare.getString("MobNo", ""));
                edit.putExtra("email", myshare.getString("Email", ""));
                screen.startActivity(edit);
                return true;
            default:
                return false;
        }
    }

    private static boolean open(Activity screen, boolean allowed, Class<?> next) {
        if (allowed) {
            screen.startActivity(new Intent(screen, next));
        } else {
            new Alertbox(screen).showAlertbox("You are not allowed to view this page !", "auth");
        }
        // Returns true even when access is refused, so the item counts as handled and the default
        // handling is skipped.
        return true;
    }

    /** fontDesign1 opens HomeActivity clearing the task, fontDesign2 goes back. */
    public static void header(final Activity screen) {
        // The layout of every screen that calls header needs both fontDesign1 and fontDesign2.
        screen.findViewById(R.id.fontDesign1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(screen, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so HomeActivity
                // becomes the only screen in it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                screen.startActivity(i);
            }
        });
        screen.findViewById(R.id.fontDesign2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key for the current screen.
                screen.onBackPressed();
            }
        });
    }
}
