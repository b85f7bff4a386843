/*
 * Shows a dialog with no title on a transparent window, with an animated indeterminate spinner
 * and, when a positive string resource id is given, a message.
 */
package com.dornelor.Widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dribbly.R;

public class WhiteProgressDialog extends Dialog {

	public WhiteProgressDialog(Context context, int messageResId) {
		super(context);
		// The window feature must be requested before setContentView, and findViewById works only
		// after the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.white_progress_dialog);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setIndeterminate(true);
		progressBar.setIndeterminateDrawable(context.getResources().getDrawable(
				R.drawable.animlist));
		final TextView messageTv = (TextView) findViewById(R.id.message_tv);
		// Zero or negative ids hide the message, and app_name is then set only on the hidden view.
		messageTv.setVisibility(messageResId > 0 ? View.VISIBLE : View.GONE);
		messageTv.setText(messageResId > 0 ? messageResId : R.string.app_name);
	}
}
