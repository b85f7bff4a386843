/*
 * Callback contract that receives an int position plus two boolean flags, the second marking
 * deselection.
 */
package com.dornelor.dribbly.listner;

public interface SelectedUserIdListner {
	 public void setSelectedUser(int position,boolean istrue,boolean isDeselected);
}
