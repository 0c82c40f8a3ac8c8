/*
 * Builds a long seed from the mode ordinal shifted left by 44, OR-ed with the current
 * milliseconds.
 */
package com.mimetia.dml.rooms;

/**
 * 保证唯一类
 *
 */
public class RoomIdInitValueGenerator {

	public static long generateInitValue(PlayMode mode) {
		
		return (((long)mode.ordinal())<<44) | System.currentTimeMillis();
	}
}
