/*
 * Sorts SportsDurationModel items by ascending getmSpId by subtracting the ids; for example, ids 3
 * and 7 give -4, so 3 comes first.
 */
package com.dornelor.dribbly.Base;

import com.dornelor.dribbly.model.SportsDurationModel;

import java.util.Comparator;

public class SortSportDurationModelID implements Comparator<SportsDurationModel> {

    @Override
    public int compare(SportsDurationModel p1, SportsDurationModel p2) {
        return p1.getmSpId() - p2.getmSpId();
    }
}
