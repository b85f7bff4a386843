package com.dornelor.Widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the app's progress and message dialogs. Every button of a message dialog carries its
 * dialog as its tag, so a listener can dismiss it with ((Dialog) v.getTag()).dismiss().
 */
public class DialogUtil {

	/**
	 * A messageResId of 0 shows the spinner with no message.
	 */
	public static Dialog createProgressDialog(Context context, int messageResId) {
		return new WhiteProgressDialog(context, messageResId);
	}

	public static void showOkDialog(Context context, String message, View.OnClickListener listener) {
		showOkDialog(context, null, message, listener);
	}

	/**
	 * A title of 0 shows no title.
	 */
	public static void showOkDialog(Context context, int title, String message, View.OnClickListener listener) {
		showOkDialog(context, title == 0 ? null : context.getString(title), message, listener);
	}

	public static void showOkDialog(Context context, int title, int message, View.OnClickListener listener) {
		showOkDialog(context, title, context.getString(message), listener);
	}

	/**
	 * A null or empty title shows no title.
	 */
	public static void showOkDialog(Context context, String title, String message, View.OnClickListener listener) {
		showDialog(context, title, message, "OK", listener, null);
	}

	/**
	 * The listener runs on OK only. Cancel just dismisses.
	 */
	public static void showOkCancelDialog(Context context, String message, View.OnClickListener listener) {
		showDialog(context, null, message, "OK", listener, "Cancelar");
	}

	/**
	 * The listener runs on "Sí" only. "No" just dismisses.
	 */
	public static void showYESNoDialog(Context context, String message, View.OnClickListener listener) {
		showDialog(context, null, message, "Sí", listener, "No");
	}

	/**
	 * With no negative button the dialog cannot be cancelled with Back, so the positive listener
	 * always runs. A null listener makes the positive button just dismiss.
	 */
	private static void showDialog(Context context, String title, String message, String positiveText,
			View.OnClickListener listener, String negativeText) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(negativeText != null);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding / 2);
		if (!TextUtils.isEmpty(title)) {
			TextView titleTv = new TextView(context);
			titleTv.setText(title);
			titleTv.setTextSize(18);
			titleTv.setTypeface(Typeface.DEFAULT_BOLD);
			titleTv.setPadding(0, 0, 0, padding / 2);
			layout.addView(titleTv);
		}
		TextView messageTv = new TextView(context);
		messageTv.setText(message);
		messageTv.setTextSize(16);
		layout.addView(messageTv);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		View.OnClickListener dismissListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		if (negativeText != null) {
			Button negativeBtn = new Button(context);
			negativeBtn.setText(negativeText);
			negativeBtn.setTag(dialog);
			negativeBtn.setOnClickListener(dismissListener);
			buttons.addView(negativeBtn);
		}
		Button positiveBtn = new Button(context);
		positiveBtn.setText(positiveText);
		positiveBtn.setTag(dialog);
		positiveBtn.setOnClickListener(listener != null ? listener : dismissListener);
		buttons.addView(positiveBtn);
		layout.addView(buttons);

		dialog.setContentView(layout);
		dialog.show();
	}
}
