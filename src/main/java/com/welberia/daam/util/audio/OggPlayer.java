package com.welberia.daam.util.audio;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays an Ogg Vorbis stream, decoded by Java Sound's Vorbis reader, on a SourceDataLine in a
 * daemon thread, so the play calls return at once. Music loops by resetting the stream its manager
 * marked; a sound plays once, then reports its end to the manager.
 */
public class OggPlayer extends AudioPlayer implements Runnable {

    private String id;
    private InputStream inputStream;
    /** Play time limit in ms, 0 for none */
    private long duration;
    private boolean loop;
    private volatile float volume;
    private volatile boolean playing;
    private volatile SourceDataLine line;

    public OggPlayer(AudioManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return id;
    }

    /**
     * @param volume From 0 (silent) to 1 (the line's full gain)
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        SourceDataLine l = line;
        if(l != null && l.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
            FloatControl gain = (FloatControl) l.getControl(FloatControl.Type.MASTER_GAIN);
            // 0..1 as an amplitude, in decibels, within what the line accepts
            float db = volume > 0 ? (float) (20 * Math.log10(volume)) : gain.getMinimum();
            gain.setValue(Math.max(gain.getMinimum(), Math.min(gain.getMaximum(), db)));
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    /**
     * The playing thread ends after its current buffer and closes the line.
     */
    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void playSound(String id, InputStream inputStream, long duration, float vol) {
        play(id, inputStream, duration, vol, false);
    }

    @Override
    public void playMusic(String id, InputStream inputStream, long duration, float vol) {
        play(id, inputStream, duration, vol, true);
    }

    private void play(String id, InputStream inputStream, long duration, float vol, boolean loop) {
        this.id = id;
        this.inputStream = inputStream;
        this.duration = duration;
        this.volume = vol;
        this.loop = loop;
        playing = true;
        Thread thread = new Thread(this, "OggPlayer " + id);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[4096];
        try {
            do {
                // The reader marks, resets and closes the stream it is given, so it gets a wrapper:
                // inputStream stays open, with its mark at the start of the track.
                AudioInputStream ogg = AudioSystem.getAudioInputStream(new BufferedInputStream(
                        new FilterInputStream(inputStream) {
                            @Override
                            public void close() {
                            }
                        }));
                AudioFormat in = ogg.getFormat();
                AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, in.getSampleRate(), 16,
                        in.getChannels(), in.getChannels() * 2, in.getSampleRate(), false);
                AudioInputStream decoded = AudioSystem.getAudioInputStream(pcm, ogg);
                if(line == null) {
                    line = AudioSystem.getSourceDataLine(pcm);
                    line.open(pcm);
                    setVolume(volume);
                    line.start();
                }
                int n;
                while(playing && (n = decoded.read(buffer)) != -1) {
                    line.write(buffer, 0, n);
                    if(duration > 0 && System.currentTimeMillis() - start >= duration) {
                        playing = false;
                    }
                }
                if(loop) {
                    inputStream.reset();
                }
            } while(loop && playing);
            if(playing) {
                line.drain();
            }
        } catch(Exception e) {
            // No audio line or an unreadable stream: the game goes on without this track
            System.err.println("Audio " + id + " not played: " + e);
        } finally {
            if(line != null) {
                line.close();
            }
        }
        if(!loop) {
            m_audioManager.onAudioEnd(this, id);
            m_audioManager.onStop(this);
        }
    }
}
