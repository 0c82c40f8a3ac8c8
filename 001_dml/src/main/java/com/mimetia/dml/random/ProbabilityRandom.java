package com.mimetia.dml.random;

import java.util.Random;

/**
 * Percent-based picker; FlexibleProbabilityRandom accepts any weights.
 */
public class ProbabilityRandom {
    private Random random;
    private int[] randomValueProbabilityMapping;
    private int[] distribution;

    /**
     * Creates a Random object with a seed given by System.currentTimeMillis()
     * Each call to nextInt() has a {@code distribution[k]} percent chance of returning k.
     * This random object will be very unpredictable.
     * @param distribution An distribution for the percentage chances of each k
     * @throws IllegalDistributionException If distribution = null, length == 0, distribution[n] not within 0 to 100 OR sum(distribution) != 100
     */
    public ProbabilityRandom(int... distribution) {
	this(System.currentTimeMillis(), distribution);
    }

    /**
     * Creates a Random object with a seed given by seed.
     * Each call to nextInt() has a {@code distribution[k]} percent chance of returning k.
     * If the same distribution is used, then this random object will be identical to an identical random object with the same seed.
     * @param distribution An distribution for the percentage chances of each k
     * @throws IllegalDistributionException If distribution = null, length 0, distribution[n] not within 0 to 100 OR sum(distribution) != 100
     */
    public ProbabilityRandom(long seed, int... distribution) {
	if (distribution == null || distribution.length == 0)
	    throw new IllegalDistributionException();
	// Kept by reference and returned by getDistribution; the table is fixed after construction.
	this.distribution = distribution;
	int integralOfProbability = 0;
	for (int probability : distribution) {
	    // The range check per entry plus the sum check below keep mappingIdx within 0..99.
	    if (probability < 0 || probability > 100)
		throw new IllegalDistributionException();
	    integralOfProbability += probability;
	}
	if (integralOfProbability != 100)
	    throw new IllegalDistributionException();
	// Exactly 100 slots because the sum was checked; {20, 80} fills 20 zeros, then 80 ones.
	randomValueProbabilityMapping = new int[100];
	int mappingIdx = 0;
	for (int i = 0; i < distribution.length; i++) {
	    int probability = distribution[i];
	    for (int j = 0; j < probability; j++)
		randomValueProbabilityMapping[mappingIdx++] = i;
	}
	random = new Random(seed);
    }
    
    public int nextInt() {
	// All 100 slots are equally likely, so slot counts act as percentages.
	return randomValueProbabilityMapping[random.nextInt(100)];
    }
    
    public int[] getDistribution() {
	return distribution;
    }
}
