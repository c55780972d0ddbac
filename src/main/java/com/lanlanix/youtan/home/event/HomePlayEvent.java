/*
 * Event carrying a single stop flag; the no-argument constructor leaves it true, so only new
 * HomePlayEvent(false) carries false.
 */
package com.lanlanix.youtan.home.event;

/**
 * Posted when a home list page is left: the players of that list stop when isStop() is true.
 */
public class HomePlayEvent {
    private boolean stop = true;

    public HomePlayEvent() {
    }

    public HomePlayEvent(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
