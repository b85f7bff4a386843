/*
 * Callback contract that takes a boolean check flag and returns an int result.
 */
package com.dornelor.dribbly.listner;

public interface SelectLeagueListner {
	public int selectPosition(boolean isCheck);
}
