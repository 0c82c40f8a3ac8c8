package com.mimetia.dml.match.aggr;

/**
 * Forwards everything to baseUnit except the grouping interval, which grows with the number of
 * recorded times.
 */
public class WeightsIntegerValueSpreadIntervalGroupedUnit<ID>
		implements
			WeightsIntegerValueIntervalGroupedUnit<ID>,
			BackToPoolTimesRecorder {

	private WeightsIntegerValueIntervalGroupedUnit<ID> baseUnit;

	private int spreadSpeed;

	private int times;

	public WeightsIntegerValueSpreadIntervalGroupedUnit(
			WeightsIntegerValueIntervalGroupedUnit<ID> baseUnit,
			int spreadSpeed) {

		this.baseUnit = baseUnit;

		this.spreadSpeed = spreadSpeed;

	}

	@Override
	public ID getId() {

		return this.baseUnit.getId();

	}

	@Override
	public int calculateValue() {

		return this.baseUnit.calculateValue();

	}

	@Override
	public int getWeight() {

		return this.baseUnit.getWeight();

	}

	@Override
	public int getGroupingInterval() {

		// the interval widens by spreadSpeed each time the unit is recorded
		return this.baseUnit.getGroupingInterval()
				+ this.times * this.spreadSpeed;

	}

	@Override
	public void addTimes() {

		this.times++;

	}

	@Override
	public long getRequestMatchTime() {

		return this.baseUnit.getRequestMatchTime();

	}

	/**
	 * @return the baseUnit
	 */

	public WeightsIntegerValueIntervalGroupedUnit<ID> getBaseUnit() {

		return baseUnit;

	}

	/**
	 * @return the spreadSpeed
	 */

	public int getSpreadSpeed() {

		return spreadSpeed;

	}

	/**
	 * @param spreadSpeed
	 *            the spreadSpeed to set
	 */

	public void setSpreadSpeed(int spreadSpeed) {

		this.spreadSpeed = spreadSpeed;

	}

	/**
	 * @return the times
	 */

	public int getTimes() {

		return times;

	}

	/**
	 * @param times
	 *            the times to set
	 */

	public void setTimes(int times) {

		this.times = times;

	}

	/**
	 * @param baseUnit
	 *            the baseUnit to set
	 */

	public void setBaseUnit(WeightsIntegerValueIntervalGroupedUnit<ID> baseUnit) {

		this.baseUnit = baseUnit;

	}

}
