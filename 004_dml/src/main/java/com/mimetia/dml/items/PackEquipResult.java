/*
 * Reports an equip attempt as a failure, a plain success, or a success that displaced an item from
 * a given pack number.
 */
package com.mimetia.dml.items;

public class PackEquipResult {

    private boolean success;

    private boolean itemUnloaded;

    private PackItem unloadedItem;

    private int unloadedItemPackNum;

    /**
     * On failure the unloaded fields keep their defaults of false, null and zero.
     */
    public static PackEquipResult unsuccess(){
        PackEquipResult result = new PackEquipResult();
        result.success = false;
        return result;
    }

    /**
     * Success with no displaced item; isItemUnloaded is false, so the pack number 0 carries no
     * meaning here.
     */
    public static PackEquipResult success(){
        PackEquipResult result = new PackEquipResult();
        result.success = true;
        return result;
    }

    /**
     * Packs uses this when equipping replaced an item in the current pack or took an equal item
     * off another pack.
     */
    public static PackEquipResult success(PackItem unloadedItem,
                                          int unloadedItemPackNum){
        PackEquipResult result = new PackEquipResult();
        result.success = true;
        result.itemUnloaded = true;
        result.unloadedItem = unloadedItem;
        result.unloadedItemPackNum = unloadedItemPackNum;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isItemUnloaded() {
        return itemUnloaded;
    }

    public PackItem getUnloadedItem() {
        return unloadedItem;
    }

    public int getUnloadedItemPackNum() {
        return unloadedItemPackNum;
    }
}
