/*
 * An equippable item that reports which slot kind it occupies.
 */
package com.mimetia.dml.items;

public interface PackItem {

    PackEquipType getEquipType();

}
