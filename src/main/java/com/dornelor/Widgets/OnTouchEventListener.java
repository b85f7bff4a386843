/*
 * Callback interface for handing a MotionEvent to a listener.
 */
package com.dornelor.Widgets;

import android.view.MotionEvent;

public interface OnTouchEventListener {

	public void onTouchEvent(MotionEvent ev);

}
