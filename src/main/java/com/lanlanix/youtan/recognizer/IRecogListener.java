/*
 * Callbacks for one recording session. MyRecognizer posts every one of them to the main thread,
 * and each of its sessions ends with onAsrExit.
 */
package com.lanlanix.youtan.recognizer;

/** What MyRecognizer reports while it records and recognises speech. */
public interface IRecogListener {
    void onAsrReady();

    void onAsrBegin();

    void onAsrEnd();

    void onAsrPartialResult(String[] results, RecogResult recogResult);

    void onAsrFinalResult(String[] results, RecogResult recogResult);

    void onAsrFinish(RecogResult recogResult);

    void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage);

    void onAsrLongFinish();

    void onAsrVolume(int volumePercent, int volume);

    /**
     * MyRecognizer passes a fresh array for each chunk, with offset 0 and length equal to the
     * array size.
     */
    void onAsrAudio(byte[] data, int offset, int length);

    void onAsrExit();

    void onAsrOnlineNluResult(String nluResult);

    void onOfflineLoaded();

    void onOfflineUnLoaded();
}
