/*
 * Callback through which a player reports, by id, that playback has ended.
 */
package com.welberia.daam.util.audio;

public interface AudioPlayerListener {

    void endOfPlay(AudioPlayer player, String id);
}
