/*
 * Plays one music track and up to ten overlapping sound effects, each through its own OggPlayer
 * that gets this manager as a back-reference. Sound players live in a compacted array counted by
 * m_nplayers: new players are appended, the oldest is evicted when the array is full, and onStop
 * removes a given player by shifting the later entries left. End-of-audio callbacks are passed on
 * by id to the registered IAudioListeners, and stopAll stops and clears everything.
 */
package com.welberia.daam.util.audio;

import com.welberia.daam.util.events.IAudioListener;

import java.io.InputStream;
import java.util.ArrayList;

public class AudioManager {

    float m_musicVol;
    InputStream m_musicInputStream;
    AudioPlayer m_musicPlayer;
    /**
     * Slots 0 to m_nplayers-1 hold the live sound players in the order they started; the slots
     * beyond them are null.
     */
    AudioPlayer m_players[]           = new AudioPlayer[10];
    ArrayList<IAudioListener> m_listeners = new ArrayList<>();
    int m_nplayers;

    public AudioManager() {
    }

    public void playMusic( InputStream is, long duration, float vol) {
        // The stream must support mark because _playMusic marks its start with the largest read
        // limit, so that it can later be reset to the beginning.
        if(!is.markSupported())
            throw new IllegalArgumentException("Input stream must support mark/reset");

        _playMusic( is, duration, vol);
    }

    public void setVolume( float volume ) {
        
        // The volume is clamped into 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        if(volume < 0.f)
            volume = 0.f;
        if(volume > 1.f)
            volume = 1.f;
        m_musicVol = volume;
        if(m_musicPlayer != null)
            m_musicPlayer.setVolume(volume);
    }

	public float getVolume() {
		return m_musicVol;
	}

    /**
     * The id is ignored; whatever music is playing is stopped.
     */
    public void stopMusic( String id ) {
        _stopMusic(id);
    }

    public void playSound( String id, InputStream is, long duration, float vol) {
        _playSound( id, is, duration, vol );
    }

    public void stopAll() {
        _stopPlayers();
    }

    private void _playMusic( InputStream is, long duration, float vol) {
        if(m_musicPlayer != null)
            m_musicPlayer.stop();
        
        m_musicPlayer = new OggPlayer(this);
        m_musicVol = vol;
        m_musicInputStream = is;
        m_musicInputStream.mark(Integer.MAX_VALUE);

        m_musicPlayer.playMusic("music", is, duration, vol);
    }


    private void _stopMusic( String id ) {
        if(m_musicPlayer != null) {
            m_musicPlayer.stop();
            m_musicPlayer = null;
        }
    }

    public void onStop(AudioPlayer player) {
        for(int i = 0; i < m_nplayers; i++) {
            if(player == m_players[i]) {
                
                m_players[i].stop();

                // Example: with [A,B,C] and B stopping, C moves to slot 1, j ends at 3, slot 2 is
                // set to null and the count drops to 2.
                int j = i+1;
                for(; j < m_nplayers; j++)
                    m_players[j-1] = m_players[j];
                
                m_players[j-1] = null;
                m_nplayers--;
                break;
            }
        }
    }

    private void _playSound( String id, InputStream is, long duration, float vol) {
        // When all ten slots are full, the player in slot 0, which started earliest, is stopped
        // and dropped to make room.
        if(m_nplayers >= m_players.length) {
            AudioPlayer p = m_players[0];
            p.stop();
            for(int i = 1; i < m_nplayers; i++)
                m_players[i-1] = m_players[i];
            m_players[m_nplayers-1] = null;
            m_nplayers--;
        }

        AudioPlayer p = new OggPlayer(this);

        m_players[m_nplayers++] = p;

        p.playSound(id, is, duration, vol);
    }

    private void _stopPlayers() {
        if(m_musicPlayer != null) {
            m_musicPlayer.stop();
            m_musicPlayer = null;
        }

        for(int i = 0 ; i < m_nplayers; i++) {
            m_players[i].stop();
            m_players[i] = null;
        }

        m_nplayers = 0;
    }

	public void onAudioEnd(AudioPlayer player, String id) {
        for(IAudioListener listener : m_listeners) {
            listener.onAudioEnd(id);
        }
	}
    
    public void addAudioListener(IAudioListener listener) {
        m_listeners.add(listener);
    }
    
    public void removeAudioListener(IAudioListener listener) {
        m_listeners.remove(listener);
    }
    
    public void clearAudioListeners() {
        m_listeners.clear();
    }
}
