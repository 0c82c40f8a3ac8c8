/*
 * Three coarse progress values that implement RoomState, with no transitions defined.
 */
package com.mimetia.dml.rooms;

public enum FuzzyProgressRoomState implements RoomState {
	justStarted, 
	ongoing, 
	almostFinished
}
