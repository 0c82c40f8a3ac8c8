/*
 * Lists the four equipment slot kinds of a classic shooter pack.
 */
package com.mimetia.dml.items;

public enum ClassicFPSPackEquipType implements PackEquipType {

    mainWeapons,
    secondaryWeapons,
    meleeWeapons,
    throwingWeapons;

    /**
     * Scans values() linearly; an ordinal outside 0 to 3, such as 4 or -1, returns null.
     */
    public static ClassicFPSPackEquipType getByOrdinal(int ordinal){
        for(ClassicFPSPackEquipType classicFPSPackEquipType:ClassicFPSPackEquipType.values()){
            if(classicFPSPackEquipType.ordinal()==ordinal)
                return classicFPSPackEquipType;
        }
        return null;
    }

}
