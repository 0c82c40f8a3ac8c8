/*
 * Tests PVE room handling with in-test player, room and playing-room classes and in-memory
 * repositories. It covers room creation, player joins and quits, per-room player quotas chosen
 * through a named picker, and the room and player state steps that track game server requests. The
 * same repositories back PVERoomProcesses and the mode-based, free-join and no-join processes, so
 * a room made by one is visible through procs. Kit plays every factory and generator role: quotas
 * are capacity minus current players, rooms are named room1, room2 and so on, and a match unit's
 * id is the list of its player ids.
 */
package com.mimetia.dml;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.mimetia.dml.MatchTest.Pool;
import com.mimetia.dml.MatchTest.Unit;
import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.gameserver.proc.GameServerModeProcesses;
import com.mimetia.dml.gameserver.repo.GameServerModeRepository;
import com.mimetia.dml.matchnext.repo.MatchPoolRepository;
import com.mimetia.dml.matchorganization.aggr.GameServerModePVERoomFactory;
import com.mimetia.dml.matchorganization.aggr.MatchUnitPlayerGenerator;
import com.mimetia.dml.matchorganization.aggr.MatchUnitRoomCreaterFactory;
import com.mimetia.dml.matchorganization.proc.GameServerModePVERoomProcesses;
import com.mimetia.dml.matchorganization.proc.PVEFreeJoinRoomProcesses;
import com.mimetia.dml.matchorganization.proc.PVENoJoinRoomProcesses;
import com.mimetia.dml.matchorganization.proc.TakePlayersInPoolAndJoinOrCreateRoomResult;
import com.mimetia.dml.matchorganization.repo.*;
import com.mimetia.dml.next.id.IdGenerator;
import com.mimetia.dml.roomsnext.aggr.*;
import com.mimetia.dml.roomsnext.proc.PVERoomProcesses;
import com.mimetia.dml.roomsnext.repo.*;

class PVERoomTest {

    record Mode(Object getId) implements GameServerMode {}

    record Params(int capacity) implements PVERoomCreateParameters {}

    /**
     * A player starts in BornPlayerState, from which the processes move it through request,
     * waiting and started.
     */
    static class P implements Player {
	final Long id;
	PlayerState state = new BornPlayerState();
	P(long id) { this.id = id; }
	public Long getGlobalId() { return id; }
	public PlayerState getState() { return state; }
	public void setState(PlayerState state) { this.state = state; }
    }

    /**
     * A room starts in BornRoomState; capacity is read by Kit's quota methods, and hgaType keeps
     * what the creating processes set.
     */
    static class Room implements PVERoom<Player> {
	Object id;
	final int capacity;
	final PlayersContainer<Player> players = new PlayersContainer<>();
	RoomState state = new BornRoomState();
	int hgaType;
	Room(int capacity) { this.capacity = capacity; }
	public Object getId() { return id; }
	public void setId(Object id) { this.id = id; }
	public PlayersContainer<Player> getPlayersContainer() { return players; }
	public RoomState getState() { return state; }
	public void setState(RoomState state) { this.state = state; }
	public boolean invade() { return false; }
	public void setCreateTime(long createTime) {}
	public void setHgaType(int hgaType) { this.hgaType = hgaType; }
    }

    /**
     * Links one player to the room it plays in; stored by player id, so queryRoomPlaying finds a
     * player's room and finishing or quitting removes the link.
     */
    static class Playing implements PlayingRoom {
	Object playerId, roomId;
	public Object getPlayerId() { return playerId; }
	public void setPlayerId(Object playerId) { this.playerId = playerId; }
	public Object getRoomId() { return roomId; }
	public void setRoomId(Object roomId) { this.roomId = roomId; }
    }

