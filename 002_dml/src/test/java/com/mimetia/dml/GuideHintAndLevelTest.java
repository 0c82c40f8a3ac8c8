/*
 * Drives the linear action guide, action hints and the level-and-reward processes. The level
 * processes work through one Player object that serves as every aggregate container, so each
 * process reads and writes the same shared state. The tests trace reward progress step by step and
 * experience gains across level thresholds, with and without wrap-around. They also check the null
 * results the processes give when an aggregate is missing or the end is reached.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.action.UserActionHint;
import com.mimetia.dml.action.UserActionType;
import com.mimetia.dml.action.UserIdActionTypeIdentity;
import com.mimetia.dml.guide.LinearUserActionGuide;
import com.mimetia.dml.guide.UserAction;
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
import com.mimetia.dml.opcommon.proc.LevelAndRewardsProcesses;

class GuideHintAndLevelTest {

    /**
     * RELOAD is left out of the guide so it can stand for an action the guide does not contain.
     */
    enum Step implements UserAction { OPEN, AIM, SHOOT, RELOAD }

    enum Act implements UserActionType { KILL }

    /** One player holding every aggregate the level processes ask for. */
    static class Player implements LevelRewardsContainer, ProgressContainer, ToTakeRewardLevelsContainer,
	    LevelNeedExpsContainer, LevelAndExpMoreContainer {
	/**
	 * The fields are package-private and non-final, so tests can inspect them directly or set them
	 * to null to simulate a missing aggregate.
	 */
	LevelRewards levelRewards = new LevelRewards();
	Progress progress = new Progress();
	ToTakeRewardLevels toTake = new ToTakeRewardLevels();
	LevelNeedExps needExps = new LevelNeedExps();
	LevelAndExpMore levelAndExp = new LevelAndExpMore();

	public LevelRewards getLevelRewards() { return levelRewards; }
	public Progress getProgress() { return progress; }
	public ToTakeRewardLevels getToTakeRewardLevels() { return toTake; }
	public LevelNeedExps getLevelNeedExps() { return needExps; }
	public LevelAndExpMore getLevelAndExpMore() { return levelAndExp; }
    }

    private final LevelAndRewardsProcesses procs = new LevelAndRewardsProcesses();
    /**
     * Anonymous subclasses make each reward distinct by identity, which the assertSame checks rely
     * on.
     */
    private final Reward r0 = new Reward() {}, r1 = new Reward() {}, r2 = new Reward() {};

    @Test
    void linearGuideForwardsOnlyToTheNextStep() {
	// The guide starts at step 0, OPEN, and only the next step in order advances it. Skipping
	// ahead to SHOOT, sending the unknown RELOAD and repeating AIM are all refused. Finishing
	// leaves the current index at 2, the last step.
	LinearUserActionGuide guide = new LinearUserActionGuide(Step.OPEN, Step.AIM, Step.SHOOT);
	assertFalse(guide.forwardStep(Step.SHOOT));
	assertFalse(guide.forwardStep(Step.RELOAD));
	assertTrue(guide.forwardStep(Step.AIM));
	assertFalse(guide.isFinished());
	assertFalse(guide.forwardStep(Step.AIM));
	assertTrue(guide.forwardStep(Step.SHOOT));
	assertTrue(guide.isFinished());
	assertEquals(2, guide.getCurrentStep());
    }

    @Test
    void userActionHintCompletesAndResets() {
	// The identity equals a separately built one and collapses with it in a set, so its equals and
	// hashCode agree.
	UserActionHint hint = new UserActionHint(7L, Act.KILL);
	assertEquals(new UserIdActionTypeIdentity(7L, Act.KILL), hint.toIdentity());
	assertEquals(Set.of(new UserIdActionTypeIdentity(7L, Act.KILL)), Set.of(hint.toIdentity()));
	// Hints of 1 + 2 with one completion leave 2 uncompleted; two more completions bring both the
	// amount and the uncompleted count to 0, and reset(4) starts over, so one completion leaves 3.
	hint.incrementHint();
	hint.incrementHint(2);
	hint.completeHint();
	assertEquals(2, hint.getUnCompletedAmount());
	hint.completeHint();
	hint.completeHint();
	assertEquals(0, hint.getHintAmount());
	assertEquals(0, hint.getUnCompletedAmount());
	hint.reset(4);
	hint.completeHint();
	assertEquals(3, hint.getUnCompletedAmount());
    }

    @Test
    void progressStepsThroughRewardsUntilComplete() {
	Player p = new Player();
	// Rewards are indexed by progress: r0 for step 0, then r1 and r2 appended after it.
	procs.addReward(p, r0);
	procs.addRewards(p, new Reward[] { r1, r2 });
	assertSame(r0, procs.getRewardForProgress(p, p));
	// Each stepping call hands out the reward for the current progress and advances it; the ToTake
	// variant also queues r1 under level 1 to be taken later.
	assertSame(r0, procs.steppingProgressAndTakeReward(p, p));
	assertSame(r1, procs.steppingProgressAndToTakeReward(p, p, p));
	assertTrue(p.toTake.hasToTakeRewardForLevel(1));
	// With progress at 2 of 3 rewards the sequence is not complete; after r2 it is.
	assertFalse(procs.progressCompleated(p, p));
	assertSame(r2, procs.steppingProgressAndTakeReward(p, p));
	assertTrue(procs.progressCompleated(p, p));
	// Already complete: nothing more is taken or queued, and progress stays.
	assertNull(procs.steppingProgressAndToTakeReward(p, p, p));
	assertNull(procs.getRewardForProgress(p, p));
	assertEquals(3, p.progress.getValue());
	assertEquals(1, p.toTake.countRewards());
	// The queued level-1 reward can be taken once; a second take returns null.
	assertSame(r1, procs.takeReward(1, p, p));
	assertNull(procs.takeReward(1, p, p));
    }

    @Test
    void missingAggregatesDoNothing() {
	Player p = new Player();
	// With both aggregates null, adding and stepping do nothing and progress counts as complete;
	// with an empty reward list but still no progress, there is no reward to give.
	p.levelRewards = null;
	p.progress = null;
	procs.addReward(p, r0);
	assertNull(procs.steppingProgressAndTakeReward(p, p));
	assertTrue(procs.progressCompleated(p, p));
	p.levelRewards = new LevelRewards();
	assertNull(procs.getRewardForProgress(p, p));
	assertTrue(procs.progressCompleated(p, p));
    }

    @Test
    void expGainRaisesLevelsAndQueuesTheirRewards() {
	Player p = new Player();
	// Thresholds 10, 20 and 30 give levels 0 to 3, and the reward array holds null for level 1.
	p.needExps.setLevelNeedExpArray(new int[] { 10, 20, 30 });
	procs.addRewards(p, new Reward[] { r0, null, r2, r2 });
	// 5 exp stays below the first threshold of 10.
	procs.updateLevelByExpGain(p, p, 5);
	assertEquals(0, p.levelAndExp.getLevel());
	// 5 + 30 makes 35: 10 passes level 0 and 20 passes level 1, leaving level 2 with 5 spare, and
	// each level passed that has a reward is queued.
	procs.updateLevelByExpGainAndToTakeReward(p, p, p, 30, p);
	assertEquals(2, p.levelAndExp.getLevel());
	assertEquals(5, p.levelAndExp.getExpMore());
	// Level 1 has no reward, so only level 0 is queued.
	assertEquals(Set.of(0), p.toTake.getLevelsToTakeReward());
	// minLevel reports the lowest queued level, 0.
	procs.toTakeRewardForLevel(p, 2, p);
	assertEquals(0, p.toTake.minLevel());
	assertSame(r0, procs.takeReward(0, p, p));
	// From level 2 with 5 spare, 1005 minus the 30 needed leaves level 3 with 975, and no
	// threshold lies beyond it.
	procs.updateLevelByExpGain(p, p, 1000);
	assertEquals(3, p.levelAndExp.getLevel());
	assertEquals(975, p.levelAndExp.getExpMore());
	// At the top level further gains are ignored.
	assertNull(p.needExps.updateLevel(p.levelAndExp, 1));
    }

    @Test
    void rewindGainWrapsToLevelZero() {
	Player p = new Player();
	// addExp appends thresholds, so two thresholds give 3 levels and a total need of 10 + 20 = 30
	// for level 1.
	p.needExps.addExp(10);
	p.needExps.addExp(20);
	assertEquals(3, p.needExps.levelsCount());
	assertEquals(30, p.needExps.getTotalExpsNeedForLevel(1));
	// A gain of 0 keeps 0 spare. A gain of 35 passes both thresholds, which total 30, and wraps to
	// level 0 with 5 left. Adding 7 makes 12, which passes the 10 for level 0 and leaves level 1
	// with 2.
	procs.updateLevelRewindByExpGain(p, p, 0);
	assertEquals(0, p.levelAndExp.getExpMore());
	procs.updateLevelRewindByExpGain(p, p, 35);
	assertEquals(0, p.levelAndExp.getLevel());
	assertEquals(5, p.levelAndExp.getExpMore());
	procs.updateLevelRewindByExpGain(p, p, 7);
	assertEquals(1, p.levelAndExp.getLevel());
	assertEquals(2, p.levelAndExp.getExpMore());
    }
}
