/*
 * Keeps match pools in a repository keyed by an id and runs a matcher over a pool's units. init
 * must run first to supply both repositories. createMatchPool stores a pool under an id,
 * addToMatchPool appends units to that pool, and match takes all of its units and hands them to a
 * matcher copied from its singleton repository.
 */
package com.mimetia.dml.matchnext.proc;

import com.mimetia.dml.matchnext.aggr.MatchPool;
import com.mimetia.dml.matchnext.aggr.MatchResult;
import com.mimetia.dml.matchnext.aggr.MatchUnit;
import com.mimetia.dml.matchnext.aggr.MatchedGroup;
import com.mimetia.dml.matchnext.aggr.Matcher;
import com.mimetia.dml.matchnext.repo.MatchPoolRepository;
import com.mimetia.dml.matchnext.repo.MatcherRepository;

import java.util.List;

public class MatchProcesses {

	private MatchPoolRepository<MatchPool<MatchUnit>, Object> matchPoolRepository;

	private MatcherRepository<Matcher<MatchUnit, MatchedGroup<MatchUnit>>> matcherRepository;

	@SuppressWarnings("unchecked")
	public MatchProcesses init(MatchPoolRepository<?, ?> matchPoolRepository,
			MatcherRepository<?> matcherRepository) {

		// These are unchecked casts of the wildcard repositories. Because generics are erased, a
		// wrongly typed repository only fails later, where its elements are used.
		this.matchPoolRepository = (MatchPoolRepository<MatchPool<MatchUnit>, Object>) matchPoolRepository;
		this.matcherRepository = (MatcherRepository<Matcher<MatchUnit, MatchedGroup<MatchUnit>>>) matcherRepository;

		return this;
	}

	@SuppressWarnings("unchecked")
	public void createMatchPool(Object id, MatchPool<?> pool) {

		// The id is set before the pool is stored, and addToMatchPool and match later look the
		// pool up by that same id.
		pool.setId(id);

		this.matchPoolRepository.putToRepository((MatchPool<MatchUnit>) pool);

	}

	@SuppressWarnings("unchecked")
	public <E extends MatchPool<?>> E addToMatchPool(Object poolId, MatchUnit matchUnit) {

		MatchPool<MatchUnit> pool = this.matchPoolRepository.takeFromRepository(poolId);

		// An unknown pool id returns null, and the unit is not stored anywhere.
		if (null == pool) {
			return null;
		}

		pool.getUnitsContainer().addUnit(matchUnit);

		return (E) pool;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <U extends MatchUnit, G extends MatchedGroup<U>> MatchResult<U, G> match(Object poolId) {

		MatchPool<MatchUnit> pool = this.matchPoolRepository.takeFromRepository(poolId);

		if (null == pool) {
			return null;
		}

		List<MatchUnit> units = pool.getUnitsContainer().takeAll();

		// With no units the matcher is never fetched, and an empty result is returned instead.
		if (units.isEmpty()) {
			return new MatchResult<U, G>();
		}

		Matcher<MatchUnit, MatchedGroup<MatchUnit>> matcher = this.matcherRepository.copyFromRepository();

		// Casting through the raw MatchResult type lets the result come back with whatever unit
		// and group types the caller asks for.
		return (MatchResult<U, G>) (MatchResult) matcher.match(units);
	}
	
}