    /** The caller's factories and generators; a match unit's id is the list of its player ids. */
    static class Kit implements PVERoomPlayersQuotaGenerator<Room>, PlayingRoomFactory<Playing>, GameServerModePVERoomFactory<Mode, Params, Room>,
	    IdGenerator<Object>, MatchUnitPlayerGenerator<Unit, P>, MatchUnitRoomCreaterFactory<Unit, Params> {
	/**
	 * Room id counter; the first generated id is room1.
	 */
	int lastId;
	/**
	 * Quota left is capacity minus current players: room r1 of 4 with one player has 3 left, so
	 * picking for 4 fails after the join while 3 succeeds.
	 */
	public RoomPlayersQuota generateRoomPlayersQuota(Room room) { return new RoomPlayersQuota(room.getId(), room.capacity - room.players.countPlayers()); }
	public void updateRoomPlayersQuota(RoomPlayersQuota quota, Room room) { quota.setQuotaLeft(room.capacity - room.players.countPlayers()); }
	public Playing createPlayingRoom(Object... params) { return new Playing(); }
	public Room createPVERoom(Mode mode, Params params) { return new Room(params.capacity()); }
	public Object generateId() { return "room" + ++lastId; }
	@SuppressWarnings("unchecked")
	public Set<Object> getPlayerIds(Unit unit) { return Set.copyOf((List<Object>) unit.getId()); }
	public List<P> generatePlayers(Unit unit) { return getPlayerIds(unit).stream().map(id -> new P((Long) id)).collect(Collectors.toList()); }
	public int countPlayers(Unit unit) { return getPlayerIds(unit).size(); }
	public int getHgaType(Unit unit) { return 15008; }
	/**
	 * Every unit asks for a room of capacity 4, and every room gets hga type 15008, which the
	 * free-join test asserts.
	 */
	public Params createRoomCreater(Unit unit) { return new Params(4); }
    }

    final Kit kit = new Kit();
    final PVERoomRepository<PVERoom<Player>, Object> rooms = MemRepo.of(PVERoomRepository.class, Room::getId);
    final RoomPlayersQuotaRepository<Object> quotas = MemRepo.of(RoomPlayersQuotaRepository.class, RoomPlayersQuota::getRoomId);
    final RoomPlayersQuotaPickerRepository<RoomPlayersQuotaPicker, Object> pickers = MemRepo.of(RoomPlayersQuotaPickerRepository.class,
	    RoomPlayersQuotaPicker::getId);
    final PlayingRoomRepository<Playing, Object> playings = MemRepo.of(PlayingRoomRepository.class, Playing::getPlayerId);
    /**
     * One state updater serves every room; the lifecycle test shows it advances one step per call.
     */
    final GameServerActionPVERoomStateUpdaterRepository<?> updaters = MemRepo.single(GameServerActionPVERoomStateUpdaterRepository.class,
	    new OneByOneGameServerActionPVERoomStateUpdater());
    final GameServerModeRepository<Mode, Object> modes = MemRepo.of(GameServerModeRepository.class, Mode::getId);
    final PVERoomProcesses procs = new PVERoomProcesses().init(rooms, updaters, quotas, MemRepo.single(PVERoomPlayersQuotaGeneratorRepository.class, kit),
	    pickers, playings, MemRepo.single(PlayingRoomFactoryRepository.class, kit));

    /**
     * Collects the state classes of all the room's players; a one-element set means every player
     * is in that state.
     */
    static Set<Class<?>> states(PVERoom<Player> room) {
	return room.getPlayersContainer().getAllPlayers().stream().map(p -> p.getState().getClass()).collect(Collectors.toSet());
    }

