/*
 * Contract for building a pack item for a player pack from an equipment type and a source object,
 * and for refreshing an existing item from its source.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 背包装备生成<br>
 * [I]背包装备<br>
 * [P]个人背包<br>
 * [E]装备类型定义接口<br>
 * [S]背包武器生成基于对象的接口，如装备表数据，任务；类似equip的生成，但可能根据一些情况出发不同生成方案<br>
 * @class: PackItemGenerator
 */
public interface PackItemGenerator<I extends PackItem, P extends PlayerPack, E extends EquipType, S extends SourceObject> {

	I generatePackItem(P playerpack, E equipType, S sourceObject);

	void updatePackItemByEquip(I pack, S equip);

}
