package com.mimetia.dml.random;

public class BooleanProbabilityRandom {
    
    private ProbabilityRandom probabilityRandom;

    /**
     * Creates a Random object with a seed given by System.currentTimeMillis()
     * Each call to nextTrue() has a {@code truePercentage} chance of returning true.
     * This random object will be very unpredictable.
     * @param truePercentage A percentage between 0 and 100, both inclusive, representing the chance of nextTrue() being true.
     * @throws IllegalDistributionException If truePercentage not between 0 and 100, both inclusive.
     */
    public BooleanProbabilityRandom(int truePercentage) {
	this(System.currentTimeMillis(), truePercentage);
    }

    /**
     * Creates a Random object with a seed given by seed.
     * Each call to nextTrue() has a {@code truePercentage} chance of returning true.
     * If the same truePercentage is used, then this random object will be identical to an identical random object with the same seed.
     * @param truePercentage A percentage between 0 and 100, both inclusive, representing the chance of nextTrue() being true.
     * @throws IllegalDistributionException If truePercentage not between 0 and 100, both inclusive.
     */
    public BooleanProbabilityRandom(long seed, int truePercentage) {
	// Index 0 holds the true weight and index 1 the rest, so the pair always sums to 100 and
	// passes ProbabilityRandom's sum check; 30 gives {30, 70}.
	probabilityRandom = new ProbabilityRandom(seed, truePercentage, 100 - truePercentage);
    }
    
    public boolean nextTrue() {
	// Only outcome 0 means true; with 30, 30 of the 100 table slots hold 0.
	return probabilityRandom.nextInt() == 0;
	
    }
    
    public int getTrueProbability() {
	return probabilityRandom.getDistribution()[0];
    }
}
