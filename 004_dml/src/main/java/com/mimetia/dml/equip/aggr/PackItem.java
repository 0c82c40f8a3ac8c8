package com.mimetia.dml.equip.aggr;

/**
 * 背包装备<br>
 * @class: PackItem<br>
 */
public interface PackItem {

	/**
	 * 设置背包武器id<br>
	 */
	void setId(String packItemId);

	/**
	 * 获得背包武器id(同equip)
	 */
	String getId();

	/**
	 * 设置用户id(同equip)
	 * @param memberId
	 */
	void setMemberId(Long memberId);

	/**
	 * 获得用户id(同equip)
	 */
	Long getMemberId();

	/**
	 * 获取武器包(或其它包)id<br>
	 */
	long getPackId();

	/**
	 * 设置武器包(或其它包)id<br>
	 * @param weaponPackId
	 */
	void setPackId(long weaponPackId);

	/**
	 * 获取装备类型id<br>
	 */
	int getEquipTypeId();

	/**
	 * 设置装备类型id<br>
	 */
	void setEquipTypeId(int equipTypeId);

	/**
	 * 获取源对象(同equip)
	 */
	SourceObject getSourceObject();

	/**
	 * 设置源对象(同equip)
	 * @param sourceObject
	 */
	public void setSourceObject(SourceObject sourceObject);

}
