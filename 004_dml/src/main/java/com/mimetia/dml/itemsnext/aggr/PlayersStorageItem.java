/*
 * Read access to a storage item's slot id and its owning member id.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface PlayersStorageItem {
	long getSlotId();

	Long getMemberId();
}
