/*
 * Holds a selectable item's name, id and selection flag in public fields; the nested itemValues
 * list stays null unless assigned.
 */
package com.dornelor.dribbly.model;

import java.util.ArrayList;

public class ItemValue {
	public ItemValue(String ItemName, int ItemId, boolean isItemSelected) {
		super();
		this.ItemName = ItemName;
		this.ItemId = ItemId;
		this.isItemSelected = isItemSelected;
	}

	public String ItemName;
	public int ItemId;
	public boolean isItemSelected;
	public ArrayList<ItemValue> itemValues;

	public ItemValue() {

	}

}
