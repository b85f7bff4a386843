/*
 * Callback contract that takes a position string, a line-up flag and a duplicate value, and
 * returns a boolean.
 */
package com.dornelor.dribbly.listner;

public interface SetSelectPlayerListner {
	boolean selectPosition(String leaguePosition, boolean isLineUpAdded,
			String duplicateValue);
}
