package com.mimetia.dml.tasks.aggr;

/**
 * 任务奖励的标记接口
 */
public interface TaskReward {
	
}
