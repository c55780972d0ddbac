/*
 * Turns a buffer of audio samples into a single loudness figure, the root mean square of the first
 * length samples.
 */
package com.lanlanix.youtan.utils;

public class RecongnizerParseUtils {
    static RecongnizerParseUtils instance;

    public static RecongnizerParseUtils getInstance() {
        if (instance == null) {
            instance = new RecongnizerParseUtils();
        }
        return instance;
    }

    /**
     * 将buffer中的音频数据，转换成音量（均方根值）
     *
     * @param audioData 音频数据
     * @param length    参与计算的采样数
     * @return 音量均方根值
     */
    public int calculateRealVolume(byte[] audioData, int length) {
        // length counts samples, not bytes, and must not exceed the number of shorts converted.
        // E.g. samples 3 and -4 with length 2 give sqrt((9 + 16) / 2) = 3.53, truncated to 3; a
        // length of 0 or less returns 0.
        short[] shorts = BytesTransUtil.getInstance().Bytes2Shorts(audioData);
        int buffersize = length;
        double sumVolume = 0.0;
        for (int i = 0; i < buffersize; i++) {
            sumVolume += shorts[i] * shorts[i];
        }
        return buffersize > 0 ? (int) Math.sqrt(sumVolume / buffersize) : 0;
    }

}
