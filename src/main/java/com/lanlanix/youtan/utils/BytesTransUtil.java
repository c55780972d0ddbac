/*
 * Reinterprets a byte array as 16-bit samples through a little-endian ShortBuffer view, using one
 * shared instance.
 */
package com.lanlanix.youtan.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Turns recorded 16-bit PCM bytes (little-endian, as AudioRecord writes them) into samples. */
public class BytesTransUtil {

    private static final BytesTransUtil INSTANCE = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return INSTANCE;
    }

    public short[] Bytes2Shorts(byte[] bytes) {
        if (bytes == null) return new short[0];
        // Every two bytes make one sample and an odd last byte is dropped. Five bytes give two
        // samples, and the pair 0x34, 0x12 gives 0x1234.
        short[] shorts = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }
}
