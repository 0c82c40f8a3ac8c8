package com.mimetia.dml.rooms;

/**
 * 玩家进入战斗后，需要应用的各种道具
 *
 */
public interface RoomPlayerBattleItems {
}
