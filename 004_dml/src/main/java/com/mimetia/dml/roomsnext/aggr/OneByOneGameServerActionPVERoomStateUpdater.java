/*
 * Moves a PVERoom and its players one step at a time around game server actions.
 * updateStateToRequestGameServerAction advances a room from born to requesting creation to
 * waiting, and for a started room admits players in batches. updateStateAfterGameServerAction
 * marks the room and its pending players as started once the server has acted. Room states are
 * told apart with instanceof, player states with equals.
 */
package com.mimetia.dml.roomsnext.aggr;

public class OneByOneGameServerActionPVERoomStateUpdater implements GameServerActionPVERoomStateUpdater {

    @Override
    public void updateStateToRequestGameServerAction(PVERoom<?> room) {
        RoomState roomState = room.getState();
        // A room with no state is left untouched.
        if (roomState == null) {
            return;
        }

        if (roomState instanceof BornRoomState) {
            this.requestCreateGameServerRoomAndJoinPlayer(room);
        } else if (roomState instanceof RequestToCreateGameServerRoomRoomState) {
            room.setState(new WaitingCreateGameServerRoomRoomState());
        } else if (roomState instanceof StartedRoomState) {
            this.requestGameServerRoomJoinPlayer(room);
        }

        return;
    }

    private void requestGameServerRoomJoinPlayer(PVERoom<?> room) {

        PlayersContainer<?> players = room.getPlayersContainer();

        // First step of a join round: players already requesting move to waiting, and the round
        // ends if any moved.
        int count = players.updateAllPlayersState(new RequestToJoinGameServerRoomPlayerState(), new WaitingJoinGameServerRoomPlayerState());
        if (count > 0) {
            // 减少了几个，照样返回，等待下一轮
            return;
        }

        // While any player is still waiting, no new batch starts.
        count = players.countPlayersInState(new WaitingJoinGameServerRoomPlayerState());
        if (count > 0) {
            // 有正在加入的用户，就不重置了，等待下一轮
            return;
        }

        // Only when nobody is requesting or waiting are born players promoted to requesting; e.g.
        // two born players become requesting here, waiting on the next call, and started after the
        // server action.
        if (count == 0) {
            // 这里只把BornPlayerState切换为RequestToJoinGameServerRoomPlayerState，不处理StartedPlayerState
            players.updateAllPlayersState(new BornPlayerState(), new RequestToJoinGameServerRoomPlayerState());
        }

        return;

    }

    private void requestCreateGameServerRoomAndJoinPlayer(PVERoom<?> room) {
        // The room and every player, whatever its state, are set to requesting in the same call.
        room.setState(new RequestToCreateGameServerRoomRoomState());

        PlayersContainer<?> players = room.getPlayersContainer();
        players.setAllPlayersState(new RequestToJoinGameServerRoomPlayerState());
    }


    /**
     * Game Server: create家园 or join room
     */
    @Override
    public void updateStateAfterGameServerAction(PVERoom<?> room) {
        RoomState roomState = room.getState();
        if (roomState == null) {
            return;
        }

        // The requesting and the waiting room state both lead to the same started transition.
        if (roomState instanceof RequestToCreateGameServerRoomRoomState) {
            this.gameServerRoomStarted(room);
        } else if (roomState instanceof WaitingCreateGameServerRoomRoomState) {
            this.gameServerRoomStarted(room);
        } else if (roomState instanceof StartedRoomState) {
            this.gameServerRoomPlayersStarted(room);
        }

        return;

    }

    private void gameServerRoomPlayersStarted(PVERoom<?> room) {
        // 将当前所有用户的状态切换一下
        PlayersContainer<?> players = room.getPlayersContainer();

        // Both pending player states become started, including players the request pass had not
        // yet moved to waiting.
        players.updateAllPlayersState(new RequestToJoinGameServerRoomPlayerState(), new StartedPlayerState());
        players.updateAllPlayersState(new WaitingJoinGameServerRoomPlayerState(), new StartedPlayerState());

    }


    private void gameServerRoomStarted(PVERoom<?> room) {
        // Game Server家园已打开
        room.setState(new StartedRoomState());

        PlayersContainer<?> players = room.getPlayersContainer();
        // Only requesting players are started here; waiting, born and other players keep their
        // state.
        players.updateAllPlayersState(new RequestToJoinGameServerRoomPlayerState(), new StartedPlayerState());

        return;
    }


}
