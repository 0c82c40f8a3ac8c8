/*
 * Exercises the room model with JUnit tests: TVT and TVE rooms with per-player states and state
 * times, join decisions and bot allotment on TVT rooms, the players-quota manager under two room
 * pickers, and per-player room tracking plus room id generation. Most tests start from firstJoin,
 * so they see the state a room has right after its first join. All times are plain longs passed in
 * by the test, which keeps the timed removals deterministic.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.rooms.*;
import com.mimetia.dml.rooms.tve.TVENotReadyPlayerQuitRoomCondition;
import com.mimetia.dml.rooms.tve.TVERequestBattleForFirstPlayerJoinRoomStateGenerator;
import com.mimetia.dml.rooms.tve.TVERoom;
import com.mimetia.dml.rooms.tvt.*;

class RoomsTest {

    /**
     * Shorthand for the player state that players are moved into before timed removal, and that
     * joining players and bots are given.
     */
    static final BasicRoomPlayerState WAITING = BasicRoomPlayerState.waitingForBattleJoin;

    /** A TVT room after its first player joined blue, as the state generator sets it. */
    static TVTRoom firstJoin(String playerId) {
	TVTRoom room = new TVTRoom();
	// Joins blue (true) in the born state at time 100, so the generator call that follows sees a
	// room holding exactly this player.
	room.joinPlayer(playerId, true, null, BasicRoomPlayerState.born, 100);
	room.setState(new TVTRequestBattleForFirstPlayerJoinRoomStateGenerator().generateState(room, playerId, true, null));
	return room;
    }

    @Test
    void tvtRoomJoinsAndRemovesPlayersWithTheirStates() {
	TVTRoom room = firstJoin("p1");
	assertEquals(BasicRoomState.requestBattleCreation, room.getState());
	assertFalse(room.joinPlayer("p1", false, null, BasicRoomPlayerState.born, 100));
	// This overload takes an extra long, 7L, which the red team later counts players by in
	// getTeamPlayerSize.
	assertTrue(room.joinPlayer("p2", 7L, false, null, BasicRoomPlayerState.born, 200));
	// The generator's answer for a second join is only checked here, not set on the room, so the
	// room stays at requestBattleCreation.
	assertEquals(BasicRoomState.waitingForBattleCreation,
		new TVTRequestBattleForFirstPlayerJoinRoomStateGenerator().generateState(room, "p2", false, null));
	assertFalse(room.isPlayerInBlueTeam("p2"));
	assertEquals(1, room.getRedTeam().getTeamPlayerSize(7L));
	room.setPlayerState("p2", BasicRoomPlayerState.ready, 300);
	assertEquals(BasicRoomPlayerState.ready, room.getPlayerState("p2"));
	assertEquals(300, room.getLatestStateTime("p2"));
	// p1 is still born, so it is the only player not ready.
	assertEquals(Set.of("p1"), room.getAllPlayerIdsNotInState(BasicRoomPlayerState.ready));
	assertEquals(1, room.getAllPlayerIdsInStateForTeam(BasicRoomPlayerState.ready, false).size());
	PlayerBattleIdentity identity = new PlayerBattleIdentity() {};
	room.setPlayerBattleIdentity("p2", identity);
	assertSame(identity, room.getPlayerBattleIdentity("p2"));
	room.removePlayerBattleIdentity("p2");
	assertNull(room.getPlayerBattleIdentity("p2"));

	// Only p1 is born at this point, so only p1 moves to WAITING with state time 400, while p2
	// stays ready.
	room.setStateForPlayersInState(BasicRoomPlayerState.born, WAITING, 400);
	assertEquals(WAITING, room.getPlayerState("p1"));
	// Only players in the state for long enough are removed.
	assertEquals(Set.of(), room.removePlayersInStateForTimes(WAITING, 500, 200));
	// p1 entered WAITING at 400: at 500 it has been there 100, under the 200 limit, so nothing
	// goes; at 600 it has reached exactly 200 and is removed, so the limit is inclusive.
	assertEquals(Set.of("p1"), room.removePlayersInStateForTimes(WAITING, 600, 200));
	assertTrue(room.removePlayer("p2"));
	assertFalse(room.removePlayer("p2"));
	assertTrue(room.isEmpty());
    }

    @Test
    void tveRoomIsCappedAndAsksUnreadyPlayersToQuit() {
	// Built with 2; the later refusal of p3 comes with two players in and the room state set to
	// ready.
	TVERoom room = new TVERoom(2);
	TVERequestBattleForFirstPlayerJoinRoomStateGenerator gen = new TVERequestBattleForFirstPlayerJoinRoomStateGenerator();
	assertTrue(room.joinPlayer("p1", null, BasicRoomPlayerState.born, 100));
	room.setState(gen.generateState(room, "p1", null));
	assertEquals(BasicRoomState.requestBattleCreation, room.getState());
	assertFalse(room.joinPlayer("p1", null, BasicRoomPlayerState.born, 100));
	assertTrue(room.joinPlayer("p2", null, BasicRoomPlayerState.born, 100));
	room.setState(gen.generateState(room, "p2", null));
	assertEquals(BasicRoomState.waitingForBattleCreation, room.getState());
	room.setState(BasicRoomState.ready);
	// Once the room is ready, a join reported to the generator leaves the state at ready.
	assertEquals(BasicRoomState.ready, gen.generateState(room, "p2", null));
	assertFalse(room.joinPlayer("p3", null, BasicRoomPlayerState.born, 100));

	room.setPlayerState("p2", BasicRoomPlayerState.ready, 200);
	TVENotReadyPlayerQuitRoomCondition quit = new TVENotReadyPlayerQuitRoomCondition();
	// p1 is still born, so it is asked to quit; p2 is ready and p3 was never admitted, so both get
	// false.
	assertTrue(quit.toQuit(room, "p1"));
	assertFalse(quit.toQuit(room, "p2"));
	assertFalse(quit.toQuit(room, "p3"));
	assertEquals(Set.of("p1"), room.getAllPlayerIdsNotInState(BasicRoomPlayerState.ready));
	// p1 has been born since 100; at 300 that is 200, at least the 100 limit, so p1 is removed,
	// while p2 is ready and stays.
	assertEquals(Set.of("p1"), room.removePlayersInStateForTimes(BasicRoomPlayerState.born, 300, 100));
	room.removePlayer("p2");
	assertTrue(room.isEmpty());
    }

    @Test
    void joinRoomDeterminersBalanceTheSides() {
	TVTRoom room = firstJoin("p1");
	// Both determiners take the same 3; with one player per side they answer any, and with three
	// players they answer none.
	TVTBalancedJoinRoomDeterminer balanced = new TVTBalancedJoinRoomDeterminer(3);
	TVTPlayerBalancedJoinRoomDeterminer humans = new TVTPlayerBalancedJoinRoomDeterminer(3);
	assertEquals(TVTJoinRoomDecision.red, balanced.toJoin(room, "p2"));
	// The id has the same prefix as the bots the alloters create (ppb_bot_-1 below); false puts it
	// in red, as the second join in the first test shows.
	room.joinPlayer("ppb_bot_1", false, null, WAITING, 100);
	assertEquals(TVTJoinRoomDecision.any, balanced.toJoin(room, "p2"));
	// One human in blue against a bot: humans decide, so red.
	assertEquals(TVTJoinRoomDecision.red, humans.toJoin(room, "p2"));
	room.joinPlayer("p2", false, null, WAITING, 100);
	// Three players are in now, and both determiners refuse p3.
	assertEquals(TVTJoinRoomDecision.none, balanced.toJoin(room, "p3"));
	assertEquals(TVTJoinRoomDecision.none, humans.toJoin(room, "p3"));
	room.removePlayer("ppb_bot_1");
	// Humans tie one to one, so the totals decide.
	assertEquals(TVTJoinRoomDecision.any, humans.toJoin(room, "p3"));
	// Once the room is ongoing, neither determiner admits p3, even with one player per side.
	room.setState(FuzzyProgressRoomState.ongoing);
	assertEquals(TVTJoinRoomDecision.none, balanced.toJoin(room, "p3"));
	assertEquals(TVTJoinRoomDecision.none, humans.toJoin(room, "p3"));
    }

    @Test
    void botAllotersFillTheSides() {
	// One counter is shared by all alloters in this test; from zero, the first bot got the id
	// ppb_bot_-1.
	AtomicLong botIds = new AtomicLong();
	TVTRoom room = firstJoin("p1");
	// With 3, red gets three bots and blue gets one bot partner, so 2 (p1 and a bot) face 3.
	new AllBotsOpponentAndOneBotPartnerBotAlloter(3, botIds).addBotsAfterPlayerJoin(room, 100);
	assertEquals(List.of(2, 3), List.of(room.countPlayersInBlue(), room.countPlayersInRed()));
	assertTrue(room.hasPlayer("ppb_bot_-1"));

	room = firstJoin("p1");
	FillToFourWithBotsAndBotOpponentBotAlloter fill = new FillToFourWithBotsAndBotOpponentBotAlloter(botIds);
	fill.addBotsAfterPlayerJoin(room, 100);
	assertEquals(List.of(2, 2), List.of(room.countPlayersInBlue(), room.countPlayersInRed()));
	room.setState(BasicRoomState.ready);
	// A second human joins blue, making 3 against 2, and the next fill adds one red bot for 3
	// against 3.
	room.joinPlayer("p2", true, null, WAITING, 100);
	fill.addBotsAfterPlayerJoin(room, 100);
	assertEquals(List.of(3, 3), List.of(room.countPlayersInBlue(), room.countPlayersInRed()));
	// Null means no bots were removed for p2's join.
	assertNull(fill.removeBotsAfterPlayerJoin(room, "p2"));

	room = firstJoin("p1");
	new OneOpponentBotAlloter(botIds).addBotsAfterPlayerJoin(room, 100);
	assertEquals(1, room.countPlayersInRed());

	room = firstJoin("p1");
	NOpponentBotAlloter n = new NOpponentBotAlloter(2, botIds);
	n.addBotsAfterPlayerJoin(room, 100);
	assertEquals(2, room.countPlayersInRed());
	assertNull(n.removeBotsAfterPlayerJoin(room, "p1"));
	room.setState(BasicRoomState.ready);
	// A later join removes one bot, but a team keeps its last one.
	assertEquals(1, n.removeBotsAfterPlayerJoin(room, "p2").size());
	assertEquals(1, room.countPlayersInRed());
	// Red is down to its last bot, which is kept, so the join of p3 removes nothing.
	assertNull(n.removeBotsAfterPlayerJoin(room, "p3"));
    }

    @Test
    void quotaManagerWithPollingPicker() {
	RoomPlayersQuotaManager mgr = new RoomPlayersQuotaManager(new PollingQuotaRoomPicker());
	// Each room gets a count of players it can still take: a 2, b 1, full 0.
	mgr.setQuota(new RoomPlayersQuota("a", 2));
	mgr.setQuota(new RoomPlayersQuota("b", 1));
	mgr.setQuota(new RoomPlayersQuota("full", 0));
	// Rooms take turns, and a room leaves the queue when it is full.
	assertEquals("a", mgr.checkAndGetRoomIdQuotaLeft());
	assertEquals("b", mgr.checkAndGetRoomIdQuotaLeft());
	assertEquals("a", mgr.checkAndGetRoomIdQuotaLeft());
	// Trace: a goes 2 to 1, b goes 1 to 0 and leaves the queue, a goes 1 to 0, so no room is left
	// and the call gives null.
	assertNull(mgr.checkAndGetRoomIdQuotaLeft());
	// Returning 2 restores a to 2; returning to an unknown id raises no error.
	mgr.returnQuota("a", 2);
	mgr.returnQuota("unknown");
	assertEquals(2, mgr.queryQuota("a"));
	PlayerRooms inA = new PlayerRooms("p1");
	inA.join("a", 10);
	// The player is already in a and b is still at zero, so no room qualifies.
	assertNull(mgr.checkAndGetRoomIdQuotaLeftForPlayerNotIn(inA));
	// The count-taking overload takes both of a's places in one call, leaving a at zero.
	assertEquals("a", mgr.checkAndGetRoomIdQuotaLeft(2));
	mgr.returnQuota("b");
	assertEquals("b", mgr.checkAndGetRoomIdQuotaLeftForPlayerNotIn(inA, 1));
	mgr.returnQuota("b");
	// After removal b is gone from the picker, and queryQuota on the removed id gives 0.
	mgr.removeQuota("b");
	assertNull(mgr.checkAndGetRoomIdQuotaLeft(1));
	assertEquals(0, mgr.queryQuota("b"));
    }

    @Test
    void quotaManagerWithOldestPriorityPicker() {
	RoomPlayersQuotaManager mgr = new RoomPlayersQuotaManager(new OldestPriorityQuotaRoomPicker());
	mgr.setQuota(new RoomPlayersQuota("old", 1));
	mgr.setQuota(new RoomPlayersQuota("new", 4));
	// A request for 2 skips old, which has only 1, and takes 2 from new, leaving it at 2.
	assertEquals("new", mgr.checkAndGetRoomIdQuotaLeft(2));
	assertEquals(2, mgr.queryQuota("new"));
	// For one place, old, set first, is picked ahead of new.
	assertEquals("old", mgr.checkAndGetRoomIdQuotaLeft());
	assertEquals("new", mgr.checkAndGetRoomIdQuotaLeft());
	PlayerRooms inNew = new PlayerRooms("p1");
	inNew.join("new", 10);
	// old is empty and the player is in new, so both player-aware calls return null.
	assertNull(mgr.checkAndGetRoomIdQuotaLeftForPlayerNotIn(inNew));
	assertNull(mgr.checkAndGetRoomIdQuotaLeftForPlayerNotIn(inNew, 1));
	mgr.returnQuota("old");
	assertEquals("old", mgr.checkAndGetRoomIdQuotaLeftForPlayerNotIn(inNew, 1));
	mgr.removeQuota("new");
	assertNull(mgr.checkAndGetRoomIdQuotaLeft());
    }

    @Test
    void playerRoomsAndRoomIds() {
	PlayerRooms rooms = new PlayerRooms("p1");
	rooms.join("a", 10);
	rooms.join("b", 20);
	// The playing room is the last one joined, together with its join time 20.
	assertEquals("b", rooms.getPlayingRoomId());
	assertEquals(20, rooms.getJoinPlayingRoomTime());
	rooms.leave("a");
	// Leaving a room that is not the playing one, or passing null, keeps b as the playing room.
	rooms.leave(null);
	assertEquals("b", rooms.getPlayingRoomId());
	assertFalse(rooms.hasRoom("a"));
	rooms.leave("b");
	assertNull(rooms.getPlayingRoomId());

	long before = System.currentTimeMillis();
	long id = RoomIdInitValueGenerator.generateInitValue(PlayMode.BIOCHEMICAL);
	// Bits from 44 up hold 3 for BIOCHEMICAL; the low 44 bits hold a value at least the clock read
	// before the call, and 2^44 is about 1.76e13, enough room for millisecond times.
	assertEquals(3, id >> 44);
	assertTrue((id & ((1L << 44) - 1)) >= before);
    }
}
