package com.mimetia.dml.tasks.aggr;

/**
 * The last task template sequence number checked for a member; 0 until set.
 */
public class UserTaskTemplateGroupCheckPoint {
	private Long memberId;
	private int lastTaskTemplateCheckNo;

	public UserTaskTemplateGroupCheckPoint(Long memberId) {
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public int getLastTaskTemplateCheckNo() {
		return lastTaskTemplateCheckNo;
	}

	public void setLastTaskTemplateCheckNo(int lastTaskTemplateCheckNo) {
		this.lastTaskTemplateCheckNo = lastTaskTemplateCheckNo;
	}
}
