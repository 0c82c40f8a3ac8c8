/*
 * Turns a match unit into the parameters used to create a PVE room for it.
 */
package com.mimetia.dml.matchorganization.aggr;

import com.mimetia.dml.matchnext.aggr.MatchUnit;
import com.mimetia.dml.roomsnext.aggr.PVERoomCreateParameters;

public interface MatchUnitRoomCreaterFactory<F extends MatchUnit, P extends PVERoomCreateParameters> {

	P createRoomCreater(F matchUnit);
}
