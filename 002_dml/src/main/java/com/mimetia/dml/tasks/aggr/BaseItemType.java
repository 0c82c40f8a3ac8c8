/*
 * Item categories, each mapped to its fixed integer code through getType.
 */
package com.mimetia.dml.tasks.aggr;

public enum BaseItemType {
	weapon(1), gameCharacter(2), prop(3), pack(4), wing(8);
	
	int type;

	BaseItemType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
