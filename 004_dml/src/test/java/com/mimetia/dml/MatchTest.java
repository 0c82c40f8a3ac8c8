/*
 * Covers two matching layers. MatchProcs moves units from a named pool into a weight-and-value
 * pair matcher and returns unmatched units to the pool through a filter. MatchProcesses hands a
 * pool's units to a pluggable matcher. Pools, matchers and filters live in in-memory repositories
 * keyed by their ids, and MatchProcs finds the matcher and filter under the pool's name. Its calls
 * run as chained stages in order: take all from the pool, match, filter, then put the unmatched
 * back.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.BackToPoolTimesRecorderFilter;
import com.mimetia.dml.match.aggr.MatchPool;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.OvertimeBackToPoolFilter;
import com.mimetia.dml.match.aggr.Pair;
import com.mimetia.dml.match.aggr.PairMatchResult;
import com.mimetia.dml.match.aggr.SimpleWeightsIntegerValueIntervalGroupedUnit;
import com.mimetia.dml.match.aggr.WeightsIntegerValueIntervalGroupedUnit;
import com.mimetia.dml.match.aggr.WeightsIntegerValueSortPairMatcher;
import com.mimetia.dml.match.aggr.WeightsIntegerValueSpreadIntervalGroupedUnit;
import com.mimetia.dml.match.proc.MatchProcs;
import com.mimetia.dml.match.proc.MatchedStage;
import com.mimetia.dml.match.proc.PutUnmatchedBackToPoolStage;
import com.mimetia.dml.match.repo.BackToPoolFilterRepository;
import com.mimetia.dml.match.repo.MatchPoolRepository;
import com.mimetia.dml.match.repo.MatcherRepository;
import com.mimetia.dml.matchnext.aggr.MatchResult;
import com.mimetia.dml.matchnext.aggr.MatchUnitsContainer;
import com.mimetia.dml.matchnext.aggr.MatchedGroup;
import com.mimetia.dml.matchnext.aggr.Matcher;
import com.mimetia.dml.matchnext.proc.MatchProcesses;

class MatchTest {

    /**
     * Wraps a simple unit with interval 5 in a spreading unit with spread 3; after one return to
     * the pool the interval asserted is 5 + 3 = 8.
     */
    static WeightsIntegerValueSpreadIntervalGroupedUnit<String> unit(String id, int value, int weight, long time) {
	return new WeightsIntegerValueSpreadIntervalGroupedUnit<>(new SimpleWeightsIntegerValueIntervalGroupedUnit<>(id, value, weight, 5, time), 3);
    }

    static List<String> ids(List<? extends MatchUnit<String>> units) {
	return units.stream().map(MatchUnit::getId).collect(Collectors.toList());
    }

    /**
     * procs looks up the pool, matcher and filter by pool name in these repositories.
     */
    final MatchPoolRepository<String, String> pools = MemRepo.of(MatchPoolRepository.class, MatchPool<String, String>::getId);
    final MatcherRepository<String, String, WeightsIntegerValueIntervalGroupedUnit<String>, PairMatchResult<String>, WeightsIntegerValueSortPairMatcher<String, String, WeightsIntegerValueIntervalGroupedUnit<String>>> matchers = MemRepo
	    .of(MatcherRepository.class, WeightsIntegerValueSortPairMatcher<String, String, WeightsIntegerValueIntervalGroupedUnit<String>>::getId);
    final BackToPoolFilterRepository<String, String, BackToPoolFilter<String, String>> filters = MemRepo.of(BackToPoolFilterRepository.class,
	    BackToPoolFilter<String, String>::getId);
    final MatchProcs<String, String, WeightsIntegerValueIntervalGroupedUnit<String>, PairMatchResult<String>, WeightsIntegerValueSortPairMatcher<String, String, WeightsIntegerValueIntervalGroupedUnit<String>>, BackToPoolFilter<String, String>> procs = new MatchProcs<>(
	    pools, matchers, filters);

    @Test
    void oneRoundMatchesPairsAndPutsTheUnmatchedBack() {
	pools.putEntity(new MatchPool<>("pve", 4));
	matchers.putEntity(new WeightsIntegerValueSortPairMatcher<>("pve", 2, 2));
	// The filter records return counts around an overtime rule of 5000. At time 6000, f, added at
	// 0, has waited 6000 and is dropped as failed, while heavy, added at 2000, has waited 4000 and
	// goes back.
	filters.putEntity(new BackToPoolTimesRecorderFilter<>(new OvertimeBackToPoolFilter<>("pve", 5000)));
	// Two pairs of close values, a lone unit, and one heavier than a whole group.
	for (WeightsIntegerValueSpreadIntervalGroupedUnit<String> u : List.of(unit("a", 10, 1, 0), unit("b", 12, 1, 0), unit("d", 30, 1, 0),
		unit("e", 31, 1, 0), unit("f", 50, 1, 0), unit("heavy", 60, 3, 2000)))
	    assertTrue(procs.addToPool("pve", u));
	// A unit id already in the pool, or an unknown pool, is refused with false.
	assertFalse(procs.addToPool("pve", unit("a", 1, 1, 0)));
	assertFalse(procs.addToPool("none", unit("x", 1, 1, 0)));
	// gone is added and then cancelled, so it never reaches the matcher despite a value close to a
	// and b.
	procs.addToPool("pve", unit("gone", 11, 1, 0));
	procs.cancelMatch("pve", "gone");

	// Taking all units empties the pool before matching, so the pool holds nothing until the
	// unmatched are put back.
	MatchedStage<?, String, ?, PairMatchResult<String>, ?, ?> matched = procs.takeAllFromPoolToMatch("pve").match();
	assertEquals(0, pools.getEntity("pve").copyUnits().length);
	List<Pair<List<MatchUnit<String>>>> pairs = matched.getMatchResult().getMatchedPairs();
	assertEquals(1, pairs.size());
	// Sides of equal weight whose values differ by one: 10 + 31 against 12 + 30.
	assertEquals(List.of("a", "e"), ids(pairs.get(0).getLeft()));
	assertEquals(List.of("b", "d"), ids(pairs.get(0).getRight()));
	assertEquals(List.of("f", "heavy"), ids(matched.getMatchResult().getUnmatchedUnits()));

	// Filtering must come before putting back: it decides which unmatched units fail, and only the
	// rest return to the pool.
	PutUnmatchedBackToPoolStage<?, String, ?, ?, ?, ?> back = matched.filterBackToPool(6000).putUnmatchedBackToPool();
	assertEquals(List.of("f"), ids(back.getFilterBackToPoolResult().getMatchFaildUnits()));
	MatchUnit<String>[] pooled = pools.getEntity("pve").copyUnits();
	assertEquals(List.of("heavy"), ids(Arrays.asList(pooled)));
	// Each return to the pool widens the unit's grouping interval by its spread speed.
	WeightsIntegerValueSpreadIntervalGroupedUnit<String> heavy = (WeightsIntegerValueSpreadIntervalGroupedUnit<String>) pooled[0];
	// times counts returns to the pool, and the interval has grown once by the spread, from 5 to
	// 8.
	assertEquals(1, heavy.getTimes());
	assertEquals(8, heavy.getGroupingInterval());

	// The matcher starts afresh on the next round.
	PairMatchResult<String> next = procs.takeAllFromPoolToMatch("pve").match().getMatchResult();
	assertTrue(next.getMatchedPairs().isEmpty());
	assertEquals(List.of("heavy"), ids(next.getUnmatchedUnits()));
	// An unknown pool yields null at the first stage, so no later stage can be reached.
	assertNull(procs.takeAllFromPoolToMatch("none"));
    }

    @Test
    void anOddGroupAndMissingPartsStayUnmatched() {
	WeightsIntegerValueSortPairMatcher<String, String, WeightsIntegerValueIntervalGroupedUnit<String>> matcher = new WeightsIntegerValueSortPairMatcher<>(
		"m", 1, 2);
	// Buffers grow past their initial size; three groups leave the first one unmatched.
	for (String id : List.of("a", "b", "c", "d", "e", "f"))
	    matcher.add(unit(id, id.charAt(0), 1, 0));
	PairMatchResult<String> rslt = matcher.match();
	assertEquals(1, rslt.getMatchedPairs().size());
	assertEquals(List.of("a", "b"), ids(rslt.getUnmatchedUnits()));
	// No matcher or filter registered for the pool: the stages give null.
	pools.putEntity(new MatchPool<>("bare", 1));
	MatchedStage<?, String, ?, PairMatchResult<String>, ?, ?> stage = procs.takeAllFromPoolToMatch("bare").match();
	assertNull(stage.getMatchResult());
	assertNull(stage.filterBackToPool(0));
	assertNull(procs.filterBackToPool("bare", new ArrayList<>(), 0));
    }

    @Test
    void aDroppedNarrowMemberNoLongerBoundsTheGroup() {
	WeightsIntegerValueSortPairMatcher<String, String, WeightsIntegerValueIntervalGroupedUnit<String>> matcher = new WeightsIntegerValueSortPairMatcher<>(
		"m", 8, 3);
	// b's narrow interval rules c out; once b is dropped, a, c and d make a group beside e, f and g.
	int[][] valueAndInterval = { { 0, 10 }, { 1, 1 }, { 5, 10 }, { 6, 10 }, { 100, 10 }, { 101, 10 }, { 102, 10 } };
	// Each row is a value and an interval for units a to g, all of weight 1 and time 0.
	for (int k = 0; k < valueAndInterval.length; k++)
	    matcher.add(new SimpleWeightsIntegerValueIntervalGroupedUnit<>("abcdefg".substring(k, k + 1), valueAndInterval[k][0], 1,
		    valueAndInterval[k][1], 0));
	PairMatchResult<String> rslt = matcher.match();
	assertEquals(1, rslt.getMatchedPairs().size());
	assertEquals(List.of("b"), ids(rslt.getUnmatchedUnits()));
    }

    /**
     * Minimal matchnext unit whose id can be any object; PVERoomTest reuses it with a list of
     * player ids as the id.
     */
    record Unit(Object getId) implements com.mimetia.dml.matchnext.aggr.MatchUnit {}

    record Group(List<Unit> units) implements MatchedGroup<Unit> {}

    /**
     * Pool with a settable id, because createMatchPool assigns the given name to the pool it is
     * handed.
     */
    static class Pool implements com.mimetia.dml.matchnext.aggr.MatchPool<Unit> {
	Object id;
	final MatchUnitsContainer<Unit> units = new MatchUnitsContainer<>();
	public Object getId() { return id; }
	public void setId(Object id) { this.id = id; }
	public MatchUnitsContainer<Unit> getUnitsContainer() { return units; }
    }

    @Test
    void matchProcessesTakeThePoolToTheMatcher() {
	// Stub matcher: the first two units form one group and the rest stay unmatched; every call
	// that reaches it here has at least two units.
	Matcher<Unit, Group> byTwo = units -> {
	    MatchResult<Unit, Group> r = new MatchResult<>();
	    r.setMatchedGroups(List.of(new Group(units.subList(0, 2))));
	    r.setUnmatchedUnits(units.subList(2, units.size()));
	    return r;
	};
	MatchProcesses procs = new MatchProcesses().init(
		MemRepo.of(com.mimetia.dml.matchnext.repo.MatchPoolRepository.class, Pool::getId),
		MemRepo.single(com.mimetia.dml.matchnext.repo.MatcherRepository.class, byTwo));
	Pool pool = new Pool();
	procs.createMatchPool("pve", pool);
	assertEquals("pve", pool.getId());
	// addToMatchPool returns the pool it added to, or null for an unknown pool. Four adds with
	// Unit(3) twice end in two matched and one unmatched, so the repeated equal record is kept
	// once.
	assertSame(pool, procs.addToMatchPool("pve", new Unit(1)));
	procs.addToMatchPool("pve", new Unit(2));
	procs.addToMatchPool("pve", new Unit(3));
	procs.addToMatchPool("pve", new Unit(3));
	assertNull(procs.addToMatchPool("none", new Unit(4)));
	MatchResult<Unit, Group> rslt = procs.match("pve");
	assertEquals(2, rslt.getMatchedGroups().get(0).units().size());
	assertEquals(1, rslt.getUnmatchedUnits().size());
	// After match took the units, a second match gives a result with null groups, so the stub did
	// not run on the empty pool; an unknown pool gives null.
	assertNull(procs.match("pve").getMatchedGroups());
	assertNull(procs.match("none"));
    }
}
