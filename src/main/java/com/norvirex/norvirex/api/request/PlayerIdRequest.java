package com.norvirex.norvirex.api.request;

/**
 * Request body naming one player.
 */
public class PlayerIdRequest {
    public String playerId;

    public PlayerIdRequest(String playerId) {
        this.playerId = playerId;
    }
}
