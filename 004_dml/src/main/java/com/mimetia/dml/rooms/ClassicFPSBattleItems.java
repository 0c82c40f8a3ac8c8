/*
 * Carries a player's battle loadout: pack items keyed by equip type plus a game character id. Both
 * fields are assigned only in the constructor. The map is stored as passed in, so later changes
 * the caller makes to it show through getPackItems.
 */
package com.mimetia.dml.rooms;

import com.mimetia.dml.items.PackEquipType;
import com.mimetia.dml.items.PackItem;

import java.util.Map;

public class ClassicFPSBattleItems implements RoomPlayerBattleItems {
	private Map<PackEquipType, PackItem> packItems;
	private String gameCharacterId;

	public ClassicFPSBattleItems(Map<PackEquipType, PackItem> packItems,
			String gameCharacterId) {
		super();
		this.packItems = packItems;
		this.gameCharacterId = gameCharacterId;
	}

	public Map<PackEquipType, PackItem> getPackItems() {
		return packItems;
	}

	public String getGameCharacterId() {
		return gameCharacterId;
	}
}
