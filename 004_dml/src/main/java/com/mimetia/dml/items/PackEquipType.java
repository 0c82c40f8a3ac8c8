/*
 * Marker for equipment slot kinds, used as keys in each pack's map.
 */
package com.mimetia.dml.items;

public interface PackEquipType {

}
