/*
 * Callback contract that takes a class name, a check flag, a position string and a LineUpPlayer,
 * and returns an int.
 */
package com.dornelor.dribbly.listner;

import com.dornelor.dribbly.model.LineUpPlayer;

public interface SelectPositionListner {
	public int selectPosition(String className, boolean isCheck,
			String allPossition, LineUpPlayer lineupMatch);
}
