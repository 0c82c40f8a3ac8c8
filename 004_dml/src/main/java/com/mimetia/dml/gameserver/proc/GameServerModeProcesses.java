package com.mimetia.dml.gameserver.proc;

import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.gameserver.repo.GameServerModeRepository;

public class GameServerModeProcesses {

    private GameServerModeRepository<GameServerMode, Object> gameServerModeRepository;

    public void createGameServerMode(GameServerMode gameServerMode) {
        // Throws NullPointerException unless the repository field has been populated from outside
        // this class first.
        gameServerModeRepository.putToRepository(gameServerMode);
    }

}
