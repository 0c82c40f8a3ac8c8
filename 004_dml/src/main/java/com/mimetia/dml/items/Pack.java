/*
 * Holds one numbered loadout that maps each equip type to at most one item.
 */
package com.mimetia.dml.items;

import java.util.HashMap;
import java.util.Map;

public class Pack {

    private int num;

    private Map<PackEquipType,PackItem> items;

    public Pack(){
        this.items = new HashMap<>();
    }

    /**
     * Keeps the given map itself, so later outside changes to it show in the pack.
     */
    public Pack(Map<PackEquipType,PackItem> items){
        this.items = items;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isEquiped(PackItem item){
        PackItem equippedItem =  items.get(item.getEquipType());
        if(equippedItem==null)
            return false;
        // Compares with PackItem.equals, which is identity unless an implementation overrides it.
        return equippedItem.equals(item);
    }

    public PackItem equip(PackItem item){
        // Returns the item that held that slot before, or null when it was empty.
        return items.put(item.getEquipType(),item);
    }

    public PackItem unload(PackEquipType equipType){
        return items.remove(equipType);
    }

    public Map<PackEquipType, PackItem> getItems() {
        // Returns a copy, so callers cannot change the slots through it.
        return new HashMap<>(items);
    }
}
