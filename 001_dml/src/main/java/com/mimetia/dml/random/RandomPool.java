/*
 * Picks values at random, with chances proportional to integer rates. Each accepted setObject call
 * claims the next half-open range [start, end) of a running total. A draw takes a random number
 * below that total and returns the value whose range holds it. Entries are never removed.
 */
package com.mimetia.dml.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomPool<T> {
    private class RandomSeed<U> {
	public int	start;
	public int	end;
	public U	value;

	public RandomSeed(int start, int end, U value) {
	    super();
	    this.start = start;
	    this.end = end;
	    this.value = value;
	}
    }

    private List<RandomSeed<T>>			list;
    private Random				random;
    private int					initRate;

    public RandomPool() {
	list = new ArrayList<RandomSeed<T>>();
	random = new Random();
	initRate = 0;
    }
    
    public void setObject(T value, int rate) {
	// Null values and rates of zero or less are dropped without notice.
	if (value != null && rate > 0) {
	    list.add(new RandomSeed<T>(initRate, initRate + rate, value));
	    initRate += rate;
	}
    }
    
    public T getObject() {
	T value = null;
	// An empty pool throws IllegalArgumentException, because nextInt needs a positive bound. For
	// example, rates 3 and 5 give ranges [0,3) and [3,8), so a draw of 4 picks the second value.
	int randomRate = random.nextInt(initRate);
	for (RandomSeed<T> seed : list) {
	    if (randomRate >= seed.start && randomRate < seed.end) {
		value = seed.value;
		break;
	    }
	}
	return value;
    }
    
    public T getObject(long randomSeed) {
	T value = null;
	// A fresh Random on each call means the same seed always picks the same value while the pool
	// is unchanged.
	int randomRate = new Random(randomSeed).nextInt(initRate);
	for (RandomSeed<T> seed : list) {
	    if (randomRate >= seed.start && randomRate < seed.end) {
		value = seed.value;
		break;
	    }
	}
	return value;
    }
    
    public List<T> getObjectList(int count) {
	List<T> value = new ArrayList<T>();
	// A count of at least the entry count returns every value in insertion order, duplicates
	// included. A count of zero or less returns an empty list.
	if(count >= list.size()) {
	    for (RandomSeed<T> seed : list) {
		value.add(seed.value);
	    }
	} else {
	    int randomCnt = 0;
	    long distinctCnt = list.stream().map(seed -> seed.value).distinct().count();
	    // Redraws until count distinct values, or all there are, are collected.
	    while (randomCnt < count && randomCnt < distinctCnt) { 
		int randomRate = random.nextInt(initRate);
		for (RandomSeed<T> seed : list) {
		    if (randomRate >= seed.start && randomRate < seed.end && !value.contains(seed.value)) {
			value.add(seed.value);
			randomCnt++;
			break;
		    }
		}
	    }
	}
	return value;
    }
    
    public int size() {
	return list.size();
    }

}
