/*
 * Fills the account balance and bonus value views once, at construction, from a SessionParam built
 * from the given context. Each amount passes through Utility.getFormatAmount before it is set as
 * text. Nothing refreshes these texts later, so later balance changes need a new instance or
 * direct use of the public text fields.
 */
package com.dornelor.dribbly.Screens.Header;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.model.SessionParam;

import java.text.DecimalFormat;

public class InflateAccountBalance {

	private View containerView;

	public TextView mAccountBalTv;
	public TextView mAccountBonusTv;
	public TextView mAccBalValTv;
	public TextView mAccBonusValTv;
	public LinearLayout mAccountBalLl;

	public InflateAccountBalance(View view, Context context) {
		containerView = view;
		DecimalFormat f = new DecimalFormat("$ #,###.##"); 
		mAccountBalLl = (LinearLayout) view
				.findViewById(R.id.account_bal_ll);
		mAccountBalTv = (TextView) view.findViewById(R.id.account_bal_tv);
		mAccBalValTv = (TextView) view.findViewById(R.id.acc_bal_val_tv);
		mAccountBonusTv = (TextView) view.findViewById(R.id.account_bonus_tv);
		mAccBonusValTv = (TextView) view.findViewById(R.id.acc_bonus_val_tv);
		// The balances are read as they stand in the session at the moment this object is built.
		SessionParam sessionParam = new SessionParam(context);
		mAccBalValTv.setText(Utility.getFormatAmount(sessionParam
				.mBalance));
		mAccBonusValTv.setText(Utility.getFormatAmount(sessionParam
				.mBonusBalance));
	}

}
