/*
 * Callback contract that passes a boolean flag together with the Android Dialog it concerns.
 */
package com.dornelor.dribbly.listner;

import android.app.Dialog;

public interface DialogOkCancelListner{
	void isButtonClicked(boolean isClicked,Dialog dialog);
}
