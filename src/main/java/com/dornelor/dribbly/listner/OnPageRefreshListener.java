/*
 * Callback contract with one method that takes a single int argument and returns nothing.
 */
package com.dornelor.dribbly.listner;

public interface OnPageRefreshListener {
	void onPagerRefresh(int flage);
}
