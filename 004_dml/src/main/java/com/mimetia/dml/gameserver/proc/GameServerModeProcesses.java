/*
 * Stores game server modes through a repository handed in once by init, which must run before
 * createGameServerMode or the field stays null.
 */
package com.mimetia.dml.gameserver.proc;

import com.mimetia.dml.gameserver.aggr.GameServerMode;
import com.mimetia.dml.gameserver.repo.GameServerModeRepository;

public class GameServerModeProcesses {

    private GameServerModeRepository<GameServerMode, Object> gameServerModeRepository;

    @SuppressWarnings("unchecked")
    public GameServerModeProcesses init(GameServerModeRepository<?, ?> gameServerModeRepository) {
        // The wildcard repository is narrowed without any check, so a type mismatch only shows up
        // at a later call.
        this.gameServerModeRepository = (GameServerModeRepository<GameServerMode, Object>) gameServerModeRepository;
        return this;
    }

    public void createGameServerMode(GameServerMode gameServerMode) {
        gameServerModeRepository.putToRepository(gameServerMode);
    }

}
