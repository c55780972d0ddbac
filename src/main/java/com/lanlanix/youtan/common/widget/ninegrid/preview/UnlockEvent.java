/*
 * Event payloads: UnlockEvent carries the id of an unlocked item, whether it is a trend post, and
 * optionally a list position. The nested DeleteEvent carries only a position. When built with the
 * two-argument constructor, getPosition returns 0.
 */
package com.lanlanix.youtan.common.widget.ninegrid.preview;

public class UnlockEvent {

    public UnlockEvent(String id, boolean isTrends, int position){
        this.id = id;
        this.isTrends = isTrends;
        this.position = position;
    }

    public UnlockEvent(String id, boolean isTrends){
        this.id = id;
        this.isTrends = isTrends;
    }

    private String id;

    private boolean isTrends; //是否是说说，动态

    private int position;

    public int getPosition() {
        return position;
    }

    public String getId(){
        return id;
    }

    public boolean isTrends() {
        return isTrends;
    }



    public static class DeleteEvent{
        int position;

        public DeleteEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
