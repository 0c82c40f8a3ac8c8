/*
 * Manages numbered packs with one current pack, equipping items into the current one and unloading
 * them from whichever pack holds them. Equip first places the item in the current pack's slot,
 * then reports either the item it replaced or an equal item it took off another pack.
 */
package com.mimetia.dml.items;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Packs {

    /**
     * Keys are pack numbers; currentPackNumber starts at 0 and need not match any key.
     */
    private Map<Integer,Pack> numberPackMap = new HashMap<>();

    private int currentPackNumber;

    public PackEquipResult equip(PackItem item){
        // With no pack under the current number, the equip fails and nothing changes.
        Pack pack =  numberPackMap.get(currentPackNumber);
        if(pack==null)
            return PackEquipResult.unsuccess();

        if(pack.isEquiped(item))
            return PackEquipResult.unsuccess();

        PackItem equippedItem = pack.equip(item);

        // When the slot held another item, that item is returned with the current pack number and
        // the scan of other packs is skipped.
        if(equippedItem!=null){
            return PackEquipResult.success(equippedItem,currentPackNumber);
        }

        // With an empty slot, the first other pack holding an equal item in that slot loses it;
        // HashMap order decides which one if several do.
        for(int packNum:numberPackMap.keySet()){
            Pack onePack = numberPackMap.get(packNum);
            if(onePack==pack)
                continue;
            if(onePack.isEquiped(item)){
                equippedItem = onePack.unload(item.getEquipType());
                return PackEquipResult.success(equippedItem,packNum);
            }
        }
        return PackEquipResult.success();
    }

    public PackUnloadResult unload(PackItem item){
        // Scans every pack, the current one included, and unloads from the first that has the item
        // equipped.
        for(int packNum:numberPackMap.keySet()){
            Pack onePack = numberPackMap.get(packNum);
            if(onePack.isEquiped(item)){
                onePack.unload(item.getEquipType());
                return PackUnloadResult.success(packNum);
            }
        }
        return PackUnloadResult.unsuccess();
    }

    public void addPack(int packNumber,Pack pack){
        this.numberPackMap.put(packNumber,pack);
    }

    public boolean hasPack(int packNumber) {
        return numberPackMap.containsKey(packNumber);
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    public Pack getCurrentPack(){
        return numberPackMap.get(currentPackNumber);
    }

    public List<Pack> getPacks(){
        // Copies the values into a new list in HashMap order, not sorted by pack number.
        return numberPackMap.values().stream().collect(Collectors.toList());
    }
}