    @Test
    void roomLifecycleWithQuotasAndGameServerSteps() {
	Room room = new Room(4);
	room.setId("r1");
	// Picker m1 is independent of the room; a quota reaches it only through the updateQuotaPicker
	// calls.
	procs.createRoom(room);
	procs.createRoomPlayersQuotaPicker("m1", new OldestPriorityRoomPlayersQuotaPicker());
	// A quota created twice is removed at once below.
	procs.updateQuotaPickerByCreateQuota("m1", procs.createRoomPlayersQuota(room));
	procs.updateQuotaPickerByCreateQuota("m1", procs.createRoomPlayersQuota(room));
	// With 4 free places, picking for 4 finds r1 and 5 exceeds the quota; the call with 2 and the
	// unknown picker give null.
	assertEquals("r1", procs.pickRoomIdWithQuota("m1", 4, 1, rooms));
	assertNull(procs.pickRoomIdWithQuota("m1", 5, 1, rooms));
	assertNull(procs.pickRoomIdWithQuota("m1", 1, 2, rooms));
	assertNull(procs.pickRoomIdWithQuota("none", 1, 1, rooms));

	// playerJoin adds the player, records its playing link and returns the room; an unknown room
	// gives null.
	assertSame(room, procs.playerJoin("r1", new P(1), "props"));
	assertNull(procs.playerJoin("none", new P(2)));
	assertSame(room, procs.queryRoomPlaying(1L));
	procs.updateQuotaPickerByUpdateQuota("m1", procs.updateRoomPlayersQuota(room));
	assertNull(procs.pickRoomIdWithQuota("m1", 4, 1, rooms));
	assertEquals("r1", procs.pickRoomIdWithQuota("m1", 3, 1, rooms));

	// Born, then asked to create, then waiting, then started with its players.
	procs.updateStateToRequestGameServerAction("r1");
	assertTrue(room.state instanceof RequestToCreateGameServerRoomRoomState);
	assertEquals(Set.of(RequestToJoinGameServerRoomPlayerState.class), states(room));
	procs.updateStateToRequestGameServerAction("r1");
	assertTrue(room.state instanceof WaitingCreateGameServerRoomRoomState);
	procs.updateStateAfterGameServerAction("r1");
	assertTrue(room.state instanceof StartedRoomState);
	assertEquals(Set.of(StartedPlayerState.class), states(room));
	// A newcomer to a started room is asked to join, waits, then starts.
	procs.playerJoin("r1", new P(2));
	procs.updateStateToRequestGameServerAction("r1");
	assertTrue(room.players.getPlayer(2L).getState() instanceof RequestToJoinGameServerRoomPlayerState);
	procs.updateStateToRequestGameServerAction("r1");
	assertTrue(room.players.getPlayer(2L).getState() instanceof WaitingJoinGameServerRoomPlayerState);
	// Further request steps leave a waiting player waiting until the after-action step starts it.
	procs.updateStateToRequestGameServerAction("r1");
	assertTrue(room.players.getPlayer(2L).getState() instanceof WaitingJoinGameServerRoomPlayerState);
	procs.updateStateAfterGameServerAction("r1");
	assertEquals(Set.of(StartedPlayerState.class), states(room));
	assertNull(procs.updateStateToRequestGameServerAction("none"));

	// Quitting a player not in the room gives null; quitting player 2 removes its playing link.
	assertNull(procs.playerQuit("r1", 9L));
	assertSame(room, procs.playerQuit("r1", 2L));
	assertNull(procs.queryRoomPlaying(2L));
	// Removing player 1's link with a room id other than r1 leaves the link in place.
	procs.removePlayingRoom(1L, "other");
	assertSame(room, procs.queryRoomPlaying(1L));
	// roomFinished clears the remaining players' links and returns the room once; a second call
	// gives null.
	assertSame(room, procs.roomFinished("r1"));
	assertNull(procs.queryRoomPlaying(1L));
	assertNull(procs.roomFinished("r1"));
	// Once the quota is removed, the picker finds nothing and updating the quota gives null.
	procs.updateQuotaPickerByRemoveQuota("m1", procs.removeRoomPlayersQuota(room));
	assertNull(procs.pickRoomIdWithQuota("m1", 1, 1, rooms));
	assertNull(procs.updateRoomPlayersQuota(room));
    }

    @Test
    void gameServerModesMakeRooms() {
	// The mode must be stored before rooms can be made for it; an unknown mode gives null and
	// stores no room, so only room1 exists.
	new GameServerModeProcesses().init(modes).createGameServerMode(new Mode("m1"));
	GameServerModePVERoomProcesses modeRooms = new GameServerModePVERoomProcesses().init(modes, rooms,
		MemRepo.single(RoomIdGeneratorRepository.class, kit), MemRepo.single(GameServerModePVERoomFactoryRepository.class, kit));
	Room room = modeRooms.createRoom("m1", new Params(3));
	assertEquals("room1", room.getId());
	assertEquals(3, room.capacity);
	assertSame(room, rooms.copyFromRepository("room1"));
	assertNull(modeRooms.createRoom("none", new Params(3)));
	assertEquals(1, MemRepo.map(rooms).size());
    }

