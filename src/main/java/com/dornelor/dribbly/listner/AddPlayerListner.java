/*
 * Callback contract with one method that takes an int position and returns nothing.
 */
package com.dornelor.dribbly.listner;

public interface AddPlayerListner {
	void setButtonClickListner(int position);
}
