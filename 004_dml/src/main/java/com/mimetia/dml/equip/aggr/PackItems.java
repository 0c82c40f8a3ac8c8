/*
 * Holds a pack's items in a map keyed by equipment type id, so at most one item per type is kept,
 * and both put and remove look items up by that key.
 */
package com.mimetia.dml.equip.aggr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置背包武器数据包；<br>
 * @class: PackItems<br>
 */
public class PackItems<E extends PackItem> {

	/**
	 * 装备（的包）<br>
	 * 以装备类型id为key<br>
	 */
	private Map<Object, E> equipItems = new HashMap<Object, E>();

	public void put(E item) {
		// The int type id is boxed to Integer as the key; putting a second item of type 3 replaces
		// the first.
		equipItems.put(item.getEquipTypeId(), item);
	}

	/**
	 * 删除背包武器<br>
	 * @param item
	 */
	public void remove(E item) {
		// Removes whatever item holds this type id, even if it is a different object from the one
		// passed in.
		equipItems.remove(item.getEquipTypeId());
	}

	public List<E> getWeaponPackItems() {
		// Returns a new list in unspecified HashMap order, so changing the list leaves the map
		// alone.
		return new ArrayList<E>(equipItems.values());
	}

	public Map<Object, E> getEquipItems() {
		return equipItems;
	}

	public void setEquipItems(Map<Object, E> equipItems) {
		this.equipItems = equipItems;
	}

}
