/*
 * Unsynchronized, array-backed counterpart of MatchPool. Units are appended at unitsAddIndex,
 * unitIds rejects duplicate ids, and unitsIndexMap records each unit's slot so that cancel can
 * blank it. takeAll copies the filled slots and then rewinds all state, so the array is reused
 * from slot 0.
 */
package com.mimetia.dml.match.aggr;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MatchPoolUnsafe<ID, UID> {

	private ID id;

	private Map<UID, Integer> unitsIndexMap = new HashMap<UID, Integer>();

	private MatchUnit<UID>[] units;

	private Set<UID> unitIds;

	private int unitsAddIndex;

	private int unitsTakeIndex;

	public MatchPoolUnsafe(ID id, int initialSize) {
		this.id = id;
		this.units = new MatchUnit[initialSize];
		this.unitIds = new HashSet<UID>();
	}

	public boolean add(MatchUnit<UID> unit) {
		if (unitIds.contains(unit.getId())) {
			return false;
		}
		unitIds.add(unit.getId());

		// The array grows when the next free slot is the last one. For example, with initialSize
		// 4, slots 0 to 2 fill, and the fourth add doubles the array to 8 before storing.
		if (unitsAddIndex == units.length - 1) {
			resize();
		}
		units[unitsAddIndex++] = unit;
		unitsIndexMap.put(unit.getId(), unitsAddIndex - 1);
		return true;
	}

	public void cancel(UID uid) {
		Integer idx = unitsIndexMap.remove(uid);
		if (idx != null) {
			// Cancel leaves a null hole rather than compacting the array, so takeAll and copyUnits
			// may return arrays containing nulls.
			units[idx] = null;
			unitIds.remove(uid);
		}
	}

	private void resize() {
		MatchUnit<UID>[] old = units;
		units = new MatchUnit[units.length * 2];
		System.arraycopy(old, 0, units, 0, unitsAddIndex + 1);
	}

	public MatchUnit<UID>[] takeAll() {
		MatchUnit<UID>[] taken = new MatchUnit[unitsAddIndex - unitsTakeIndex];
		System.arraycopy(units, unitsTakeIndex, taken, 0, taken.length);
		unitsTakeIndex = unitsAddIndex;
		rewind();
		return taken;
	}

	private void rewind() {
		unitsAddIndex = 0;
		unitsTakeIndex = 0;
		unitIds.clear();
		unitsIndexMap.clear();
	}

	public ID getId() {
		return id;
	}

	public MatchUnit<UID>[] copyUnits() {
		MatchUnit<UID>[] copy = new MatchUnit[unitsAddIndex - unitsTakeIndex];
		System.arraycopy(units, unitsTakeIndex, copy, 0, copy.length);
		return copy;
	}
}
