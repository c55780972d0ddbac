/*
 * Holds a small game message's result and type as strings. Both are null until set.
 */
package com.lanlanix.youtan.chat.model;

/** Result of a small game message. */
public class SmallGameMessageInfo {
    private String gameResult;
    private String gameType;

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
