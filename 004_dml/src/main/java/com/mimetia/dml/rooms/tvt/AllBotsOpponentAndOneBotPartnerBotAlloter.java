/*
 * Adds bots to a TVTRoom once, while it is in requestBattleCreation, and never removes any. Each
 * bot id is ppb_bot_ followed by the next value of the counter.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.BasicRoomPlayerState;
import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayer;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AllBotsOpponentAndOneBotPartnerBotAlloter implements TVTBotAlloter{

	private int botsOpponentTeamSize;
	/**
	 * decrementAndGet hands each bot a new number, so ids stay distinct among all alloters that
	 * share this counter.
	 */
	private AtomicLong botsIds;
	
	public AllBotsOpponentAndOneBotPartnerBotAlloter(int botsOpponentTeamSize, AtomicLong botsIds)
	{
		this.botsOpponentTeamSize = botsOpponentTeamSize;
		this.botsIds = botsIds;
	}
	
	@Override
	public void addBotsAfterPlayerJoin(TVTRoom room, long addTime) {

		// If blue holds any player, one bot joins with the side flag true and botsOpponentTeamSize
		// bots join with false; otherwise the flags are reversed.
		if(BasicRoomState.requestBattleCreation.equals(room.getState()))
		{
			if(room.countPlayersInBlue()>0)
			{
				room.joinPlayer("ppb_bot_"+botsIds.decrementAndGet(), true, null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				for(int i=0; i<botsOpponentTeamSize; i++)
				{
					room.joinPlayer("ppb_bot_"+botsIds.decrementAndGet(), false, null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				}
			}
			else
			{
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), false, null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				for(int i=0; i<botsOpponentTeamSize; i++)
				{
					room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true, null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				}
			}
		}
	}

	@Override
	public List<RoomPlayer> removeBotsAfterPlayerJoin(TVTRoom room, String playerId) {
		// Returns null, because this alloter removes no bots.
		return null;
	}

}
