package com.dornelor.dribbly.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.dribbly.R;
import com.dornelor.dribbly.Screens.Header.InflateAccountBalance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Base activity for the app's plain screens. It shares the number format, fade transitions,
 * account balance header and back-button click handler of BaseFragmentActivity, and adds field
 * and image helpers.
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    public static DecimalFormat formatter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any setContentView; subclasses call that after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Static amount formatter: 1234.5 gives "1,234.50" and 0.5 gives "0.50".
        formatter = new DecimalFormat("#,##0.00");
    }

    /**
     * Method used to start new activity with fade in and fade out animation
     *
     * @param intent -new intent
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Method used to start new activity for result with fade in and fade out
     * animation
     *
     * @param intent      -intent used to fire activity
     * @param requestCode -request code used to pass to activity for result
     */
    public void startActivityWithResultAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Closes this screen using the same fade pair as the start helpers.
     */
    public void finishActivityWithAnim() {
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the left header button is handled.
        switch (v.getId()) {
            case R.id.left_ib:
                finish();
                break;
        }
    }

    public void setAccountBalance() {
        // Needs a view with id account_bal_ll in the current layout.
        InflateAccountBalance inflateAccountBalance = new InflateAccountBalance(findViewById(R.id.account_bal_ll), this);
    }

    /**
     * True when the text is not null and not empty; spaces count as text.
     */
    public boolean checkNullNLength(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Shows the field's left icon: the hover icon while the field holds text, otherwise the normal
     * one.
     */
    public void setDrawable(EditText editText, int normalResId, int hoverResId) {
        editText.setCompoundDrawablesWithIntrinsicBounds(editText.getText().length() > 0 ? hoverResId : normalResId, 0, 0, 0);
    }

    /**
     * Writes the bitmap as a JPEG file in the cache directory and returns its file uri.
     */
    public Uri getImageUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * A content uri is resolved through its media data column; for a file uri, which no provider
     * answers, the uri's own path is returned.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Formats a numeric amount text with formatter, for display after "$": "1234.5" gives
     * "1,234.50".
     */
    public String getFormatString(String amount) {
        return formatter.format(Double.parseDouble(amount));
    }
}
