/*
 * The object a pack item is generated from, identified by a numeric id together with a type
 * string.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 背包装备的源对象<br>
 * @class: SourceObject<br>
 */
public interface SourceObject {

	long getSourceObjectId();

	String getSourceObjectType();

}
