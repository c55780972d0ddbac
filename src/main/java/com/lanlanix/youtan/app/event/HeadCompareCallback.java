/*
 * Callback for a comparison: progress text updates, hiding the progress, and a final integer
 * result with a message.
 */
package com.lanlanix.youtan.app.event;

public interface HeadCompareCallback {
    void  hideProgress();
    void optionBack(int result,String message);
    void setProgress(String content);

}
