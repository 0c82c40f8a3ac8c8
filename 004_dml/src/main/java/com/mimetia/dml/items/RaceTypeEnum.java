/*
 * Two race types, each carrying a fixed integer code.
 */
package com.mimetia.dml.items;

public enum RaceTypeEnum {

    RACE_TYPE_1(15008),
    RACE_TYPE_2(15007);

    private int value;

    RaceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Checks whether any race type has this code; an unlisted code, such as 0, returns false.
     */
    public static boolean contails(int code){
        for(RaceTypeEnum raceTypeEnum:RaceTypeEnum.values()){
            if(raceTypeEnum.getValue()==code)
                return true;
        }
        return false;
    }

}
