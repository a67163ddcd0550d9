package com.welberia.daam.util.events;

import com.welberia.daam.util.IInit;

/**<p>Description: Notified when an audio has finished playing*/
public interface IAudioListener extends IInit {

    /** <p>Description: Executes when a certain audio identified by {@code dataName} 
     * has finished playing
     * @param dataName Data Name that identifies the audio*/
    void onAudioEnd(String dataName);
}
