/*
 * A named range of sequence numbers bounded by minSequenceNumber and maxSequenceNumber. The bounds
 * are stored exactly as given through the constructor or setters, and this class enforces no
 * ordering between them.
 */
package com.mimetia.dml.tasks.aggr;

public class TaskTemplateSequenceNumberGroup {
	private String id;
	private int minSequenceNumber;
	private int maxSequenceNumber;

	public TaskTemplateSequenceNumberGroup(String id, int minSequenceNumber, int maxSequenceNumber) {
		this.id = id;
		this.minSequenceNumber = minSequenceNumber;
		this.maxSequenceNumber = maxSequenceNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMaxSequenceNumber() {
		return maxSequenceNumber;
	}

	public void setMaxSequenceNumber(int maxSequenceNumber) {
		this.maxSequenceNumber = maxSequenceNumber;
	}

	public int getMinSequenceNumber() {
		return minSequenceNumber;
	}

	public void setMinSequenceNumber(int minSequenceNumber) {
		this.minSequenceNumber = minSequenceNumber;
	}

}
