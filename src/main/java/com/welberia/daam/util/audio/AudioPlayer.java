/*
 * Abstract base for the playback backends. Each player keeps the AudioManager that created it and
 * must implement the play, stop, volume and name operations. The two verbose flags are
 * compile-time constants, both set to false.
 */
package com.welberia.daam.util.audio;

import java.io.InputStream;

public abstract class AudioPlayer {

    protected static final boolean VERBOSE = false;
    protected static final boolean VERBOSE_ERROR = false;

    protected AudioManager m_audioManager;

    protected AudioPlayer(AudioManager manager ) {
        m_audioManager = manager;
    }

    public abstract String getName();
    public abstract void setVolume(float volume);
    public abstract float getVolume();
    public abstract void stop();

    public abstract void playSound(String id, InputStream inputStream, long duration, float vol);
    public abstract void playMusic(String id, InputStream inputStream, long duration, float vol);
}
