/*
 * Runs the PVE room lifecycle by combining several repositories: rooms, per-room player quotas,
 * quota pickers, and per-player playing-room records that tie a player's global id to the room
 * they are in. Three helpers have no id of their own: the state updater, the quota generator and
 * the playing-room factory. Each call that needs one fetches it with copyFromRepository(). init
 * must run before any other method, because every field is null until then. The caller sequences
 * the quota and picker steps as separate calls, for example createRoom, then
 * createRoomPlayersQuota, then updateQuotaPickerByCreateQuota with the returned quota. When a
 * fetched room or picker is absent, methods return null or return without change.
 */
package com.mimetia.dml.roomsnext.proc;

import com.mimetia.dml.roomsnext.aggr.GameServerActionPVERoomStateUpdater;
import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.PVERoomPlayersQuotaGenerator;
import com.mimetia.dml.roomsnext.aggr.Player;
import com.mimetia.dml.roomsnext.aggr.PlayersContainer;
import com.mimetia.dml.roomsnext.aggr.PlayingRoom;
import com.mimetia.dml.roomsnext.aggr.PlayingRoomFactory;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuota;
import com.mimetia.dml.roomsnext.aggr.RoomPlayersQuotaPicker;
import com.mimetia.dml.roomsnext.repo.GameServerActionPVERoomStateUpdaterRepository;
import com.mimetia.dml.roomsnext.repo.PVERoomPlayersQuotaGeneratorRepository;
import com.mimetia.dml.roomsnext.repo.PVERoomRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomFactoryRepository;
import com.mimetia.dml.roomsnext.repo.PlayingRoomRepository;
import com.mimetia.dml.roomsnext.repo.RoomPlayersQuotaPickerRepository;
import com.mimetia.dml.roomsnext.repo.RoomPlayersQuotaRepository;

public class PVERoomProcesses {

	/**
	 * Rooms keyed by room id; the Object id type lets callers use any key type.
	 */
	private PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository;
	
	private GameServerActionPVERoomStateUpdaterRepository<GameServerActionPVERoomStateUpdater> pveRoomStateUpdaterRepository;
	
	/**
	 * Quotas are stored per room and looked up or removed by the room's id.
	 */
	private RoomPlayersQuotaRepository<Object> roomPlayersQuotaRepository;
	private PVERoomPlayersQuotaGeneratorRepository<PVERoomPlayersQuotaGenerator<PVERoom<Player>>> pveRoomPlayersQuotaGeneratorRepository;
	private RoomPlayersQuotaPickerRepository<RoomPlayersQuotaPicker, Object> roomPlayersQuotaPickerRepository;
	
	/**
	 * Playing-room records keyed by the player's global id; each record's roomId names the room
	 * that player is in.
	 */
	private PlayingRoomRepository<PlayingRoom, Object> playingRoomRepository;
	private PlayingRoomFactoryRepository<PlayingRoomFactory<PlayingRoom>> playingRoomFactoryRepository;
	
	/**
	 * The casts are unchecked, so because of erasure a repository with other type arguments is
	 * accepted here and fails later with ClassCastException where an element is used. Returns this
	 * so construction and init can be chained.
	 */
	public PVERoomProcesses init(PVERoomRepository<?,?> pveRoomRepository,
			GameServerActionPVERoomStateUpdaterRepository<?> pveRoomStateUpdaterRepository,
			RoomPlayersQuotaRepository<?> roomPlayersQuotaRepository,
			PVERoomPlayersQuotaGeneratorRepository<?> pveRoomPlayersQuotaGeneratorRepository, 
			RoomPlayersQuotaPickerRepository<?,?> roomPlayersQuotaPickerRepository,
			PlayingRoomRepository<?,?> playingRoomRepository,
			PlayingRoomFactoryRepository<?> playingRoomFactoryRepository){
		
		this.pveRoomRepository = (PVERoomRepository<PVERoom<Player>, Object>) pveRoomRepository;
		
		this.pveRoomStateUpdaterRepository = (GameServerActionPVERoomStateUpdaterRepository<GameServerActionPVERoomStateUpdater>) pveRoomStateUpdaterRepository;
		
		this.roomPlayersQuotaRepository = (RoomPlayersQuotaRepository<Object>) roomPlayersQuotaRepository;
		this.pveRoomPlayersQuotaGeneratorRepository = (PVERoomPlayersQuotaGeneratorRepository<PVERoomPlayersQuotaGenerator<PVERoom<Player>>>) pveRoomPlayersQuotaGeneratorRepository;
		this.roomPlayersQuotaPickerRepository = (RoomPlayersQuotaPickerRepository<RoomPlayersQuotaPicker, Object>) roomPlayersQuotaPickerRepository;
		
		this.playingRoomRepository = (PlayingRoomRepository<PlayingRoom, Object>) playingRoomRepository;
		this.playingRoomFactoryRepository = (PlayingRoomFactoryRepository<PlayingRoomFactory<PlayingRoom>>) playingRoomFactoryRepository;
		
		return this;
		
	}
	
