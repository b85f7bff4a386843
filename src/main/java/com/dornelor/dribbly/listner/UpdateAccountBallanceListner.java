/*
 * Callback contract with one no-argument method that carries the interface's own name.
 */
package com.dornelor.dribbly.listner;

public interface UpdateAccountBallanceListner  {
	void UpdateAccountBallanceListner();
}
