/*
 * Creates a PVE room for a game server mode. It looks the mode up by id and has the factory build
 * a room from the mode and the given parameters. It then assigns an id from the room id generator
 * and hands the room to PVERoomProcesses. init must run first, since it supplies all four
 * repositories.
 */
package com.mimetia.dml.matchorganization.proc;

import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.gameserver.repo.GameServerModeRepository;
import com.mimetia.dml.matchorganization.aggr.GameServerModePVERoomFactory;
import com.mimetia.dml.matchorganization.repo.GameServerModePVERoomFactoryRepository;
import com.mimetia.dml.next.id.IdGenerator;
import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.PVERoomCreateParameters;
import com.mimetia.dml.roomsnext.aggr.Player;
import com.mimetia.dml.roomsnext.proc.PVERoomProcesses;
import com.mimetia.dml.roomsnext.repo.PVERoomRepository;
import com.mimetia.dml.roomsnext.repo.RoomIdGeneratorRepository;

public class GameServerModePVERoomProcesses {

	private GameServerModeRepository<GameServerMode, Object> gameServerModeRepository;

	private PVERoomProcesses pveRoomProcesses;

	private GameServerModePVERoomFactoryRepository<GameServerModePVERoomFactory<GameServerMode, PVERoomCreateParameters, PVERoom<Player>>> gameServerModePVERoomFactoryRepository;
	
	private RoomIdGeneratorRepository<IdGenerator<Object>> roomIdGeneratorRepository;

	@SuppressWarnings("unchecked")
	public GameServerModePVERoomProcesses init(GameServerModeRepository<?, ?> gameServerModeRepository,
			PVERoomRepository<?, ?> pveRoomRepository, RoomIdGeneratorRepository<?> roomIdGeneratorRepository,
			GameServerModePVERoomFactoryRepository<?> gameServerModePVERoomFactoryRepository) {

		this.gameServerModeRepository = (GameServerModeRepository<GameServerMode, Object>) gameServerModeRepository;

		// Only the room repository is given to PVERoomProcesses; this class calls nothing on it
		// but createRoom.
		this.pveRoomProcesses = new PVERoomProcesses().init(pveRoomRepository, null, null, null, null, null, null);

		this.roomIdGeneratorRepository = (RoomIdGeneratorRepository<IdGenerator<Object>>)roomIdGeneratorRepository;
		
		this.gameServerModePVERoomFactoryRepository = (GameServerModePVERoomFactoryRepository<GameServerModePVERoomFactory<GameServerMode, PVERoomCreateParameters, PVERoom<Player>>>) gameServerModePVERoomFactoryRepository;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <E extends PVERoom<?>> E createRoom(Object gameServerModeId, PVERoomCreateParameters roomCreateParameters) {

		// 获取游戏模式
		GameServerMode gameServerMode = this.gameServerModeRepository.copyFromRepository(gameServerModeId);
		// An unknown mode id stops here, before the factory or the id generator is used, so no id
		// is generated.
		if (null == gameServerMode) {
			return null;
		}

		// 创建房间
		GameServerModePVERoomFactory<GameServerMode, PVERoomCreateParameters, PVERoom<Player>> gameServerModePVERoomFactory = this.gameServerModePVERoomFactoryRepository
				.copyFromRepository();
		PVERoom<Player> room = gameServerModePVERoomFactory.createPVERoom(gameServerMode, roomCreateParameters);
		
		IdGenerator<Object> roomIdGenerator = this.roomIdGeneratorRepository.takeFromRepository();
		// The id is set before the room is passed to PVERoomProcesses.createRoom, so that call
		// already sees it.
		room.setId(roomIdGenerator.generateId());

		// 创建房间
		this.pveRoomProcesses.createRoom(room);

		// Unchecked cast: the caller picks E, and a mismatch shows up only as a ClassCastException
		// where the caller uses the value.
		return (E) room;
	}

}
