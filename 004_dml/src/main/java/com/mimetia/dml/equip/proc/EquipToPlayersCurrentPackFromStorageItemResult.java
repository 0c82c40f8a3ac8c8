/*
 * Carries what an equip-from-storage step produced: the equipped and unloaded pack items, the
 * equipped and unloaded storage items, the equip and unload packs, and the PlayerPacks. Fields
 * start null and the two flags start false. Callers fill the object through setters.
 * packItemUpdated and playerPacksUpdated also raise a flag, so a reader can tell whether packItem
 * or playerPacks was changed. Each getter casts its field to whatever type the caller expects.
 */
package com.mimetia.dml.equip.proc;

import com.mimetia.dml.equip.aggr.PackItem;
import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.equip.aggr.PlayerPacks;
import com.mimetia.dml.equip.aggr.PlayersStorageItem;

public class EquipToPlayersCurrentPackFromStorageItemResult {

    private PackItem packItem;

    private PackItem unloadPackItem;

    private PlayersStorageItem equipStorageItem;

    private PlayersStorageItem unloadStorageItem;

    private PlayerPack equipPack;

    private PlayerPack unloadPack;

    private PlayerPacks playerPacks;

    /**
     * Stays false until packItemUpdated or setPackItemUpdated(true) is called, because setPackItem
     * alone never touches it.
     */
    private boolean packItemUpdated;

    /**
     * Raised only by playerPacksUpdated or setPlayerPacksUpdated(true), because setPlayerPacks
     * leaves it unchanged.
     */
    private boolean playerPacksUpdated;

    public EquipToPlayersCurrentPackFromStorageItemResult() {
    }

    /**
     * Stores the collection and marks it changed in one call; use this rather than setPlayerPacks
     * when readers check isPlayerPacksUpdated.
     */
    public void playerPacksUpdated(PlayerPacks playerPacks) {
        this.playerPacks = playerPacks;
        this.playerPacksUpdated = true;
    }

    public void packItemUpdated(PackItem packItem) {
        this.packItem = packItem;
        this.packItemUpdated = true;
    }

    /**
     * The cast is unchecked and erased at runtime, so requesting the wrong subtype throws
     * ClassCastException at the caller's assignment, not here; a null field simply returns null.
     */
    public <E extends PackItem> E getPackItem() {
        return (E) packItem;
    }

    public <E extends PackItem> E getUnloadPackItem() {
        return (E) unloadPackItem;
    }

    public void setUnloadPackItem(PackItem unloadPackItem) {
        this.unloadPackItem = unloadPackItem;
    }

    public <E extends PlayersStorageItem> E getEquipStorageItem() {
        return (E) equipStorageItem;
    }

    public <E extends PlayersStorageItem> E getUnloadStorageItem() {
        return (E) unloadStorageItem;
    }

    public <E extends PlayerPack> E getEquipPack() {
        return (E) equipPack;
    }

    public void setEquipPack(PlayerPack equipPack) {
        this.equipPack = equipPack;
    }

    public <E extends PlayerPack> E getUnloadPack() {
        return (E) unloadPack;
    }

    public void setUnloadPack(PlayerPack unloadPack) {
        this.unloadPack = unloadPack;
    }

    public <E extends PlayerPacks> E getPlayerPacks() {
        return (E) playerPacks;
    }

    public void setPlayerPacks(PlayerPacks playerPacks) {
        this.playerPacks = playerPacks;
    }

    public boolean isPackItemUpdated() {
        return packItemUpdated;
    }

    public void setPackItemUpdated(boolean packItemUpdated) {
        this.packItemUpdated = packItemUpdated;
    }

    public boolean isPlayerPacksUpdated() {
        return playerPacksUpdated;
    }

    public void setPlayerPacksUpdated(boolean playerPacksUpdated) {
        this.playerPacksUpdated = playerPacksUpdated;
    }

    public void setPackItem(PackItem packItem) {
        this.packItem = packItem;
    }

    public void setEquipStorageItem(PlayersStorageItem equipStorageItem) {
        this.equipStorageItem = equipStorageItem;
    }

    public void setUnloadStorageItem(PlayersStorageItem unloadStorageItem) {
        this.unloadStorageItem = unloadStorageItem;
    }
}
