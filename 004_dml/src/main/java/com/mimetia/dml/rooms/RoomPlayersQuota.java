/*
 * Counts the free player slots of one room. The pickers test it with isLeft, and consume and
 * returnQuotaLeft move the count down or up with no range check.
 */
package com.mimetia.dml.rooms;

public class RoomPlayersQuota {
	
	private String roomId;
	private int quotaLeft;
	
	public RoomPlayersQuota(String roomId, int quotaLeft) {
		this.roomId = roomId;
		this.quotaLeft = quotaLeft;
	}

	public boolean isLeft() {
		return quotaLeft > 0;
	}

	/**
	 * isLeft(0) is true even at zero slots. For example, 2 left passes for 2 but not for 3.
	 */
	public boolean isLeft(int size) {
		return quotaLeft >= size;
	}

	public void consume() {
		quotaLeft--;
	}
	
	public void consume(int count) {
		quotaLeft -= count;
	}
	
	public void returnQuotaLeft() {
		quotaLeft++;
	}

	public void returnQuotaLeft(int quotaLeft) {
		this.quotaLeft += quotaLeft;
	}
	
	public void setQuotaLeft(int quotaLeft) {
		this.quotaLeft = quotaLeft;
	}
	
	public int getQuotaLeft() {
		return quotaLeft;
	}

	public String getRoomId() {
		return roomId;
	}

}
