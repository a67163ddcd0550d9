/*
 * Tests AudioManager's fixed set of ten sound slots, its eviction of the oldest sound, its end
 * notification to listeners, and stopAll. Separate checks cover volume clamping and the need for
 * music input that supports mark. Sounds come from a bundled OGG resource.
 */
package com.welberia.daam.util.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.welberia.daam.util.events.IAudioListener;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class AudioManagerTest {

    private static InputStream track() {
        // BufferedInputStream supports mark and reset, which a raw resource stream may not.
        return new BufferedInputStream(AudioManagerTest.class.getResourceAsStream("/audio/daam-f2n2.ogg"));
    }

    @Test
    void tenSoundSlotsTheOldestGivesWayAndStopAllEmptiesThem() throws InterruptedException {
        AudioManager manager = new AudioManager();
        // End events can arrive from another thread, hence a thread-safe list.
        List<String> ended = new CopyOnWriteArrayList<>();
        manager.addAudioListener(new IAudioListener() {
            @Override
            public void onAudioEnd(String name) {
                ended.add(name);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        });
        // Eleven sounds go into ten slots, so s0 is evicted and the rest shift down one slot.
        for(int i = 0; i <= 10; i++) {
            manager.playSound("s" + i, track(), 0, 0.5f);
        }
        assertEquals(10, manager.m_nplayers);
        assertEquals("s1", manager.m_players[0].getName());
        assertEquals("s10", manager.m_players[9].getName());
        long end = System.currentTimeMillis() + 3000;
        // The end notice is asynchronous, so the loop polls every 20 ms for up to 3 seconds.
        while(!ended.contains("s0") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Only the evicted sound has ended at this point, and the ten others are still held.
        assertEquals(List.of("s0"), ended);

        manager.stopAll();
        assertEquals(0, manager.m_nplayers);
    }

    @Test
    void volumeIsClampedAndMusicNeedsAMarkableStream() {
        AudioManager manager = new AudioManager();
        manager.setVolume(1.5f);
        assertEquals(1f, manager.getVolume());
        manager.setVolume(-1f);
        assertEquals(0f, manager.getVolume());
        // A bare InputStream reports no mark support by default, so playMusic rejects it before
        // reading.
        assertThrows(IllegalArgumentException.class, () -> manager.playMusic(new InputStream() {
            @Override
            public int read() {
                return -1;
            }
        }, 0, 1f));
    }
}
