/*
 * Stateless operations that take the level, reward, progress, exp and pending-claim aggregates out
 * of their containers and pass the work to them. Each method first fetches every aggregate it
 * needs. If any is missing it returns early: with null, with nothing, or with true for
 * progressCompleated. Absent data is therefore a no-op rather than an error, but the containers
 * themselves must be non-null. A reward is either taken at once while stepping progress, or its
 * level is queued in ToTakeRewardLevels and claimed later through takeReward.
 */
package com.mimetia.dml.opcommon.proc;

import com.mimetia.dml.opcommon.aggr.LevelAndExpMore;
import com.mimetia.dml.opcommon.aggr.LevelAndExpMoreContainer;
import com.mimetia.dml.opcommon.aggr.LevelNeedExps;
import com.mimetia.dml.opcommon.aggr.LevelNeedExpsContainer;
import com.mimetia.dml.opcommon.aggr.LevelRewards;
import com.mimetia.dml.opcommon.aggr.LevelRewardsContainer;
import com.mimetia.dml.opcommon.aggr.Progress;
import com.mimetia.dml.opcommon.aggr.ProgressContainer;
import com.mimetia.dml.opcommon.aggr.Reward;
import com.mimetia.dml.opcommon.aggr.ToTakeRewardLevels;
import com.mimetia.dml.opcommon.aggr.ToTakeRewardLevelsContainer;

import java.util.List;

public class LevelAndRewardsProcesses {

	/**
	 * When LevelRewards is missing, the reward is dropped without notice.
	 */
	public void addReward(LevelRewardsContainer levelRewardsContainer, Reward reward) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return;

