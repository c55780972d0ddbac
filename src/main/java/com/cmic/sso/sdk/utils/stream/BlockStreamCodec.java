/*
 * Runs a stream transform that cuts its input into chunks. transform asks getNextBlockSize for a
 * block length, hands it to processBlock in pieces of getBlockSize bytes plus one shorter
 * remainder, then calls onBlockEnd. It repeats this until processBlock throws EndOfBlockException,
 * which leads to onEnd. Subclasses supply both sizes and override processBlock and the hooks,
 * using readBlock to fill a buffer. transformString runs the same pipeline over a string held in
 * memory and returns the collected output bytes.
 */
package com.cmic.sso.sdk.utils.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * 分割成大小为getBlockSize()的块, 处理完后拼装
 *
 */
public abstract class BlockStreamCodec {

    abstract protected int getBlockSize();

    abstract protected int getDefaultBlockSize();

    /**
     * 从input读取下一个块的数据到缓冲区buf中
     *
     * @return 返回读取了多少个字节，一个字节都没读到时返回-1
     * @throws IOException
     */
    protected int readBlock(InputStream input, byte[] buf, int offset, int blockSize) throws IOException {
        // Bytes are read one at a time, so a short count only comes from end of stream. With
        // blockSize 8 and 5 bytes left, buf[offset..offset+4] are filled and 5 is returned. A
        // stream already at its end returns -1 and leaves buf untouched.
        for (int i = 0; i < blockSize; i++) {
            int b = input.read();
            if (b == -1) {
                return i == 0 ? -1 : i;
            }
            buf[i + offset] = (byte) b;
        }

        return blockSize;
    }

    /**
     * * read字节块数据，然后处理，最后write到output流中，
     * 直到processBlock抛出EndOfBlockException为止
     * @param input  输入数据流
     * @param output 输出流
     */
    public void transform(InputStream input, OutputStream output) throws IOException {
        // The same pushback wrapper goes to every hook and to processBlock, so bytes a subclass
        // unreads stay visible to later calls.
        PushbackInputStream pushbackInputStream = new PushbackInputStream(input);

        /** onStart在这里为空**/
        onStart(pushbackInputStream, output);

        try {
            // The loop has no normal exit: only EndOfBlockException from processBlock ends it, and
            // any other exception propagates without reaching onEnd.
            while (true) {

                int blockSize = getNextBlockSize(pushbackInputStream, output);

                int processLen = 0; //处理的数据长度

                //循环读取数据，每次读取的数据长度为 getBlockSize()
                while (processLen + getBlockSize() < blockSize) {

                    processBlock(pushbackInputStream, output, getBlockSize());

                    processLen += getBlockSize();
                }

                //表示剩余数据正好是一个完整块
                if (processLen + getBlockSize() == blockSize) {

                    processBlock(pushbackInputStream, output, getBlockSize());

                } else { //表示不足一个完整块的数据

                    processBlock(pushbackInputStream, output, blockSize - processLen);
                }

                onBlockEnd(pushbackInputStream, output);
            }
        } catch (EndOfBlockException e) {

            //下面这个方法为空
            onEnd(pushbackInputStream, output);
        }
    }

    protected int getNextBlockSize(PushbackInputStream input, OutputStream output) {
        return getDefaultBlockSize();
    }

    protected void onStart(PushbackInputStream input, OutputStream output) {

    }

    protected void onBlockEnd(PushbackInputStream input, OutputStream output) {

    }

    protected void onEnd(PushbackInputStream input, OutputStream output) {

    }

    /**
     * The default always throws, so a subclass that does not override this stops transform at the
     * first piece.
     */
    protected void processBlock(PushbackInputStream input, OutputStream output, int blockSize)
            throws IOException {
        throw new EndOfBlockException();
    }

    public byte[] transformString(String inputString) throws IOException {

        // This getBytes overload keeps only the low eight bits of each char, one byte per char, so
        // characters above 0xFF lose their high byte.
        byte[] barray = new byte[inputString.length()];
        inputString.getBytes(0, inputString.length(), barray, 0);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(barray);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        transform(inputStream, outputStream);

        return outputStream.toByteArray();
    }

}
