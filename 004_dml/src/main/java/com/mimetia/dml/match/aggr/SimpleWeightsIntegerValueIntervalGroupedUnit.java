/*
 * Fixed-field implementation of WeightsIntegerValueIntervalGroupedUnit; every value is set only in
 * the constructor and exposed unchanged.
 */
package com.mimetia.dml.match.aggr;

public class SimpleWeightsIntegerValueIntervalGroupedUnit<ID> implements WeightsIntegerValueIntervalGroupedUnit<ID> {

	private ID id;

	private int value;

	private int weight;

	private int groupingInterval;

	private long createTime;

	public SimpleWeightsIntegerValueIntervalGroupedUnit(ID id, int value, int weight, int groupingInterval,
			long createTime) {
		this.id = id;
		this.value = value;
		this.weight = weight;
		this.groupingInterval = groupingInterval;
		this.createTime = createTime;
	}

	@Override
	public ID getId() {
		return id;
	}

	@Override
	public int calculateValue() {
		return value;
	}

	@Override
	public int getWeight() {
		return weight;
	}

	@Override
	public int getGroupingInterval() {
		return groupingInterval;
	}

	/**
	 * The createTime given at construction serves as the request-match time that overtime
	 * filtering measures waiting against.
	 */
	@Override
	public long getRequestMatchTime() {
		return createTime;
	}
}
