package com.mimetia.dml.equip.aggr;

/**
 * 装备类型<br>
 * 这里用Int类型来存。
 * @class: EquipType
 */
public interface EquipType {

	/**
	 * 获取id
	 */
	int getId();

}
