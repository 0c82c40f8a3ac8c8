/*
 * Runs PVE matchmaking in which units may join rooms that already exist. Units queue in a match
 * pool per game server mode. takePlayersInPoolAndJoinOrCreateRoom takes the queued units and puts
 * each one in a room chosen through the quota picker, or in a new room. It then moves every room
 * it touched into the request-game-server-action state. Quotas are recomputed after each join and
 * quit and removed when a room finishes, so the picker holds each room's current quota.
 * prepareForOneGameServerMode must run for a mode before units can join or be taken for it.
 */
package com.mimetia.dml.matchorganization.proc;

import com.mimetia.dml.gameserver.repo.GameServerModeRepository;
import com.mimetia.dml.items.RaceTypeEnum;
import com.mimetia.dml.matchnext.aggr.MatchPool;
import com.mimetia.dml.matchnext.aggr.MatchUnit;
import com.mimetia.dml.matchnext.proc.MatchProcesses;
import com.mimetia.dml.matchnext.repo.MatchPoolRepository;
import com.mimetia.dml.matchorganization.aggr.MatchUnitPlayerGenerator;
import com.mimetia.dml.matchorganization.aggr.MatchUnitRoomCreaterFactory;
import com.mimetia.dml.matchorganization.repo.GameServerModePVERoomFactoryRepository;
import com.mimetia.dml.matchorganization.repo.MatchUnitPlayerGeneratorRepository;
import com.mimetia.dml.matchorganization.repo.MatchUnitRoomCreaterFactoryRepository;
import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.PVERoomCreateParameters;
import com.mimetia.dml.roomsnext.aggr.Player;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuota;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuotaPicker;
import com.mimetia.dml.roomsnext.proc.PVERoomProcesses;
import com.mimetia.dml.roomsnext.repo.GameServerActionPVERoomStateUpdaterRepository;
import com.mimetia.dml.roomsnext.repo.PVERoomPlayersQuotaGeneratorRepository;
import com.mimetia.dml.roomsnext.repo.PVERoomRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomFactoryRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomRepository;
import com.mimetia.dml.roomsnext.repo.RoomIdGeneratorRepository;
import com.mimetia.dml.roomsnext.repo.RoomPlayersQuotaPickerRepository;
import com.mimetia.dml.roomsnext.repo.RoomPlayersQuotaRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PVEFreeJoinRoomProcesses {

	private PVERoomProcesses pveRoomProcesses;

	private MatchProcesses matchProcesses;

	private GameServerModePVERoomProcesses gameServerModePVERoomProcesses;

	private MatchUnitPlayerGeneratorRepository<MatchUnitPlayerGenerator<MatchUnit, Player>> matchUnitPlayerGeneratorRepository;

	private MatchPoolRepository<MatchPool<MatchUnit>, Object> matchPoolRepository;

	private PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository;

	private MatchUnitRoomCreaterFactoryRepository<MatchUnitRoomCreaterFactory<MatchUnit, PVERoomCreateParameters>> matchUnitRoomCreaterFactoryRepository;

	@SuppressWarnings("unchecked")
	public PVEFreeJoinRoomProcesses init(
			PVERoomRepository<?, ?> pveRoomRepository,
			GameServerActionPVERoomStateUpdaterRepository<?> pveRoomStateUpdaterRepository,
			RoomPlayersQuotaRepository<?> roomPlayersQuotaRepository,
			PVERoomPlayersQuotaGeneratorRepository<?> pveRoomPlayersQuotaGeneratorRepository,
			RoomPlayersQuotaPickerRepository<?, ?> roomPlayersQuotaPickerRepository,
			PlayingRoomRepository<?, ?> playingRoomRepository,
			PlayingRoomFactoryRepository<?> playingRoomFactoryRepository,
			MatchPoolRepository<?, ?> matchPoolRepository,
			GameServerModeRepository<?, ?> gameServerModeRepository,
			MatchUnitPlayerGeneratorRepository<?> matchUnitPlayerGeneratorRepository,
			GameServerModePVERoomFactoryRepository<?> gameServerModePVERoomFactoryRepository,
			RoomIdGeneratorRepository<?> roomIdGeneratorRepository,
			MatchUnitRoomCreaterFactoryRepository<?> matchUnitRoomCreaterFactoryRepository) {

		// This instance gets every room and quota repository and handles joins, quotas and state
		// changes for this class.
		this.pveRoomProcesses = new PVERoomProcesses().init(pveRoomRepository, pveRoomStateUpdaterRepository, roomPlayersQuotaRepository,
				pveRoomPlayersQuotaGeneratorRepository, roomPlayersQuotaPickerRepository, playingRoomRepository,
				playingRoomFactoryRepository);

		// Only the pool repository is supplied; this class calls createMatchPool and
		// addToMatchPool on it, never match.
		this.matchProcesses = new MatchProcesses().init(matchPoolRepository, null);

		// It receives the same pveRoomRepository object as pveRoomProcesses and this class's own
		// field.
		this.gameServerModePVERoomProcesses = new GameServerModePVERoomProcesses().init(gameServerModeRepository, pveRoomRepository, roomIdGeneratorRepository,
				gameServerModePVERoomFactoryRepository);
		
		this.matchUnitPlayerGeneratorRepository = (MatchUnitPlayerGeneratorRepository<MatchUnitPlayerGenerator<MatchUnit, Player>>) matchUnitPlayerGeneratorRepository;
		this.matchPoolRepository = (MatchPoolRepository<MatchPool<MatchUnit>, Object>)matchPoolRepository;
		this.pveRoomRepository = (PVERoomRepository<PVERoom<Player>, Object>)pveRoomRepository;
		this.matchUnitRoomCreaterFactoryRepository = (MatchUnitRoomCreaterFactoryRepository<MatchUnitRoomCreaterFactory<MatchUnit, PVERoomCreateParameters>>)matchUnitRoomCreaterFactoryRepository;
		return this;
	}

	/**
	 * Registers the quota picker and the match pool under the game server mode id. The pool
	 * lookups in joinToMatch and takePlayersInPoolAndJoinOrCreateRoom use this same id and return
	 * null when they find no pool.
	 */
	public void prepareForOneGameServerMode(Object gameServerModeId, RoomPlayersQuotaPicker roomPlayersQuotaPicker,
			MatchPool<?> matchPool) {
		this.pveRoomProcesses.createRoomPlayersQuotaPicker(gameServerModeId, roomPlayersQuotaPicker);

		this.matchProcesses.createMatchPool(gameServerModeId, matchPool);
	}

	@SuppressWarnings("unchecked")
	public <E extends MatchPool<?>> E joinToMatch(Object gameServerModeId, MatchUnit matchUnit) {

		// The unit is queued first; a null pool means no pool exists for this mode id, and nothing
		// else is done.
		E pool = (E) this.matchProcesses.addToMatchPool(gameServerModeId, matchUnit);
		if (null == pool) {
			return null;
		}

		MatchUnitPlayerGenerator<MatchUnit, Player> matchUnitPlayerGenerator = this.matchUnitPlayerGeneratorRepository.copyFromRepository();
		
		// This runs only after the unit is in a pool, so a unit with no pool leaves the players'
		// playing-room records untouched.
		for (Object playerId : matchUnitPlayerGenerator.getPlayerIds(matchUnit)) {
			this.pveRoomProcesses.removePlayingRoom(playerId);
		}

		return pool;
	}

	@SuppressWarnings("unchecked")
	public TakePlayersInPoolAndJoinOrCreateRoomResult takePlayersInPoolAndJoinOrCreateRoom(Object gameServerModeId,
			Object... properties) {

		MatchPool<MatchUnit> matchPool = matchPoolRepository.takeFromRepository(gameServerModeId);

		// A missing pool gives null rather than an empty result.
		if (null == matchPool) {
			return null;
		}

		TakePlayersInPoolAndJoinOrCreateRoomResult rslt = new TakePlayersInPoolAndJoinOrCreateRoomResult();

		Set<Object> playerIds = new HashSet<Object>();
		List<PVERoom<Player>> rooms = new ArrayList<PVERoom<Player>>();

		// The result holds the live set and list, so entries added below show up in it without
		// further setter calls.
		rslt.setPlayerIds(playerIds);
		rslt.setRooms(rooms);

		// 从配对池中取出
		List<MatchUnit> allUnits = matchPool.getUnitsContainer().takeAll();

		// One generator copy is fetched and reused for every unit in this pass.
		MatchUnitPlayerGenerator<MatchUnit, Player> matchUnitPlayerGenerator = this.matchUnitPlayerGeneratorRepository.copyFromRepository();

		// A set is used so that a room receiving several units is recorded, and later
		// state-updated, only once.
		Set<Object> roomIds = new HashSet<Object>();

		rslt.setRoomIds(roomIds);

		// 针对每个配对单元，加入到某个房间，如果没有合适的房间，就新创建房间
		for (MatchUnit unit : allUnits) {

			// 房间id
			Object roomId = null;
			// The unit's hga type and player count choose a room through the quota picker; a null
			// id means no room fits, and a new one is created below.
			int type = matchUnitPlayerGenerator.getHgaType(unit);
			// 获取合适的room
			roomId = this.pveRoomProcesses.pickRoomIdWithQuota(gameServerModeId, matchUnitPlayerGenerator.countPlayers(unit), type,
					this.pveRoomRepository);

			PVERoom<Player> room = null;
			if (null != roomId) {

				room = this.pveRoomRepository.takeFromRepository(roomId);

				// 房间并不存在
				if (null == room) {
					// The picker pointed at a room the repository does not return, so that room's
					// quota is dropped from the picker and the unit falls through to creating a
					// new room.
					this.pveRoomProcesses.updateQuotaPickerByRemoveQuota(gameServerModeId, roomId);
					roomId = null;
				}
				// 房间存在，可以加入
				else {
					// Players are generated here; if a duplicate is found, the create branch below
					// generates them again.
					List<Player> players = matchUnitPlayerGenerator.generatePlayers(unit);

					boolean noPlayerInRoom = true;

					// 先检查房间内没有玩家
					for (Player player : players) {
						// All players are checked by global id before any of them joins, so a unit
						// is never split. For example, with a unit of A and B and a room already
						// holding B, both A and B go to a new room.
						if (room.getPlayersContainer().hasPlayer(player.getGlobalId())) {
							noPlayerInRoom = false;
							roomId = null;// 如果玩家已经在房间内，则不加入房间，转为后面新建房间
							break;
						}
					}

					// 然后加入
					if (noPlayerInRoom) {
						for (Player joinPlayer : players) {
							// Each join also pushes the room's updated quota to the picker, so
							// later units in this loop are picked against it.
							playerJoinRoom(gameServerModeId, room, joinPlayer, properties);
							playerIds.add(joinPlayer.getGlobalId());
						}
					}

				}

			}

			// 没有合适房间，则需要新建房间
			if (null == roomId) {

				// createRoom also registers the new room's quota with the picker, so later units
				// in this same pass can be picked into it.
				room = createRoom(gameServerModeId, unit);

				// An unknown mode gives no room, and the unit goes back to the pool.
				if (null == room) {
					matchPool.getUnitsContainer().addUnit(unit);
					continue;
				}

				// Type 2 also stamps the creation time in epoch milliseconds. Any other type is
				// set only when RaceTypeEnum.contails accepts it; otherwise the room keeps the hga
				// type the factory gave it.
				if (2 == type) {
					room.setHgaType(2);
					room.setCreateTime(System.currentTimeMillis());
				}else if (RaceTypeEnum.contails(type)) {
					room.setHgaType(type);
				}

				// 新创建的房间id
				roomId = room.getId();

				// 加入房间
				for (Player joinPlayer : matchUnitPlayerGenerator.generatePlayers(unit)) {
					this.playerJoinRoom(gameServerModeId, room, joinPlayer, properties);
					playerIds.add(joinPlayer.getGlobalId());
				}
			}

			// 添加到roomIds
			roomIds.add(roomId);
		}

		// 发送指令给游戏服前更新房间状态
		for (Object roomId : roomIds) {

			// State changes only after every unit has been placed, once per room. A null return
			// skips that room, so rooms can hold fewer entries than roomIds.
			PVERoom<Player> room = this.pveRoomProcesses.updateStateToRequestGameServerAction(roomId);

			if (null == room) {
				continue;
			}
			rooms.add(room);
		}

		return rslt;
	}

	/**
	 * Turns the unit into creation parameters and creates the room for the mode. It then creates
	 * the room's quota and registers it with the picker. A null room returns before any quota
	 * exists.
	 */
	private PVERoom<Player> createRoom(Object gameServerModeId, MatchUnit forMatchUnit) {

		// 配对单元转房间参数
		MatchUnitRoomCreaterFactory<MatchUnit, PVERoomCreateParameters> matchUnitRoomCreaterFactory = this.matchUnitRoomCreaterFactoryRepository
				.copyFromRepository();

		PVERoom<Player> room = gameServerModePVERoomProcesses.createRoom(gameServerModeId, 
				matchUnitRoomCreaterFactory.createRoomCreater(forMatchUnit));
		
		if(null == room) {
			return null;
		}

		// 创建房间配额
		RoomPlayersQuota quota = this.pveRoomProcesses.createRoomPlayersQuota(room);
		this.pveRoomProcesses.updateQuotaPickerByCreateQuota(gameServerModeId, quota);

		return room;
	}

	/**
	 * The join goes by room id. The quota is recomputed from the room only afterwards, so the
	 * value pushed to the picker reflects this join.
	 */
	private void playerJoinRoom(Object gameServerModeId, PVERoom<Player> room, Player joinPlayer,
			Object... properties) {

		// 房间加入玩家
		this.pveRoomProcesses.playerJoin(room.getId(), joinPlayer, properties);

		// 更新房间配额
		RoomPlayersQuota quotaAfterJoin = this.pveRoomProcesses.updateRoomPlayersQuota(room);
		this.pveRoomProcesses.updateQuotaPickerByUpdateQuota(gameServerModeId, quotaAfterJoin);
	}

	public <E extends PVERoom<?>> E receiveGameServerAction(Object roomId) {
		// 收到游戏服的action调用了，可以接着下一个action了
		this.pveRoomProcesses.updateStateAfterGameServerAction(roomId);

		// The returned room comes from this request step, not from the preceding update.
		return this.pveRoomProcesses.updateStateToRequestGameServerAction(roomId);
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E playerQuit(Object roomId, Object playerId, Object gameServerModeId) {

		PVERoom<Player> room = this.pveRoomProcesses.playerQuit(roomId, playerId);

		// After the quit, the quota is recomputed and pushed to the picker so the picker holds the
		// room's new quota.
		RoomPlayersQuota quota = this.pveRoomProcesses.updateRoomPlayersQuota(room);

		this.pveRoomProcesses.updateQuotaPickerByUpdateQuota(gameServerModeId, quota);

		return (E) room;
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E roomFinished(Object roomId, Object gameServerModeId) {

		PVERoom<Player> room = this.pveRoomProcesses.roomFinished(roomId);

		// Unlike playerQuit, the quota is removed rather than updated, and the picker is updated
		// with that removed quota.
		RoomPlayersQuota quota = this.pveRoomProcesses.removeRoomPlayersQuota(room);

		this.pveRoomProcesses.updateQuotaPickerByRemoveQuota(gameServerModeId, quota);

		return (E) room;
	}
}