		levelRewards.addReward(reward);
	}

	/**
	 * Rewards are added one at a time in array order, and none are added when LevelRewards is
	 * absent.
	 */
	public void addRewards(LevelRewardsContainer levelRewardsContainer, Reward[] rewards) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return;

		for (Reward reward : rewards)
			levelRewards.addReward(reward);
	}

	/**
	 * A null result can mean a missing aggregate or a null returned by
	 * LevelRewards.steppingProgressAndTakeReward itself.
	 */
	public Reward steppingProgressAndTakeReward(LevelRewardsContainer levelRewardsContainer, ProgressContainer progressContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return null;

		Progress progress = progressContainer.getProgress();
		if (progress == null)
			return null;

		return levelRewards.steppingProgressAndTakeReward(progress);
	}

	public Reward steppingProgressAndToTakeReward(LevelRewardsContainer levelRewardsContainer, ProgressContainer progressContainer,
			ToTakeRewardLevelsContainer toTakeRewardLevelsContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return null;

		Progress progress = progressContainer.getProgress();
		if (progress == null)
			return null;

		ToTakeRewardLevels toTakeRewardLevels = toTakeRewardLevelsContainer.getToTakeRewardLevels();
		if (toTakeRewardLevels == null)
			return null;

		// The value is read before stepping, so the level queued is the one the progress held when
		// the reward was taken, even if stepping changes it.
		int currLevel = progress.getValue();
		Reward reward = levelRewards.steppingProgressAndTakeReward(progress);
		// A level is queued for a later claim only when it actually produced a reward.
		if (reward != null)
			toTakeRewardLevels.addLevel(currLevel);
		return reward;
	}

	/**
	 * Missing aggregates report completed, so callers see nothing left to step rather than pending
	 * progress.
	 */
	public boolean progressCompleated(LevelRewardsContainer levelRewardsContainer, ProgressContainer progressContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return true;

		Progress progress = progressContainer.getProgress();
		if (progress == null)
			return true;
		return levelRewards.progressCompleated(progress);
	}

	public Reward getRewardForProgress(LevelRewardsContainer levelRewardsContainer, ProgressContainer progressContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return null;

		Progress progress = progressContainer.getProgress();
		if (progress == null)
			return null;
		// Once every reward is stepped through, none is left for the progress.
		if (levelRewards.progressCompleated(progress))
			return null;
		// The progress value is used as the level key, so a progress value of 3 reads the reward
		// for level 3.
		return levelRewards.getReward(progress.getValue());
	}

	public Reward takeReward(int level, LevelRewardsContainer levelRewardsContainer, ToTakeRewardLevelsContainer toTakeRewardLevelsContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return null;

		ToTakeRewardLevels toTakeRewardLevels = toTakeRewardLevelsContainer.getToTakeRewardLevels();
		if (toTakeRewardLevels == null)
			return null;

		// The reward is returned only when takeForLevel reports true for this level; otherwise the
		// result is null.
		if (toTakeRewardLevels.takeForLevel(level))
			return levelRewards.getReward(level);
		return null;
	}

	public void updateLevelByExpGain(LevelNeedExpsContainer levelNeedExpsContainer, LevelAndExpMoreContainer levelAndExpMoreContainer, int expGain) {
		LevelNeedExps levelNeedExps = levelNeedExpsContainer.getLevelNeedExps();
		if (levelNeedExps == null)
			return;

		LevelAndExpMore levelAndExpMore = levelAndExpMoreContainer.getLevelAndExpMore();
		if (levelAndExpMore == null)
			return;

		// Any list of levels that updateLevel returns is ignored here, so no reward levels get
		// queued.
		levelNeedExps.updateLevel(levelAndExpMore, expGain);
	}

	public void updateLevelRewindByExpGain(LevelNeedExpsContainer levelNeedExpsContainer, LevelAndExpMoreContainer levelAndExpMoreContainer,
			int expGain) {
		LevelNeedExps levelNeedExps = levelNeedExpsContainer.getLevelNeedExps();
		if (levelNeedExps == null)
			return;

		LevelAndExpMore levelAndExpMore = levelAndExpMoreContainer.getLevelAndExpMore();
		if (levelAndExpMore == null)
			return;

		// Uses the same guards as updateLevelByExpGain but calls updateLevelRewind.
		levelNeedExps.updateLevelRewind(levelAndExpMore, expGain);
	}

	public void updateLevelByExpGainAndToTakeReward(LevelNeedExpsContainer levelNeedExpsContainer, LevelRewardsContainer levelRewardsContainer,
			LevelAndExpMoreContainer levelAndExpMoreContainer, int expGain, ToTakeRewardLevelsContainer toTakeRewardLevelsContainer) {
		LevelNeedExps levelNeedExps = levelNeedExpsContainer.getLevelNeedExps();
		if (levelNeedExps == null)
			return;

		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return;

		LevelAndExpMore levelAndExpMore = levelAndExpMoreContainer.getLevelAndExpMore();
		if (levelAndExpMore == null)
			return;

		ToTakeRewardLevels toTakeRewardLevels = toTakeRewardLevelsContainer.getToTakeRewardLevels();
		if (toTakeRewardLevels == null)
			return;
		// updateLevel may return null. Each listed level that has a reward is queued, so levels
		// [4, 5] with a reward only at 5 queue just 5.
		List<Integer> levels = levelNeedExps.updateLevel(levelAndExpMore, expGain);
		if (levels != null) {
			for (int level : levels) {
				if (levelRewards.getReward(level) != null)
					toTakeRewardLevels.addLevel(level);
			}
		}
	}

	public void toTakeRewardForLevel(LevelRewardsContainer levelRewardsContainer, int level,
			ToTakeRewardLevelsContainer toTakeRewardLevelsContainer) {
		LevelRewards levelRewards = levelRewardsContainer.getLevelRewards();
		if (levelRewards == null)
			return;

		ToTakeRewardLevels toTakeRewardLevels = toTakeRewardLevelsContainer.getToTakeRewardLevels();
		if (toTakeRewardLevels == null)
			return;

		// A level without a reward is never queued, the same filter used in
		// updateLevelByExpGainAndToTakeReward.
		if (levelRewards.getReward(level) != null)
			toTakeRewardLevels.addLevel(level);
	}
}
