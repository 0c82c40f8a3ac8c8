/*
 * Exercises the random helpers: the weighted index generators, the boolean generator and the
 * rate-based RandomPool. Seeded generators are checked for repeatability and for staying within
 * the indexes that carry weight. Statistical checks use wide bands around the expected share over
 * 1000 draws.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.random.BooleanProbabilityRandom;
import com.mimetia.dml.random.FlexibleProbabilityRandom;
import com.mimetia.dml.random.IllegalDistributionException;
import com.mimetia.dml.random.ProbabilityRandom;
import com.mimetia.dml.random.RandomPool;

class RandomTest {

    @Test
    void probabilityRandomPicksOnlyWeightedIndexesAndRepeatsBySeed() {
	// Weights 0, 100 and 0 leave index 1 as the only index with any weight, so every draw must be
	// 1.
	ProbabilityRandom r = new ProbabilityRandom(7L, 0, 100, 0);
	for (int i = 0; i < 50; i++)
	    assertEquals(1, r.nextInt());
	// Two generators with the same seed and weights must produce the same sequence; with weights
	// 30 and 70, index 0 is expected in about 300 of 1000 draws, and anything between 200 and 400
	// is accepted.
	ProbabilityRandom a = new ProbabilityRandom(42L, 30, 70);
	ProbabilityRandom b = new ProbabilityRandom(42L, 30, 70);
	int zeros = 0;
	for (int i = 0; i < 1000; i++) {
	    int v = a.nextInt();
	    assertEquals(v, b.nextInt());
	    if (v == 0)
		zeros++;
	}
	assertTrue(zeros > 200 && zeros < 400, "about 30% zeros: " + zeros);
    }

    @Test
    void probabilityRandomRefusesBadDistributions() {
	// The rejected inputs are no weights at all, weights that sum to 99, and a pair that sums to
	// 100 but holds 101 and -1.
	assertThrows(IllegalDistributionException.class, () -> new ProbabilityRandom(1L));
	assertThrows(IllegalDistributionException.class, () -> new ProbabilityRandom(1L, 50, 49));
	assertThrows(IllegalDistributionException.class, () -> new ProbabilityRandom(1L, 101, -1));
	assertThrows(IllegalDistributionException.class, () -> new FlexibleProbabilityRandom(1L));
	assertThrows(IllegalDistributionException.class, () -> new BooleanProbabilityRandom(1L, 101));
    }

    @Test
    void flexibleProbabilityRandomTakesAnyWeights() {
	FlexibleProbabilityRandom r = new FlexibleProbabilityRandom(3L, 0, 0, 7);
	for (int i = 0; i < 50; i++)
	    assertEquals(2, r.nextInt());
	// Weights 1 and 3 give index 1 three chances in four, so the sum of 1000 draws should sit near
	// 750.
	FlexibleProbabilityRandom mixed = new FlexibleProbabilityRandom(3L, 1, 3);
	int ones = 0;
	for (int i = 0; i < 1000; i++)
	    ones += mixed.nextInt();
	assertTrue(ones > 650 && ones < 850, "about 75% ones: " + ones);
    }

    @Test
    void booleanProbabilityRandom() {
	BooleanProbabilityRandom always = new BooleanProbabilityRandom(5L, 100);
	BooleanProbabilityRandom never = new BooleanProbabilityRandom(5L, 0);
	for (int i = 0; i < 50; i++) {
	    assertTrue(always.nextTrue());
	    assertFalse(never.nextTrue());
	}
	// Built without a seed, this generator is checked only for the probability it stores.
	assertEquals(30, new BooleanProbabilityRandom(30).getTrueProbability());
    }

    @Test
    void randomPoolPicksByRate() {
	RandomPool<String> pool = new RandomPool<>();
	// Rate 0 and a null object are expected to be ignored, leaving b as the only entry and so the
	// only possible draw.
	pool.setObject("a", 0);
	pool.setObject(null, 5);
	pool.setObject("b", 3);
	assertEquals(1, pool.size());
	assertEquals("b", pool.getObject());
	pool.setObject("c", 1);
	// Equal seeds must select the same object.
	assertEquals(pool.getObject(99L), pool.getObject(99L));
	// Asking for 5 from a pool of two objects returns both, b before c.
	assertEquals(List.of("b", "c"), pool.getObjectList(5));
	List<String> one = pool.getObjectList(1);
	assertEquals(1, one.size());
	assertTrue(List.of("b", "c").contains(one.get(0)));
	// An empty pool is expected to throw rather than return null.
	assertThrows(IllegalArgumentException.class, () -> new RandomPool<String>().getObject());
	// A value set several times is drawn once, so asking for more than the distinct values ends.
	RandomPool<String> repeated = new RandomPool<>();
	for (String v : List.of("a", "a", "a", "b"))
	    repeated.setObject(v, 1);
	// The preemptive timeout turns a draw that never ends into a failure after 5 seconds.
	List<String> all = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> repeated.getObjectList(3));
	assertEquals(Set.of("a", "b"), Set.copyOf(all));
    }
}
