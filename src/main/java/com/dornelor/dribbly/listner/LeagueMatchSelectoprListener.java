/*
 * Callback contract that reports an untyped Object instance together with an int position.
 */
package com.dornelor.dribbly.listner;

public interface LeagueMatchSelectoprListener {

	// Selection Listeners
	public void onSelectLeague(Object instance, int position);
}
