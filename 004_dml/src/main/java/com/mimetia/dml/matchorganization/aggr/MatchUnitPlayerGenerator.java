/*
 * Reads a match unit's players: it builds Player objects, gives their ids and count, and gives the
 * unit's hga type used when picking or tagging rooms.
 */
package com.mimetia.dml.matchorganization.aggr;

import com.mimetia.dml.matchnext.aggr.MatchUnit;
import com.mimetia.dml.roomsnext.aggr.Player;

import java.util.List;
import java.util.Set;

public interface MatchUnitPlayerGenerator<F extends MatchUnit, P extends Player> {

	List<P> generatePlayers(F matchUnit);

	Set<Object> getPlayerIds(F matchUnit);

	int countPlayers(F matchUnit);
	
	int getHgaType(F matchUnit);
	
}
