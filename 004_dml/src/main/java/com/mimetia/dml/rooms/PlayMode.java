/*
 * Supported play modes. RoomIdInitValueGenerator uses the ordinal, so reordering or inserting
 * constants changes the ids it generates.
 */
package com.mimetia.dml.rooms;

public enum PlayMode {
	PPB,PPBB,CHALLENGE_ROAD,BIOCHEMICAL,FINAL_BIOCHEMICAL,TB10,KB,BIG_HEAD,BIG_HEAD_NEWBIE,EXPLODE,GROUP_SNIPER_RIFLE,
	MECHWARRIOR2,KING_OF_GUN,VARIATION_MONSTER,GUN_FIGHT,RPGTB,HTG_MLS,ALL_ROUND_CHALLENGE;
	
}
