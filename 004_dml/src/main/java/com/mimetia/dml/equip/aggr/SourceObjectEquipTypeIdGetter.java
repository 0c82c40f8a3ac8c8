package com.mimetia.dml.equip.aggr;

/**
 * 
 * @param S 获取类型id的根据<br>
 * @class: SourceObjectEquipTypeIdGetter<br>
 */
public interface SourceObjectEquipTypeIdGetter<S extends SourceObject> {

	/**
	 * The result is the key that PackItems uses for this source's item.
	 */
	int getEquipTypeId(S sourceObject);

}
