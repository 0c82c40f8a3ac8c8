/*
 * Collects string keys that name weapon special abilities, kept as interface constants that are
 * implicitly public, static and final.
 */
package com.mimetia.dml.items;

public interface WeaponSpecialAbility {

    /**
     * Each value is lower-case snake_case, and up to the two noted below, each upper-case name
     * equals its value apart from case.
     */
    String ADD_HANDGUN_BULLET_1 = "add_handgun_bullet_1";

    String ADD_RIFLE_BULLET_1 = "add_rifle_bullet_1";

    String HERO_WEAPON_CNT_1 = "hero_weapon_cnt_1";

    String LEGEND_WEAPON_CNT_1 = "legend_weapon_cnt_1";

    String HERO_COLD_DEATH1_CNT_1 = "hero_cold_death1_cnt_1";

    String MP5_ICE1_CNT_1 = "mp5_ice1_cnt_1";

    String GRENADE_RPG_ICE2_CNT_1 = "grenade_rpg_ice2_cnt_1";

    String BOW_GOD1_CNT_1 = "bow_god1_cnt_1";

    /**
     * These lower-case constants follow the same rules, and each identifier equals its string
     * value.
     */
    String ak47_legend = "ak47_legend";

    String rpk_legend = "rpk_legend";

    String awm_legend = "awm_legend";

    String m4a1_legend = "m4a1_legend";

    String infinite_hand_legend = "infinite_hand_legend";

    String KINGTREASURY_COINADD = "kingtreasury_coinadd";

    String rider_sword = "rider_sword";

    String rider_slingshot = "rider_slingshot";

    String rider_grenade ="rider_grenade";

    String GRENADE_WASP ="grenade_wasp";

    String GRENADE_THORNS="grenade_thorns";

    /**
     * The explicit modifiers change nothing in an interface; these two names differ from their
     * values.
     */
    public static final String GUOSHIWUSHUANG_SECOND = "g18_unique";
    public static final String GUOSHIWUSHUANG_MAIN = "ak47_unique";
    /**
     * The three damage-add keys differ only in their trailing number, 1 to 3.
     */
    public static final String LEGEND_WEAPON_SUBGUN_DAM_ADD_CNT = "legend_weapon_subgun_damage_add_cnt_1";
    public static final String LEGEND_WEAPON_SUBGUN_DAM_ADD_CNT2 = "legend_weapon_subgun_damage_add_cnt_2";
    public static final String LEGEND_WEAPON_SUBGUN_DAM_ADD_CNT3 = "legend_weapon_subgun_damage_add_cnt_3";
}