    @Test
    void freeJoinFillsRoomsFromThePool() {
	modes.putToRepository(new Mode("m1"));
	MatchPoolRepository<Pool, Object> pools = MemRepo.of(MatchPoolRepository.class, Pool::getId);
	PVEFreeJoinRoomProcesses free = new PVEFreeJoinRoomProcesses().init(rooms, updaters, quotas,
		MemRepo.single(PVERoomPlayersQuotaGeneratorRepository.class, kit), pickers, playings, MemRepo.single(PlayingRoomFactoryRepository.class, kit),
		pools, modes, MemRepo.single(MatchUnitPlayerGeneratorRepository.class, kit), MemRepo.single(GameServerModePVERoomFactoryRepository.class, kit),
		MemRepo.single(RoomIdGeneratorRepository.class, kit), MemRepo.single(MatchUnitRoomCreaterFactoryRepository.class, kit));
	// Registers picker and pool under mode m1; joined units wait in the pool until
	// takePlayersInPoolAndJoinOrCreateRoom.
	free.prepareForOneGameServerMode("m1", new OldestPriorityRoomPlayersQuotaPicker(), new Pool());
	assertNotNull(free.joinToMatch("m1", new Unit(List.of(1L, 2L))));
	free.joinToMatch("m1", new Unit(List.of(3L)));
	assertNull(free.joinToMatch("none", new Unit(List.of(9L))));

	// Three players from two units fit one new room of capacity 4; after the room is started its
	// quota is 4 - 3 = 1.
	TakePlayersInPoolAndJoinOrCreateRoomResult rslt = free.takePlayersInPoolAndJoinOrCreateRoom("m1");
	assertEquals(Set.of(1L, 2L, 3L), rslt.getPlayerIds());
	assertEquals(Set.of("room1"), rslt.getRoomIds());
	Room room = (Room) rslt.getRooms().get(0);
	assertEquals(15008, room.hgaType);
	assertTrue(room.state instanceof RequestToCreateGameServerRoomRoomState);
	assertSame(room, free.receiveGameServerAction("room1"));
	assertTrue(room.state instanceof StartedRoomState);
	assertEquals(1, quotas.takeFromRepository("room1").getQuotaLeft());

	// A player already in the room takes its unit to a new room; another fills the last place.
	assertSame(room, procs.queryRoomPlaying(1L));
	free.joinToMatch("m1", new Unit(List.of(1L)));
	assertNull(procs.queryRoomPlaying(1L));
	free.joinToMatch("m1", new Unit(List.of(4L)));
	// After this take, room1 holds its capacity of 4 with no quota left, and room2 is created for
	// the other unit.
	rslt = free.takePlayersInPoolAndJoinOrCreateRoom("m1");
	assertEquals(Set.of("room1", "room2"), rslt.getRoomIds());
	assertEquals(4, room.players.countPlayers());
	assertEquals(0, quotas.takeFromRepository("room1").getQuotaLeft());
	assertNull(free.takePlayersInPoolAndJoinOrCreateRoom("none"));

	// Quitting player 4 frees one place in room1. Finishing room1 drops its quota from picker m1,
	// leaving room2, with 4 - 1 = 3 free places, as the pick.
	assertSame(room, free.playerQuit("room1", 4L, "m1"));
	assertEquals("room1", procs.pickRoomIdWithQuota("m1", 1, 1, rooms));
	assertSame(room, free.roomFinished("room1", "m1"));
	assertNull(procs.pickRoomIdWithQuota("m1", 4, 1, rooms));
	assertEquals("room2", procs.pickRoomIdWithQuota("m1", 3, 1, rooms));

	// A pool whose mode is unknown makes no room and keeps its unit.
	free.prepareForOneGameServerMode("m2", new OldestPriorityRoomPlayersQuotaPicker(), new Pool());
	free.joinToMatch("m2", new Unit(List.of(8L)));
	assertTrue(free.takePlayersInPoolAndJoinOrCreateRoom("m2").getRoomIds().isEmpty());
	// The unit is still in m2's pool, so takeAll returns it.
	assertEquals(1, pools.takeFromRepository("m2").getUnitsContainer().takeAll().size());
    }

    @Test
    void noJoinRoomsAreMadeForAWholeGroup() {
	modes.putToRepository(new Mode("m1"));
	PVENoJoinRoomProcesses noJoin = new PVENoJoinRoomProcesses().init(modes, MemRepo.single(GameServerModePVERoomFactoryRepository.class, kit),
		MemRepo.single(RoomIdGeneratorRepository.class, kit), rooms, updaters, playings, MemRepo.single(PlayingRoomFactoryRepository.class, kit));
	// No-join creation places the whole player list at once and requests game server creation;
	// each player gets a playing link, visible through procs because both share playings.
	Room room = noJoin.createRoom("m1", new Params(2), List.of(new P(5), new P(6)));
	assertEquals(2, room.players.countPlayers());
	assertTrue(room.state instanceof RequestToCreateGameServerRoomRoomState);
	assertSame(room, procs.queryRoomPlaying(6L));
	assertNull(noJoin.createRoom("none", new Params(2), List.of(new P(7))));
	noJoin.receiveGameServerAction(room.getId());
	assertEquals(Set.of(StartedPlayerState.class), states(room));
	// Quit and finish also take the mode id; finishing clears the remaining player's link.
	assertSame(room, noJoin.playerQuit(room.getId(), 5L, "m1"));
	assertSame(room, noJoin.roomFinished(room.getId(), "m1"));
	assertNull(procs.queryRoomPlaying(6L));
    }
}