	/**
	 * The id is set before storing so the picker can later be found by pickerId in the pick and
	 * update methods.
	 */
	public void createRoomPlayersQuotaPicker(Object pickerId, RoomPlayersQuotaPicker picker){
		
		picker.setId(pickerId);
		
		this.roomPlayersQuotaPickerRepository.putToRepository(picker);
		
	}
	
	/**
	 * Returns null when no picker is stored under pickerId. The repository argument is used
	 * instead of the field and only reaches the picker on the type 2 path.
	 */
	public Object pickRoomIdWithQuota(Object pickerId, int quotaAmount, int type, PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository){
		
		RoomPlayersQuotaPicker picker = this.roomPlayersQuotaPickerRepository.takeFromRepository(pickerId);
		
		if(null == picker){
			
			return null;
			
		}
		
		// type 2 picks through pickHga, every other type through pick
		if (2 == type){
			
			return picker.pickHga(quotaAmount, pveRoomRepository);
			
		}
		else {
			
			return picker.pick(quotaAmount);
			
		}
		
	}
	
	public void createRoom(PVERoom<?> room){
		
		pveRoomRepository.putToRepository((PVERoom<Player>) room);
		
	}
	
	/**
	 * Generates a quota for the room with a freshly copied generator, stores it, and returns it so
	 * the caller can pass it to updateQuotaPickerByCreateQuota.
	 */
	public RoomPlayersQuota createRoomPlayersQuota(PVERoom<?> room){
		
		PVERoomPlayersQuotaGenerator<PVERoom<Player>> quotaGenerator = pveRoomPlayersQuotaGeneratorRepository.copyFromRepository();
		
		RoomPlayersQuota quota = quotaGenerator.generateRoomPlayersQuota((PVERoom<Player>)room);
		
		roomPlayersQuotaRepository.putToRepository(quota);
		
		return quota;
		
	}
	
	public void updateQuotaPickerByCreateQuota(Object pickerId, RoomPlayersQuota quota){
		
		RoomPlayersQuotaPicker picker = this.roomPlayersQuotaPickerRepository.takeFromRepository(pickerId);
		
		if(null == picker){
			
			return;
			
		}
		
		picker.updateByCreateQuota(quota);
		
	}
	
	/**
	 * Returns null without adding the player when the room id is unknown. Otherwise the player is
	 * added to the room first. If the player has a playing-room record it is reused; if not, the
	 * factory builds one from properties and it is stored under the player's global id.
	 */
	public <E extends PVERoom<?>> E playerJoin(Object roomId, Player joinPlayer, Object... properties){
		
		PVERoom<Player> room = pveRoomRepository.takeFromRepository(roomId);
		
		if(null == room){
			
			return null;
			
		}
		
		PlayersContainer<Player> playerCont = room.getPlayersContainer();
		
		playerCont.addPlayer(joinPlayer);
		
		PlayingRoom playingRoom = playingRoomRepository.copyFromRepository(joinPlayer.getGlobalId());
		
		if(null == playingRoom){
			
			PlayingRoomFactory<PlayingRoom> playingRoomFactory = playingRoomFactoryRepository.copyFromRepository();
			
			playingRoom = playingRoomFactory.createPlayingRoom(properties);
			
			playingRoom.setPlayerId(joinPlayer.getGlobalId());
			
			playingRoomRepository.putToRepository(playingRoom);
			
		}
		
		// Runs on both paths, so a player who already had a record is pointed at this room; for a
		// new record this happens after putToRepository.
		playingRoom.setRoomId(roomId);
		
		return (E) room;
		
	}
	
	/**
	 * Re-runs the generator on the room's stored quota. If the lookup throws, the quota is removed
	 * and null is returned, since quota stays null; a missing quota also gives null.
	 */
	public RoomPlayersQuota updateRoomPlayersQuota(PVERoom<?> room){
		
		RoomPlayersQuota quota = null;
		
		try{
			
			quota = roomPlayersQuotaRepository.takeFromRepository(room.getId());
			
		}
		catch (Exception e) {
			
			removeRoomPlayersQuota(room);
			
		}
		
		if(null == quota){
			
			return null;
			
		}
		
		PVERoomPlayersQuotaGenerator<PVERoom<Player>> quotaGenerator = pveRoomPlayersQuotaGeneratorRepository.copyFromRepository();
		
		quotaGenerator.updateRoomPlayersQuota(quota, (PVERoom<Player>)room);
		
		return quota;
		
	}
	
	public void updateQuotaPickerByUpdateQuota(Object pickerId, RoomPlayersQuota quota){
		
		RoomPlayersQuotaPicker picker = this.roomPlayersQuotaPickerRepository.takeFromRepository(pickerId);
		
		if(null == picker){
			
			return;
			
		}
		
		picker.updateByUpdateQuota(quota);
		
	}
	
