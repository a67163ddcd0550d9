package com.welberia.daam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class AudioTest {

    /** Where stubs/asoundrc, the sound card's stand-in, writes what is played */
    private static final File PLAYED = new File("/tmp/daam-audio.raw");

    /** Waits for the music to write a second's worth of PCM bytes more */
    private static void playing(String what) {
        Game.sleep(2500);
        long before = PLAYED.length();
        Game.waitFor(what, 5000, () -> PLAYED.length() > before + 100000);
    }

    @Test
    void theTitleAndLevelTracksPlayAndTheSliderSetsTheVolume() {
        try(Game game = new Game()) {
            playing("the title track");
            game.play();
            playing("the level track");

            JSlider slider = (JSlider) ((JMenu) game.menuBar().getComponent(1)).getMenuComponent(0);
            slider.setValue(30);
            assertEquals(0.3f, game.main.getAudioManager().getVolume(), 1e-6);

            // Out of range volumes are clamped, and the slider shows the clamped value
            game.main.setAudioVolume(1.3f);
            assertEquals(1f, game.main.getAudioVolume());
            assertEquals(100, slider.getValue());
            game.main.setAudioVolume(-0.2f);
            assertEquals(0f, game.main.getAudioVolume());
            assertEquals(0, slider.getValue());
        }
    }
}
