/*
 * A TaskReward that wraps a basic reward together with a multiple. The multiple is zero until
 * setMultiple is called, and the wrapped reward can only be set through the constructor.
 */
package com.mimetia.dml.tasks.aggr;

public class MagnificationTaskReward implements TaskReward {
	private int multiple;
	private TaskReward basicReward;
	
	public MagnificationTaskReward() {
	}

	public MagnificationTaskReward(TaskReward basicReward) {
		this.basicReward = basicReward;
	}
	
	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public TaskReward getBasicReward() {
		return basicReward;
	}
}