	/**
	 * Hands the fetched room to a copied updater and returns the same room, or null when the id is
	 * unknown.
	 */
	public <E extends PVERoom<?>> E updateStateToRequestGameServerAction(Object roomId){
		
		PVERoom<Player> room = pveRoomRepository.takeFromRepository(roomId);
		
		if(null == room){
			
			return null;
			
		}
		
		GameServerActionPVERoomStateUpdater pveRoomStateUpdater = pveRoomStateUpdaterRepository.copyFromRepository();
		
		pveRoomStateUpdater.updateStateToRequestGameServerAction(room);
		
		return (E) room;
		
	}
	
	/**
	 * Same lookup and null rule as updateStateToRequestGameServerAction, but applies the updater's
	 * after-action step.
	 */
	public <E extends PVERoom<?>> E updateStateAfterGameServerAction(Object roomId){
		
		PVERoom<Player> room = pveRoomRepository.takeFromRepository(roomId);
		
		if(null == room){
			
			return null;
			
		}
		
		GameServerActionPVERoomStateUpdater pveRoomStateUpdater = pveRoomStateUpdaterRepository.copyFromRepository();
		
		pveRoomStateUpdater.updateStateAfterGameServerAction(room);
		
		return (E) room;
		
	}
	
	/**
	 * Returns null when the room is unknown or the player was not in it; in either case no
	 * playing-room record is touched.
	 */
	public <E extends PVERoom<?>> E playerQuit(Object roomId, Object playerId){
		
		PVERoom<Player> room = pveRoomRepository.takeFromRepository(roomId);
		
		if(null == room){
			
			return null;
			
		}
		
		PlayersContainer<Player> playerCont = room.getPlayersContainer();
		
		Player removedPlayer = playerCont.removePlayer(playerId);
		
		if(null == removedPlayer){
			
			return null;
			
		}
		
		removePlayingRoom(playerId, roomId);
		
		return (E) room;
		
	}
	
	/**
	 * Removes the record only if it still names this room, so a record that a later join pointed
	 * at another room is kept. Example: player P joined room B after room A, so the record says B;
	 * removePlayingRoom(P, A) then leaves it in place.
	 */
	public void removePlayingRoom(Object playerId, Object roomId){
		
		PlayingRoom playingRoom = playingRoomRepository.copyFromRepository(playerId);
		
		if(null != playingRoom && playingRoom.getRoomId().equals(roomId)){
			
			playingRoomRepository.removeFromRepository(playerId);
			
		}
		
	}
	
	/**
	 * Removes the room from the repository first, then clears each player's record through the
	 * conditional removePlayingRoom, so players whose record names another room keep it.
	 */
	public <E extends PVERoom<?>> E roomFinished(Object roomId){
		
		PVERoom<Player> room = pveRoomRepository.removeFromRepository(roomId);
		
		if(null == room){
			
			return null;
			
		}
		
		PlayersContainer<Player> playerCont = room.getPlayersContainer();
		
		for(Player player : playerCont.getAllPlayers()){
			
			removePlayingRoom(player.getGlobalId(), roomId);
			
		}
		
		return (E) room;
		
	}
	
	public RoomPlayersQuota removeRoomPlayersQuota(PVERoom<?> room){
		
		return roomPlayersQuotaRepository.removeFromRepository(room.getId());
		
	}
	
	/**
	 * Overload taking the quota itself; a call whose second argument has static type
	 * RoomPlayersQuota resolves here, any other type goes to the roomId overload below.
	 */
	public void updateQuotaPickerByRemoveQuota(Object pickerId, RoomPlayersQuota quota){
		
		RoomPlayersQuotaPicker picker = this.roomPlayersQuotaPickerRepository.takeFromRepository(pickerId);
		
		if(null == picker){
			
			return;
			
		}
		
		picker.updateByRemoveQuota(quota);
		
	}
	
	public void updateQuotaPickerByRemoveQuota(Object pickerId, Object roomId){
		
		RoomPlayersQuotaPicker picker = this.roomPlayersQuotaPickerRepository.takeFromRepository(pickerId);
		
		if(null == picker){
			
			return;
			
		}
		
		picker.updateByRemoveQuota(roomId);
		
	}
	
	/**
	 * Unlike the two-argument form, removes the player's record whatever room it names, and
	 * returns the removed record cast to the caller's expected type.
	 */
	public <E extends PlayingRoom> E removePlayingRoom(Object playerId){
		
		return (E) playingRoomRepository.removeFromRepository(playerId);
		
	}
	
	/**
	 * Two lookups: player id to playing-room record, then that record's roomId to the room; null
	 * when the player has no record.
	 */
	public <E extends PVERoom<?>> E queryRoomPlaying(Object playerId){
		
		PlayingRoom playingRoom = this.playingRoomRepository.copyFromRepository(playerId);
		
		if(null == playingRoom){
			
			return null;
			
		}
		
		return (E) pveRoomRepository.copyFromRepository(playingRoom.getRoomId());
		
	}
	
}
