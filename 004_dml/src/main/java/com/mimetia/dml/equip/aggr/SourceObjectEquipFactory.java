package com.mimetia.dml.equip.aggr;

/**
 * 
 * @param S 包元素源对象<br>
 * @param I 包元素<br>
 * @param E SourceObjectEquip<br>
 * @class: SourceObjectEquipFactory<br>
 */
public interface SourceObjectEquipFactory<S extends SourceObject, I extends PackItem, E extends SourceObjectEquip> {

	/**
	 * Builds the wear record for obj and packItem; params are implementation-defined.
	 */
	E createSourceObjectEquip(S obj, I packItem, Object... params);

}
