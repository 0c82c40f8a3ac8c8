/*
 * Buffers units of a weighted integer value and, on match(), packs them into groups whose weights
 * sum exactly to a target and whose values fit each other's grouping intervals, then splits each
 * consecutive pair of groups into two sides of equal weight with the closest value totals. add()
 * stores each unit's value, weight and interval in parallel arrays indexed by arrival order, plus
 * a code combining value and index that match() sorts so groups are searched from the lowest value
 * up. match() consumes the buffer and resets the count, so later add() calls start a fresh round.
 * Units left out of any group, and one whole group when the group count is odd, are reported as
 * unmatched.
 */
package com.mimetia.dml.match.aggr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeightsIntegerValueSortPairMatcher<PID, UID, U extends WeightsIntegerValueIntervalGroupedUnit<UID>>
		implements
			Matcher<PID, UID, PairMatchResult<UID>, U> {

	private PID id;

	/**
	 * Number of buffered units and the slot the next add() writes; the parallel arrays hold valid
	 * entries only below it.
	 */
	private int index;

	private Object[] bufferUnits;

	private int[] valueArray;

	// high 32 bits hold the unit value, low 32 bits the buffer index; -1
	// marks a unit already taken into a group
	private long[] codeArray;

	private int[] weightArray;

	private int[] groupingIntervalArray;

	/**
	 * Exact total weight a group must reach, and the weight each side of a matched pair carries.
	 */
	private int groupWeight;

	public WeightsIntegerValueSortPairMatcher(PID id, int initialBufferSize,
			int groupWeight) {

		this.id = id;

		this.bufferUnits = new Object[initialBufferSize];

		this.valueArray = new int[initialBufferSize];

		this.codeArray = new long[initialBufferSize];

		this.weightArray = new int[initialBufferSize];

		this.groupingIntervalArray = new int[initialBufferSize];

		this.groupWeight = groupWeight;

	}

	@Override
	public void add(U unit) {

		// Grows one slot early, so the arrays always keep a spare slot past the last unit; with a
		// buffer of 4, the fourth add() (index 3) doubles it to 8 first.
		if (index == this.bufferUnits.length - 1) {

			resize();

		}

		this.bufferUnits[index] = unit;

		this.weightArray[index] = unit.getWeight();

		this.groupingIntervalArray[index] = unit.getGroupingInterval();

		// The index goes in the low 32 bits and the value above it, so a later sort orders by
		// value and, on equal values, by arrival.
		long code = (long) index;

		long value = unit.calculateValue();

		code |= (value << 32);

		this.codeArray[index] = code;

		this.valueArray[index] = (int) value;

		index++;

	}

	private void resize() {

		Object[] oldBufferUnits = bufferUnits;

		this.bufferUnits = new Object[bufferUnits.length * 2];

		// Copies index + 1 entries, which equals the old length since resize runs only when index
		// is length - 1.
		System.arraycopy(oldBufferUnits, 0, this.bufferUnits, 0, index + 1);

		int[] oldValueArray = valueArray;

		this.valueArray = new int[valueArray.length * 2];

		System.arraycopy(oldValueArray, 0, this.valueArray, 0, index + 1);

		long[] oldCodeArray = codeArray;

		this.codeArray = new long[codeArray.length * 2];

		System.arraycopy(oldCodeArray, 0, this.codeArray, 0, index + 1);

		int[] oldWeightArray = weightArray;

		this.weightArray = new int[weightArray.length * 2];

		System.arraycopy(oldWeightArray, 0, this.weightArray, 0, index + 1);

		int[] oldGroupingIntervalArray = groupingIntervalArray;

		this.groupingIntervalArray = new int[groupingIntervalArray.length * 2];

		System.arraycopy(oldGroupingIntervalArray, 0,
				this.groupingIntervalArray, 0, index + 1);

	}

	@Override
	public PairMatchResult<UID> match() {

		// sorting the codes orders the units by value
		Arrays.sort(codeArray, 0, index);

		// Sized by the target weight, which bounds the member count as long as every unit weighs
		// at least one.
		int[] groupCodeIdxArray = new int[groupWeight];

		int[] groupUnitIdxArray = new int[groupWeight];

		// the group's upper value bound before each member joined, restored when it is dropped
		int[] groupMaxValueArray = new int[groupWeight];

		List<int[]> groups = new ArrayList<int[]>();

		// Each pass tries to build one group starting at sorted position i; whether it succeeds,
		// fails or finds i taken, i then moves up by one.
		int i = 0;

		while (i < index) {

			int groupMinValue = -1;

			int groupMaxValue = -1;

			// Shadows the field: this counts the weight gathered so far, while this.groupWeight
			// stays the target.
			int groupWeight = 0;

			int groupIdx = 0;

			int j = i;

			while (true) {

				if (j >= index) {

					// Backtracking runs only while the group keeps its first member; with one
					// member left the pass from i gives up.
					if (groupIdx > 1) {

						// drop the latest unit of the group and retry after it

						int currGroupUnitIdx = groupUnitIdxArray[groupIdx - 1];

						int latestGroupUnitWeight = weightArray[currGroupUnitIdx];

						groupWeight -= latestGroupUnitWeight;

						int currGroupCodeIdx = groupCodeIdxArray[groupIdx - 1];

						j = currGroupCodeIdx + 1; // to check next one

						groupIdx--;

						groupMaxValue = groupMaxValueArray[groupIdx];

						continue;

					}

				} else {

					long code = codeArray[j];

					if (code == -1) {

						// Taken units are skipped inside a group; a taken unit where the group
						// would start ends this pass.
						if (groupIdx != 0) {

							j++;

							continue;

						}

					} else {

						// Keeps the low 32 bits of the code, the buffer index of the unit.
						int unitIdx = (int) ((code << 32) >>> 32);

						int unitValue = valueArray[unitIdx];

						int unitWeight = weightArray[unitIdx];

						int unitGroupingInterval = groupingIntervalArray[unitIdx];

						// The first member sets groupMinValue; backtracking never removes that
						// member, so the minimum holds until the pass ends.
						if (groupIdx == 0) {

							groupMinValue = unitValue;

							groupMaxValue = unitValue + unitGroupingInterval;

						}

						// Values rise along the sorted codes, so this keeps any two members within
						// both of their grouping intervals. groupMaxValue shrinks to the tightest
						// member bound, and grows back when that member is dropped.
						if (unitValue <= groupMaxValue
								&& (unitValue - unitGroupingInterval) <= groupMinValue) {

							groupWeight += unitWeight;

							if (groupWeight < this.groupWeight) {

								groupCodeIdxArray[groupIdx] = j;

								groupUnitIdxArray[groupIdx] = unitIdx;

								groupMaxValueArray[groupIdx] = groupMaxValue;

								groupIdx++;

								j++;

								if ((unitValue + unitGroupingInterval) < groupMaxValue) {

									groupMaxValue = unitValue + unitGroupingInterval;

								}

								continue;

							} else if (groupWeight > this.groupWeight) {

								groupWeight -= unitWeight;

								j++;

								continue;

							} else if (groupWeight == this.groupWeight) {

								groupCodeIdxArray[groupIdx] = j;

								groupUnitIdxArray[groupIdx] = unitIdx;

								int[] group = new int[groupIdx + 1];

								System.arraycopy(groupUnitIdxArray, 0, group, 0,
										group.length);

								groups.add(group);

								// to set all group unit's code to negative
								// indicator...

								for (int idx = 0; idx <= groupIdx; idx++) {

									codeArray[groupCodeIdxArray[idx]] = -1;

								}

							}

						} else if (groupIdx > 1) {

							// drop the latest unit of the group and retry after it

							int currGroupUnitIdx = groupUnitIdxArray[groupIdx - 1];

							int latestGroupUnitWeight = weightArray[currGroupUnitIdx];

							groupWeight -= latestGroupUnitWeight;

							int currGroupCodeIdx = groupCodeIdxArray[groupIdx - 1];

							j = currGroupCodeIdx + 1; // to check next one

							groupIdx--;

							groupMaxValue = groupMaxValueArray[groupIdx];

							continue;

						}

					}

				}

				i++;

				break;

			}

		}

		PairMatchResult<UID> rslt = new PairMatchResult<UID>();

		List<Pair<List<MatchUnit<UID>>>> matchedPairs = new ArrayList<Pair<List<MatchUnit<UID>>>>();

		rslt.setMatchedPairs(matchedPairs);

		List<MatchUnit<UID>> unmatchedUnits = new ArrayList<MatchUnit<UID>>();

		rslt.setUnmatchedUnits(unmatchedUnits);

		// Groups are found in rising value order, so with an odd count the lowest-valued group
		// goes unmatched; its codes are already -1, so the loop below does not add it twice.
		if (groups.size() % 2 == 1) {

			int[] singleGroup = groups.remove(0);

			for (int idx : singleGroup) {

				unmatchedUnits
						.add((WeightsIntegerValueIntervalGroupedUnit<UID>) bufferUnits[idx]);

			}

		}

		for (int i1 = 0; i1 < index; i1++) {

			long code = codeArray[i1];

			if (code != -1) {

				int idx = (int) ((code << 32) >>> 32);

				unmatchedUnits
						.add((WeightsIntegerValueIntervalGroupedUnit<UID>) bufferUnits[idx]);

			}

		}

		for (int i1 = 0; i1 < groups.size(); i1 += 2) {

			int[] group1 = groups.get(i1);

			int[] group2 = groups.get(i1 + 1);

			int totalValue = 0;

			for (int idx : group1) {

				totalValue += valueArray[idx];

			}

			for (int idx : group2) {

				totalValue += valueArray[idx];

			}

			// Each bit of a mask picks one group member, so a group of 3 gives masks 0 to 7.
			int group1MaxCode = (1 << group1.length) - 1;

			int group2MaxCode = (1 << group2.length) - 1;

			int[] bestGroup1Selection = new int[group1.length];
			int[] bestGroup2Selection = new int[group2.length];

			int minDValue = Integer.MAX_VALUE;

			int[] group1Selection = new int[group1.length];
			int[] group2Selection = new int[group2.length];

			boolean shortFound = false;

			// try every subset of both groups as the left side, looking for
			// the split with the smallest value difference
			pairSearch: for (int code1 = 0; code1 <= group1MaxCode; code1++) {

				int group1SelectedValues = 0;

				int group1SelectedWeights = 0;

				for (int s = 0; s < group1.length; s++) {

					if ((1 << s & code1) != 0) {

						group1SelectedValues += valueArray[group1[s]];
						group1SelectedWeights += weightArray[group1[s]];
						group1Selection[s] = 1;

					} else {

						group1Selection[s] = 0;

					}

				}

				// Prunes left selections already over the target; the inner loop keeps only
				// combined selections of exactly the target, so the unselected rest weighs the
				// same.
				if (group1SelectedWeights > groupWeight) {

					continue;

				}

				for (int code2 = 0; code2 <= group2MaxCode; code2++) {

					int group2SelectedValues = 0;

					int group2SelectedWeights = 0;

					for (int s = 0; s < group2.length; s++) {

						if ((1 << s & code2) != 0) {

							group2SelectedValues += valueArray[group2[s]];
							group2SelectedWeights += weightArray[group2[s]];
							group2Selection[s] = 1;

						} else {

							group2Selection[s] = 0;

						}

					}

					if ((group1SelectedWeights + group2SelectedWeights) != this.groupWeight) {

						continue;

					}

					// For groups with values 10,12 and 11,13, weight 1 each and target 2, the
					// total is 46; masks 0 and 3 pick 11 and 13, giving |24 - 22| = 2, then masks
					// 1 and 2 pick 10 and 13, giving |23 - 23| = 0.
					int dValue = Math.abs(
							(group1SelectedValues + group2SelectedValues)
									- (totalValue - (group1SelectedValues + group2SelectedValues)));

					// A difference of 0 or 1 is accepted at once, ending the search for this pair
					// without comparing further splits.
					if (dValue == 0 || dValue == 1) {

						List<MatchUnit<UID>> left = new ArrayList<MatchUnit<UID>>();

						List<MatchUnit<UID>> right = new ArrayList<MatchUnit<UID>>();

						for (int s = 0; s < group1Selection.length; s++) {

							if (group1Selection[s] == 1) {

								left.add((MatchUnit<UID>) bufferUnits[group1[s]]);

							} else {

								right.add((MatchUnit<UID>) bufferUnits[group1[s]]);

							}

						}

						for (int s = 0; s < group2Selection.length; s++) {

							if (group2Selection[s] == 1) {

								left.add((MatchUnit<UID>) bufferUnits[group2[s]]);

							} else {

								right.add((MatchUnit<UID>) bufferUnits[group2[s]]);

							}

						}

						Pair<List<MatchUnit<UID>>> pair = new Pair<List<MatchUnit<UID>>>(
								left, right);

						matchedPairs.add(pair);

						shortFound = true;

						break pairSearch;

					}

					if (dValue < minDValue) {

						minDValue = dValue;

						System.arraycopy(group1Selection, 0,
								bestGroup1Selection, 0, group1.length);

						System.arraycopy(group2Selection, 0,
								bestGroup2Selection, 0, group2.length);

					}

				}

			}

			// Otherwise the best split seen is used; if no selection reached the target weight,
			// the best selections stay all zero and every unit lands on the right side.
			if (!shortFound) {

				List<MatchUnit<UID>> left = new ArrayList<MatchUnit<UID>>();

				List<MatchUnit<UID>> right = new ArrayList<MatchUnit<UID>>();

				for (int s = 0; s < bestGroup1Selection.length; s++) {

					if (bestGroup1Selection[s] == 1) {

						left.add((MatchUnit<UID>) bufferUnits[group1[s]]);

					} else {

						right.add((MatchUnit<UID>) bufferUnits[group1[s]]);

					}

				}

				for (int s = 0; s < bestGroup2Selection.length; s++) {

					if (bestGroup2Selection[s] == 1) {

						left.add((MatchUnit<UID>) bufferUnits[group2[s]]);

					} else {

						right.add((MatchUnit<UID>) bufferUnits[group2[s]]);

					}

				}

				Pair<List<MatchUnit<UID>>> pair = new Pair<List<MatchUnit<UID>>>(
						left, right);

				matchedPairs.add(pair);

			}

		}

		// Resets the buffer for the next round; stale -1 codes stay in the array, but add()
		// rewrites each slot below index before match() reads it.
		index = 0;

		return rslt;

	}

	@Override
	public PID getId() {
		return id;
	}

	public void setId(PID id) {
		this.id = id;
	}

}
