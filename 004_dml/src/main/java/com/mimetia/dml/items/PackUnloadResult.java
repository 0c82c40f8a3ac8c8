/*
 * Reports whether an item was unloaded and, if so, from which pack number.
 */
package com.mimetia.dml.items;

public class PackUnloadResult {

    private boolean success;

    private int unloadedItemPackNum;

    public static PackUnloadResult success(int unloadedItemPackNum) {
        PackUnloadResult result = new PackUnloadResult();
        result.success = true;
        result.unloadedItemPackNum = unloadedItemPackNum;
        return result;
    }

    public static PackUnloadResult unsuccess() {
        // The defaults give success false and pack number 0, which means nothing on failure.
        return new PackUnloadResult();
    }

    public boolean isSuccess() {
        return success;
    }

    public int getUnloadedItemPackNum() {
        return unloadedItemPackNum;
    }

}
