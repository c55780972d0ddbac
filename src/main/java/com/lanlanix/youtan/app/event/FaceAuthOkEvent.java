/*
 * Bundles three head-photo strings in public fields. The constructor sets all three together, and
 * none of them is checked for null.
 */
package com.lanlanix.youtan.app.event;

public class FaceAuthOkEvent {

    public String temp_headpho;
    public String temp_smallheadpho;
    public String temp_midleheadpho;

    public FaceAuthOkEvent(String temp_headpho, String temp_smallheadpho, String temp_midleheadpho) {
        this.temp_headpho = temp_headpho;
        this.temp_smallheadpho = temp_smallheadpho;
        this.temp_midleheadpho = temp_midleheadpho;
    }
}
