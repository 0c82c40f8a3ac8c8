/*
 * Holds a room's players in a map keyed by each player's global id, with bulk state changes and
 * counts done by scanning every player.
 */
package com.mimetia.dml.roomsnext.aggr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayersContainer<E extends Player> {

    private Map<Object, E> players = new HashMap<Object, E>();

    public void addPlayer(E player) {
        // A player whose id is already present replaces the earlier one.
        this.players.put(player.getGlobalId(), player);
    }


    public void setAllPlayersState(PlayerState playerState) {
        for (E player : players.values()) {
            player.setState(playerState);
        }
    }

    /**
     * Moves each player whose state equals fromState to toState and returns how many moved; e.g.
     * three players, two in fromState, gives 2.
     */
    public int updateAllPlayersState(PlayerState fromState, PlayerState toState) {
        int updatedCount = 0;
        for (E player : players.values()) {
            if (fromState.equals(player.getState())) {
                player.setState(toState);
                updatedCount++;
            }
        }

        return updatedCount;
    }

    /**
     * Keys are the Long ids from getGlobalId, so an Integer id with the same value finds nothing.
     */
    public E getPlayer(Object playerId) {

        return this.players.get(playerId);
    }

    public E removePlayer(Object playerId) { return this.players.remove(playerId); }

    public List<E> getAllPlayers() {
        // Returns a new list, so changing the list leaves the map as it is.
        return new ArrayList<E>(this.players.values());
    }

    public int countPlayers() {

        return this.players.size();
    }

    public int countPlayersInState(PlayerState playerState) {
        int count = 0;
        for (E player : players.values()) {
            if (playerState.equals(player.getState())) {
                count++;
            }
        }

        return count;
    }

    public boolean hasPlayer(Object playerId) {
        return this.players.containsKey(playerId);
    }

}
