/*
 * Callback contract that takes an int lineUpId and answers with a boolean result.
 */
package com.dornelor.dribbly.listner;

public interface RemovePlayerListner {
	boolean isRemovedPlayer(int lineUpId);
}
