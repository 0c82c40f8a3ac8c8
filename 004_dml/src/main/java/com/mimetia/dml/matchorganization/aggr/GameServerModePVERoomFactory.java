/*
 * Builds a PVE room from a game server mode and room creation parameters;
 * GameServerModePVERoomProcesses calls it for each room it creates.
 */
package com.mimetia.dml.matchorganization.aggr;

import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.PVERoomCreateParameters;

public interface GameServerModePVERoomFactory<M extends GameServerMode, P extends PVERoomCreateParameters, R extends PVERoom<?>> {

	R createPVERoom(M gameServerMode, P roomCreateParameters);
}
