/*
 * Contract for updating a player pack when it becomes the member's current pack, with any extra
 * arguments passed as varargs.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 背包被设为当前背包时，用来更新个人背包
 * @class: PlayerPackSetCurrentPackUpdater<br>
 */
public interface PlayerPackSetCurrentPackUpdater<E extends PlayerPack> {

	public void updateBySetToCurrentPack(E playerPack, Object... params);

}
