/*
 * Record that a member has equipped a source object, identified by id and type, and that links
 * back to the equipped pack item through its id.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 源对象的佩戴记录<br>
 * 
 * @class: SourceObjectEquip
 */
public interface SourceObjectEquip {

	long getSourceObjectId();

	void setSourceObjectId(long sourceObjectId);

	String getSourceObjectType();

	void setSourceObjectType(String sourceObjectType);

	/**
	 * 佩戴必然有武器，必然会一个要反查的武器id
	 */
	String getPackItemId();

	void setPackItemId(String weaponPackItemId);

	Long getMemberId();

	void setMemberId(Long playerId);

}
