/*
 * Plays one of two short chat sounds (sent and new message) through a shared SoundPool. init loads
 * both samples and must run before playSound, because playSound reads the stored context. Each
 * playSound call picks ringtone or in-call audio mode from the wired-headset state, requests
 * transient audio focus, plays the sample if loading has finished, then releases focus and
 * restores the previous mode. audioMode and streamMode are instance fields shared by playSound,
 * its focus listener and setMode.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.event.HeadsetCallback;
import com.mm.framework.klog.KLog;

import java.util.HashMap;

public class SoundPlayUtils implements HeadsetCallback {

    /**
     * Lazily created single instance; getInstance has no synchronization, so two threads calling
     * it at once can each create one.
     */
    private static SoundPlayUtils soundPlayUtils;
    SoundPool sp;
    /**
     * Set true by the load listener when any sample finishes loading, so the first completed load
     * of either sample lets both be played.
     */
    Boolean isLoaded = false;
    /**
     * Maps the sound argument of playSound to a SoundPool sample id: 1 is the send sound, 2 the
     * new-message sound; any other key returns null and the unboxing in play throws
     * NullPointerException.
     */
    HashMap<Integer, Integer> sounddata;
    Context mcontext;
    /**
     * Overwritten on every playSound call from the wired-headset state, so a value set through
     * setMode only lasts until the next playSound.
     */
    int audioMode = 1;
    /**
     * Derived from audioMode in playSound and read only by the focus listener to query that
     * stream's volumes.
     */
    int streamMode = 2;

    public static SoundPlayUtils getInstance() {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        return soundPlayUtils;
    }

    /**
     * Builds a new pool of at most two simultaneous streams on the ring stream and starts loading
     * both samples; load returns ids at once while decoding finishes later and reports to the
     * listener.
     */
    public void init(Context context) {
        mcontext = context;
        sp = new SoundPool(2, AudioManager.STREAM_RING, 0);
        sounddata = new HashMap<Integer, Integer>();
        sounddata.put(1, sp.load(context, R.raw.send_message, 1));
        sounddata.put(2, sp.load(context, R.raw.new_message, 1));
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                isLoaded = true;
            }
        });
    }

    /**
     * Sound plays when audio focus is granted; number is the SoundPool loop
     * count, so 0 plays once and -1 loops forever.
     */
    public void playSound(final int sound, final int number) {

        final AudioManager am = (AudioManager) mcontext
                .getSystemService(Context.AUDIO_SERVICE);
        // A headset switches to in-call mode and the voice-call stream; otherwise ringtone mode
        // and the ring stream are used.
        if (am.isWiredHeadsetOn() == false) {
            audioMode = AudioManager.MODE_RINGTONE;

        } else {
            audioMode = AudioManager.MODE_IN_CALL;

        }
        // This changes the device-wide audio mode; the mode before is set back once the sound is
        // started.
        final int modeBefore = am.getMode();
        am.setMode(audioMode);
        if (audioMode == AudioManager.MODE_IN_CALL) {
            streamMode = AudioManager.STREAM_VOICE_CALL;
        } else if (audioMode == AudioManager.MODE_RINGTONE) {
            streamMode = AudioManager.STREAM_RING;
        }
        AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    KLog.d(focusChange);
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    KLog.d(focusChange);
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    KLog.d(focusChange);
                    int max = am.getStreamMaxVolume(streamMode);
                    int curvalue = am.getStreamVolume(streamMode);
                    // If no sample has loaded yet, nothing is played and init runs again, building
                    // a fresh pool and reloading both samples.
                    if (isLoaded) {

                        sp.play(sounddata.get(sound), (float) 1, (float) 1, 1, number, 1);

                    } else {
                        init(mcontext);
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    KLog.d(focusChange);
                }
            }
        };
// Request audio focus for playback
        int result = am.requestAudioFocus(afChangeListener,
                audioMode,
                // Request transient focus, others may duck.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        // Sound plays only when focus is granted at once; if it is refused nothing is played and
        // the steps below still run.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (isLoaded) {
                sp.play(sounddata.get(sound), (float) 1, (float) 1, 1, number, 1);
            } else {
                init(mcontext);
            }
        }
        // Focus is given up and the mode restored right after play is issued, so the mode change
        // and focus last only for this call.
        am.abandonAudioFocus(afChangeListener);
        am.setMode(modeBefore);

    }

    /**
     * Callback from the headset event interface: 1 selects communication mode, any other value
     * ringtone mode.
     */
    @Override
    public void setMode(int mode) {
        if (mode == 1) {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
        } else {
            audioMode = AudioManager.MODE_RINGTONE;
        }
    }
}
