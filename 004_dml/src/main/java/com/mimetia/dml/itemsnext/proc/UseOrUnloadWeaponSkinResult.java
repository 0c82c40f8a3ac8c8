/*
 * Mutable holder for the outcome of putting a skin on or taking it off: the skin removed, the skin
 * added, the target item, and any other item the new skin left.
 */
package com.mimetia.dml.itemsnext.proc;

import com.mimetia.dml.itemsnext.aggr.PlayersStorageItem;
import com.mimetia.dml.itemsnext.aggr.WeaponSkin;

public class UseOrUnloadWeaponSkinResult<S extends WeaponSkin<?>, I extends PlayersStorageItem> {
	/**
	 * Each field stays null unless the operation that built this result set it.
	 */
	private S skinTakeOff;
	private S skinPutOn;
	private I storageItem;
	private I storageItemTakeOff;

	public S getSkinTakeOff() {
		return skinTakeOff;
	}

	/**
	 * The setters take raw WeaponSkin or PlayersStorageItem values and cast them unchecked.
	 * Because of erasure the cast is not checked here, so a wrong type shows up only where a
	 * getter's result is used as S or I.
	 */
	public void setSkinTakeOff(final WeaponSkin skinTakeOff) {
		this.skinTakeOff = (S) skinTakeOff;
	}

	public S getSkinPutOn() {
		return skinPutOn;
	}

	public void setSkinPutOn(final WeaponSkin skinPutOn) {
		this.skinPutOn = (S) skinPutOn;
	}

	public I getStorageItem() {
		return storageItem;
	}

	public void setStorageItem(final PlayersStorageItem storageItem) {
		this.storageItem = (I) storageItem;
	}

	/**
	 * The other item that the put-on skin was taken off.
	 */
	public I getStorageItemTakeOff() {
		return storageItemTakeOff;
	}

	public void setStorageItemTakeOff(final PlayersStorageItem storageItemTakeOff) {
		this.storageItemTakeOff = (I) storageItemTakeOff;
	}

}
