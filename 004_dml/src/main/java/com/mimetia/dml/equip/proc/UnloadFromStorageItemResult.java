/*
 * Carries the three objects an unload step produced: the unloaded pack item, its storage item and
 * the pack involved. All three start null and are set independently, with no flags.
 */
package com.mimetia.dml.equip.proc;

import com.mimetia.dml.equip.aggr.PackItem;
import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.equip.aggr.PlayersStorageItem;

public class UnloadFromStorageItemResult {

    private PackItem unloadPackItem;

    private PlayersStorageItem unloadStorageItem;

    private PlayerPack unloadPack;

    public UnloadFromStorageItemResult() {
    }



    /**
     * As with every getter here, the unchecked cast means a wrong requested subtype fails at the
     * caller's assignment rather than inside this method.
     */
    public <E extends PackItem> E getUnloadPackItem() {
        return (E) unloadPackItem;
    }

    public void setUnloadPackItem(PackItem unloadPackItem) {
        this.unloadPackItem = unloadPackItem;
    }

    public <E extends PlayersStorageItem> E getUnloadStorageItem() {
        return (E) unloadStorageItem;
    }

    public void setUnloadStorageItem(PlayersStorageItem unloadStorageItem) {
        this.unloadStorageItem = unloadStorageItem;
    }

    public <E extends PlayerPack> E getUnloadPack() {
        return (E) unloadPack;
    }

    public void setUnloadPack(PlayerPack unloadPack) {
        this.unloadPack = unloadPack;
    }
}
