/*
 * Keeps units in a map keyed by their ids and hands them all out at once, emptying itself.
 */
package com.mimetia.dml.matchnext.aggr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchUnitsContainer<T extends MatchUnit> {
    private Map<Object, T> units = new HashMap<>();

    public void addUnit(T unit) {
        // A unit whose id is already present replaces the earlier one, so duplicates collapse to
        // the last unit added.
        this.units.put(unit.getId(), unit);
    }

    public List<T> takeAll() {
        List<T> allList = new ArrayList<>();
        allList.addAll(this.units.values());

        this.units.clear();

        return allList;
    }
}
