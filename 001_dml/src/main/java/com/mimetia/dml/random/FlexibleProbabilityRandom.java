package com.mimetia.dml.random;

import java.util.Random;

/**
 * Picks an index with chance proportional to its weight; unlike ProbabilityRandom, weights need
 * not sum to 100.
 */
public class FlexibleProbabilityRandom {
    private Random random;
    private int[] randomValueProbabilityMapping;
    private int[] distribution;

    /**
     * Creates a Random object with a seed given by System.currentTimeMillis()
     * Each call to nextInt() has a {@code distribution[k] / sum of distribution} chance of returning k.
     * This random object will be very unpredictable.
     * @param distribution An distribution for the chances of each k
     * @throws IllegalDistributionException If distribution = null or length 0
     */
    public FlexibleProbabilityRandom(int... distribution) {
	this(System.currentTimeMillis(), distribution);
    }

    /**
     * Creates a Random object with a seed given by seed.
     * Each call to nextInt() has a {@code distribution[k] / sum of distribution} chance of returning k.
     * If the same distribution is used, then this random object will be identical to an identical random object with the same seed.
     * @param distribution An distribution for the chances of each k
     * @throws IllegalDistributionException If distribution = null or length 0
     */
    public FlexibleProbabilityRandom(long seed, int... distribution) {
	if (distribution == null || distribution.length == 0)
	    throw new IllegalDistributionException();
	// Kept by reference and returned by getDistribution, but later edits do not change the table
	// built below.
	this.distribution = distribution;
	int integralOfRate = 0;
	for (int rate : distribution) {
	    integralOfRate += rate;
	}
	// One slot per unit of weight: {1, 3} gives [0, 1, 1, 1], so 1 comes up 3 times in 4. Memory
	// grows with the total.
	randomValueProbabilityMapping = new int[integralOfRate];
	int mappingIdx = 0;
	for (int i = 0; i < distribution.length; i++) {
	    int rate = distribution[i];
	    for (int j = 0; j < rate; j++)
		randomValueProbabilityMapping[mappingIdx++] = i;
	}
	random = new Random(seed);
    }
    
    public int nextInt() {
	// All-zero weights leave an empty table, and nextInt then throws IllegalArgumentException.
	return randomValueProbabilityMapping[random.nextInt(randomValueProbabilityMapping.length)];
    }
    
    public int[] getDistribution() {
	return distribution;
    }
}
