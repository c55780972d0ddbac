/**
 * Stand-in for the MP3 recorder library's LameUtil (not served by any registry here): the real
 * one binds the native LAME encoder; this one drives jump3r (de.sciss:jump3r), a Java port of
 * LAME, with the same calls: init once, encode 16-bit PCM blocks, flush, close.
 */
package com.czt.mp3recorder.util;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.GetAudio;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Parse;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

public final class LameUtil {
    private static Lame lame;
    private static LameGlobalFlags flags;

    /**
     * Sets the encoder up: input rate and channels, output rate, constant bitrate in kbit/s,
     * and LAME's quality (0 best .. 9 fastest).
     */
    public static synchronized void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        close();
        Lame l = new Lame();
        GetAudio getAudio = new GetAudio();
        GainAnalysis gainAnalysis = new GainAnalysis();
        BitStream bitStream = new BitStream();
        Presets presets = new Presets();
        QuantizePVT quantizePVT = new QuantizePVT();
        Quantize quantize = new Quantize();
        VBRTag vbrTag = new VBRTag();
        Version version = new Version();
        ID3Tag id3Tag = new ID3Tag();
        Reservoir reservoir = new Reservoir();
        Takehiro takehiro = new Takehiro();
        Parse parse = new Parse();
        MPGLib mpgLib = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();

        l.setModules(gainAnalysis, bitStream, presets, quantizePVT, quantize, vbrTag, version, id3Tag, mpgLib);
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag);
        id3Tag.setModules(bitStream, version);
        presets.setModules(l);
        quantize.setModules(bitStream, reservoir, quantizePVT, takehiro);
        quantizePVT.setModules(takehiro, reservoir, l.enc.psy);
        reservoir.setModules(bitStream);
        takehiro.setModules(quantizePVT);
        vbrTag.setModules(l, bitStream, version);
        getAudio.setModules(parse, mpgLib);
        parse.setModules(version, id3Tag, presets);
        mpgLib.setModules(intf, common);
        intf.setModules(vbrTag, common);

        LameGlobalFlags gf = l.lame_init();
        gf.num_channels = inChannel;
        gf.in_samplerate = inSamplerate;
        gf.out_samplerate = outSamplerate;
        gf.mode = inChannel == 1 ? MPEGMode.MONO : MPEGMode.JOINT_STEREO;
        gf.VBR = VbrMode.vbr_off;
        gf.brate = outBitrate;
        gf.quality = quality;
        id3Tag.id3tag_init(gf);
        gf.write_id3tag_automatic = false;
        gf.findReplayGain = false;
        gf.bWriteVbrTag = false;
        if (l.lame_init_params(gf) < 0) throw new IllegalArgumentException("parameters not supported by LAME");
        lame = l;
        flags = gf;
    }

    /**
     * Encodes samples (16-bit PCM, left and right; the same array for mono) into mp3buf.
     * Returns the number of MP3 bytes written, 0 while LAME is still buffering, negative on error.
     */
    public static synchronized int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        if (lame == null || samples <= 0) return 0;
        int[] left = new int[samples];
        int[] right = new int[samples];
        for (int i = 0; i < samples; i++) {
            left[i] = bufferLeft[i] << 16;
            right[i] = bufferRight[i] << 16;
        }
        return lame.lame_encode_buffer_int(flags, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    /** Writes the frames LAME still holds into mp3buf; returns their length. */
    public static synchronized int flush(byte[] mp3buf) {
        if (lame == null) return 0;
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    public static synchronized void close() {
        if (lame != null) lame.lame_close(flags);
        lame = null;
        flags = null;
    }

    private LameUtil() {
    }
}
