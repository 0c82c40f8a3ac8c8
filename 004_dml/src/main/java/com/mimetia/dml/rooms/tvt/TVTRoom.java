/*
 * Keeps the players of a two-team room in a blue and a red RoomTeam, along with the room's
 * RoomState. Per-player calls look the id up in blue first and then in red, and hand the work to
 * the team that holds it. Room-wide calls run on both teams and merge red's results into the set
 * blue returned. joinPlayer refuses an id present in either team, so players joined through it sit
 * in one team only. The room state is null until setState is called.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.PlayerBattleIdentity;
import com.mimetia.dml.rooms.RoomPlayer;
import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomPlayerState;
import com.mimetia.dml.rooms.RoomState;
import com.mimetia.dml.rooms.RoomTeam;

import java.util.Set;

public class TVTRoom {

    private RoomState state;
    private RoomTeam blueTeam;
    private RoomTeam redTeam;

    /**
     * Starts with two new empty teams; state stays null until setState runs.
     */
    public TVTRoom() {

        this.blueTeam = new RoomTeam();
        this.redTeam = new RoomTeam();
    }

    /**
     * Keeps the passed teams by reference, so changes the caller makes to them show in this room.
     */
    public TVTRoom(RoomTeam blueTeam, RoomTeam redTeam) {

        this.blueTeam = blueTeam;
        this.redTeam = redTeam;
    }

    public boolean joinPlayer(String playerId, boolean inBlue, RoomPlayerBattleItems defaultBattleItems, RoomPlayerState playerStateAfterJoin, long toBeStateTime) {

        // A player already in either team gets false before any team is touched; otherwise the
        // chosen team's join result is returned.
        if (this.hasPlayer(playerId)) {

            return false;
        } else {

            if (inBlue) {

                return this.blueTeam.join(playerId, defaultBattleItems, playerStateAfterJoin, toBeStateTime);
            } else {

                return this.redTeam.join(playerId, defaultBattleItems, playerStateAfterJoin, toBeStateTime);
            }
        }
    }

    /**
     * Same as the other joinPlayer, but also passes joinTeamId on to the team's join.
     */
    public boolean joinPlayer(String playerId, long joinTeamId, boolean inBlue, RoomPlayerBattleItems defaultBattleItems, RoomPlayerState playerStateAfterJoin, long toBeStateTime) {

        // 玩家不允许重复加入
        if (this.hasPlayer(playerId)) {

            return false;
        } else {

            if (inBlue) {

                return this.blueTeam.join(playerId, joinTeamId, defaultBattleItems, playerStateAfterJoin, toBeStateTime);
            } else {

                return this.redTeam.join(playerId, joinTeamId, defaultBattleItems, playerStateAfterJoin, toBeStateTime);
            }
        }
    }

    public int countPlayers() {

        return this.blueTeam.countPlayers() + this.redTeam.countPlayers();
    }

    public boolean hasPlayer(String playerId) {

        return this.blueTeam.hasPlayer(playerId) || this.redTeam.hasPlayer(playerId);
    }

    public void setPlayerState(String playerId, RoomPlayerState state, long toBeStateTime) {

        // Any id not found in blue goes to the red team without a check, so an id in neither team
        // still reaches redTeam.setPlayerState.
        if (this.blueTeam.hasPlayer(playerId)) {

            this.blueTeam.setPlayerState(playerId, state, toBeStateTime);
        } else {

            this.redTeam.setPlayerState(playerId, state, toBeStateTime);
        }
    }

    public Set<String> getAllPlayerIdsNotInState(RoomPlayerState playerState) {
        // Red's ids are added into the set blue returned, and that set is handed back; as a Set it
        // holds each id once.
        Set<String> ids = this.blueTeam.getAllPlayerIdsNotInState(playerState);
        ids.addAll(this.redTeam.getAllPlayerIdsNotInState(playerState));

        return ids;
    }

    public boolean removePlayer(String playerId) {
        // Blue is tried first; false comes back only when neither team holds the id.
        if (this.blueTeam.hasPlayer(playerId)) {
            this.blueTeam.removePlayer(playerId);

            return true;
        } else {
            if (this.redTeam.hasPlayer(playerId)) {
                this.redTeam.removePlayer(playerId);

                return true;
            }
        }

        return false;
    }

    public RoomPlayer findPlayer(String playerId) {
        // Falls back to red only when blue returns null, and returns red's answer as is.
        RoomPlayer player = this.blueTeam.findPlayer(playerId);
        if (player == null) {
            return this.redTeam.findPlayer(playerId);
        }

        return player;
    }

    public int countPlayersInBlue() {

        return this.blueTeam.countPlayers();
    }

    public int countPlayersInRed() {

        return this.redTeam.countPlayers();
    }

    public RoomState getState() {
        return state;
    }

    public void setState(RoomState state) {
        this.state = state;
    }

    /**
     * Calls equals on the current state, so setState must have run first; a null state throws
     * NullPointerException.
     */
    public boolean isInState(RoomState stateToCheck) {
        return this.state.equals(stateToCheck);
    }

    /**
     * False both for a player in red and for an id in neither team.
     */
    public boolean isPlayerInBlueTeam(String playerId) {

        return this.blueTeam.hasPlayer(playerId);
    }

    public void setPlayerBattleIdentity(String playerId, PlayerBattleIdentity playerBattleIdentity) {

        // Ids in neither team are ignored.
        if (this.blueTeam.hasPlayer(playerId)) {

            this.blueTeam.setPlayerBattleIdentity(playerId, playerBattleIdentity);
        } else {

            if (this.redTeam.hasPlayer(playerId)) {

                this.redTeam.setPlayerBattleIdentity(playerId, playerBattleIdentity);
            }
        }
    }


    public void setStateForPlayersInState(RoomPlayerState inState, RoomPlayerState toState, long toBeStateTime) {

        // Applies the same transition and time to both teams.
        this.blueTeam.setStateForPlayersInState(inState, toState, toBeStateTime);
        this.redTeam.setStateForPlayersInState(inState, toState, toBeStateTime);
    }

    public RoomPlayerState getPlayerState(String playerId) {

        // As in setPlayerState, an id not in blue is asked of red without a check.
        if (this.blueTeam.hasPlayer(playerId)) {

            return this.blueTeam.getPlayerState(playerId);
        } else {

            return this.redTeam.getPlayerState(playerId);
        }
    }

    public Set<String> getAllPlayerIds() {

        Set<String> ids = this.blueTeam.getAllPlayerIds();
        ids.addAll(this.redTeam.getAllPlayerIds());

        return ids;
    }

    public Set<String> removePlayersInStateForTimes(RoomPlayerState state, long nowSeconds, long beingInStateTimeSeconds) {

        // Both teams are always asked, so removals happen in each before red's affected ids are
        // merged into blue's set.
        Set<String> affectedPlayersInBlue = this.blueTeam.removePlayersInStateForTimes(state, nowSeconds, beingInStateTimeSeconds);
        Set<String> affectedPlayersInRed = this.redTeam.removePlayersInStateForTimes(state, nowSeconds, beingInStateTimeSeconds);

        affectedPlayersInBlue.addAll(affectedPlayersInRed);

        return affectedPlayersInBlue;
    }

    public boolean isEmpty() {

        return this.blueTeam.isEmpty() && this.redTeam.isEmpty();
    }

    /**
     * Returns 0 when the player is in neither team, otherwise that player's toBeStateTime.
     */
    public long getLatestStateTime(String playerId) {

        RoomPlayer player = this.findPlayer(playerId);

        if (player == null) {
            return 0l;
        } else {

            return player.getToBeStateTime();
        }
    }

    /**
     * Returns RoomPlayer objects, not ids, and only from the team chosen by inBlue.
     */
    public Set<RoomPlayer> getAllPlayerIdsInStateForTeam(RoomPlayerState playerState, boolean inBlue) {

        if (inBlue) {

            return this.blueTeam.getAllRoomPlayersInState(playerState);
        } else {

            return this.redTeam.getAllRoomPlayersInState(playerState);
        }
    }

    public PlayerBattleIdentity getPlayerBattleIdentity(String playerId) {

        // Returns null for an id in neither team.
        RoomPlayer player = this.findPlayer(playerId);

        if (player == null) {

            return null;
        } else {

            return player.getBattleIdentity();
        }
    }

    public void removePlayerBattleIdentity(String playerId) {

        // Clears the identity by setting it to null; an id in neither team is a no-op.
        RoomPlayer player = this.findPlayer(playerId);

        if (player == null) {

            return;
        } else {

            player.setBattleIdentity(null);
            return;
        }
    }

    /**
     * Returns the live team, so changes made through it affect this room.
     */
    public RoomTeam getBlueTeam() {
        return blueTeam;
    }

    public RoomTeam getRedTeam() {
        return redTeam;
    }

}
