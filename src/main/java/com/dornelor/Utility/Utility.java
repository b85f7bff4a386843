package com.dornelor.Utility;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.dornelor.dribbly.listner.DeviceEmailFatchListner;
import com.dornelor.dribbly.model.ContactEmailModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Small helpers shared by the screens: toasts, logs, number texts, keyboard, images and the
 * device contacts.
 */
public class Utility {

    private static final String TAG = "Utility";

    public static void ShowToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String message) {
        Log.d(TAG, "" + message);
    }

    /**
     * Money with a "$ " prefix and at most two decimals, e.g. 1234.5 gives "$ 1,234.5" and 0 gives
     * "$ 0".
     */
    public static String getFormatAmount(double amount) {
        return new DecimalFormat("$ #,##0.##").format(amount);
    }

    /**
     * A number given as text, such as a score, grouped and with at most two decimals and no "$",
     * e.g. "1234.567" gives "1,234.57". Text that is not a number is returned unchanged.
     */
    public static String getFormatAmount(String amount) {
        try {
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * A height in inches as feet and inches, e.g. "74.0" gives "6' 2\"". Text that is not a number
     * is returned unchanged.
     */
    public static String getFormatedHeight(String height) {
        try {
            int inches = (int) Math.round(Double.parseDouble(height));
            return inches / 12 + "' " + inches % 12 + "\"";
        } catch (NumberFormatException e) {
            return height;
        }
    }

    /**
     * A price in US dollars, e.g. 5500 gives "$5,500.00".
     */
    public static String showPriceInUSD(double price) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(price);
    }

    public static void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The rotation in degrees (0, 90, 180 or 270) that the EXIF orientation of the image file asks
     * for.
     */
    public static int normalizeRotation(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Loads a remote image into the view, cached in memory and on file. Null URLs and URLs of
     * length 0 or 1 are ignored, as in BaseFragmentActivity.setImageUrlView.
     */
    public static void setImage(String url, ImageView imageView, Context context) {
        if (url != null && url.length() > 1) {
            new AQuery(context).id(imageView).image(url, true, true);
        }
    }

    /**
     * Reads every e-mail address of the device contacts with its contact name, on a background
     * thread, and hands the list to the listener on that same thread, so the listener must post
     * its view changes to the UI thread. The dialog is shown meanwhile only when showDialog is
     * true.
     */
    public static void getNameEmailDetails(final Context context, final Dialog dialog, final boolean showDialog,
                                           final DeviceEmailFatchListner listner) {
        if (showDialog) {
            dialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContactEmailModel> emailList = new ArrayList<ContactEmailModel>();
                Cursor cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Email.DATA},
                        null, null, ContactsContract.Contacts.DISPLAY_NAME + " COLLATE NOCASE ASC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        emailList.add(new ContactEmailModel(cursor.getString(0), cursor.getString(1), ""));
                    }
                    cursor.close();
                }
                if (showDialog) {
                    dialog.dismiss();
                }
                listner.onComplete(emailList);
            }
        }).start();
    }
}
