/*
 * Pool of match units keyed by unit id, backed by a ConcurrentHashMap so that add, cancel and
 * takeAll can overlap. add keeps the first unit for an id, cancel removes one unit, takeAll drains
 * the pool, and copyUnits reads the current values without removing anything.
 */
package com.mimetia.dml.match.aggr;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MatchPool<ID, UID> {

	private ID id;

	private Map<UID, MatchUnit<UID>> units;

	private AtomicLong count = new AtomicLong(0);

	public MatchPool(ID id, int initialSize) {
		this.id = id;
		this.units = new ConcurrentHashMap<UID, MatchUnit<UID>>(initialSize);
	}

	/**
	 * putIfAbsent makes duplicate detection atomic: a second unit with an existing id is rejected
	 * with false, and the first unit stays in the pool.
	 */
	public boolean add(MatchUnit<UID> unit) {
		MatchUnit<UID> old = units.putIfAbsent(unit.getId(), unit);
		if (old == null) {
			count.incrementAndGet();
			return true;
		} else {
			return false;
		}
	}

	public void cancel(UID uid) {
		MatchUnit<UID> old = units.remove(uid);
		if(old != null) {
			count.decrementAndGet();
		}
	}

	/**
	 * Each key is removed on its own, and only units this call actually removed are returned, so a
	 * unit cancelled in between is skipped and not decremented twice. Units added after the
	 * snapshot stay for the next takeAll.
	 */
	public MatchUnit<UID>[] takeAll() {
		List<MatchUnit<UID>> list = new ArrayList<MatchUnit<UID>>();
		// 使用keyset的快照来进行迭代修改保证put的数据能被cancel和take
		Set<UID> keys = new HashSet<UID>(units.keySet());
		for (UID key : keys) {
			MatchUnit<UID> old = units.remove(key);
			if (old != null) {
				count.decrementAndGet();
				list.add(old);
			}
		}
		return list.toArray(new MatchUnit[list.size()]);
	}

	public ID getId() {
		return id;
	}

	public MatchUnit<UID>[] copyUnits() {
		List<MatchUnit<UID>> list = new ArrayList<MatchUnit<UID>>(units.values());
		return list.toArray(new MatchUnit[list.size()]);
	}
}
