/*
 * Creates a PVE room directly for a group of players that is already complete, then drives its
 * game server action states, with no match pool involved. No quota, quota generator or picker
 * repository reaches PVERoomProcesses. Unlike in PVEFreeJoinRoomProcesses, no method here touches
 * quotas. init must run before any other call.
 */
package com.mimetia.dml.matchorganization.proc;

import com.mimetia.dml.gameserver.repo.GameServerModeRepository;
import com.mimetia.dml.matchorganization.repo.GameServerModePVERoomFactoryRepository;
import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.PVERoomCreateParameters;
import com.mimetia.dml.roomsnext.aggr.Player;
import com.mimetia.dml.roomsnext.proc.PVERoomProcesses;
import com.mimetia.dml.roomsnext.repo.GameServerActionPVERoomStateUpdaterRepository;
import com.mimetia.dml.roomsnext.repo.PVERoomRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomFactoryRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomRepository;
import com.mimetia.dml.roomsnext.repo.RoomIdGeneratorRepository;

import java.util.List;

/**
 * 不要预先存在统一预备池来已凑够一组的玩家，一经凑够就创建房间的调度
 */
public class PVENoJoinRoomProcesses {

	private PVERoomProcesses pveRoomProcesses;

	private GameServerModePVERoomProcesses gameServerModePVERoomProcesses;

	public PVENoJoinRoomProcesses init(GameServerModeRepository<?, ?> gameServerModeRepository,
			GameServerModePVERoomFactoryRepository<?> gameServerModePVERoomFactoryRepository,
			RoomIdGeneratorRepository<?> roomIdGeneratorRepository, PVERoomRepository<?, ?> pveRoomRepository,
			GameServerActionPVERoomStateUpdaterRepository<?> pveRoomStateUpdaterRepository,
			PlayingRoomRepository<?, ?> playingRoomRepository,
			PlayingRoomFactoryRepository<?> playingRoomFactoryRepository) {

		// The quota, quota generator and picker repositories are passed as null; the room state
		// and playing-room repositories are supplied.
		this.pveRoomProcesses = new PVERoomProcesses().init(pveRoomRepository, pveRoomStateUpdaterRepository, null, null,
				null, playingRoomRepository, playingRoomFactoryRepository);

		// It shares the same pveRoomRepository object with pveRoomProcesses.
		this.gameServerModePVERoomProcesses = new GameServerModePVERoomProcesses().init(gameServerModeRepository,
				pveRoomRepository, roomIdGeneratorRepository, gameServerModePVERoomFactoryRepository);

		return this;
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E createRoom(Object gameServerModeId, PVERoomCreateParameters roomCreateParameters,
			List<Player> players, Object... properties) {

		PVERoom<?> room = this.gameServerModePVERoomProcesses.createRoom(gameServerModeId, roomCreateParameters);
		// GameServerModePVERoomProcesses returns null for an unknown mode id, which ends the call
		// before any player joins.
		if (null == room) {
			System.out.println("PVERoom<?> room = gameServerModePVERoomProcesses.createRoom(gameServerModeId, roomCreateParameters); 20221216 no room");
			return null;
		}

		for (Player player : players) {
			// Each join goes by room id, and room is replaced with whatever playerJoin returns.
			room = this.pveRoomProcesses.playerJoin(room.getId(), player, properties);
		}

		// The state changes only after every player has joined; an empty list moves the new room
		// straight into this state.
		room = this.pveRoomProcesses.updateStateToRequestGameServerAction(room.getId());

		return (E) room;
	}

	public <E extends PVERoom<?>> E receiveGameServerAction(Object roomId) {
		// 收到游戏服的action调用了，可以接着下一个action了
		this.pveRoomProcesses.updateStateAfterGameServerAction(roomId);

		// Uses the same two steps as PVEFreeJoinRoomProcesses: mark the pending action done, then
		// request the next one and return that room.
		return this.pveRoomProcesses.updateStateToRequestGameServerAction(roomId);
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E playerQuit(Object roomId, Object playerId, Object gameServerModeId) {

		// Only the quit is recorded; no quota is recomputed here.
		PVERoom<Player> room = this.pveRoomProcesses.playerQuit(roomId, playerId);

		return (E) room;
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E roomFinished(Object roomId, Object gameServerModeId) {

		// The finished room is returned as is, with no quota removal.
		PVERoom<Player> room = this.pveRoomProcesses.roomFinished(roomId);

		return (E) room;
	}
}
