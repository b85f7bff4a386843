/*
 * Callback contract with one method that takes an int invitationId and returns nothing.
 */
package com.dornelor.dribbly.listner;

public interface InvitaionsAccept {
	  public void inviation(int invitationId);
}
