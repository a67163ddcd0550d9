/*
 * Groups the game's enum constants: game and menu states, and named ids for textures, audio,
 * enemies, items and map files. Each named enum stores a lower-case string and returns it from
 * toString in place of the constant name.
 */
package com.welberia.daam;

public class GameConsts {

    /**
     * Game vs Menu State
     */
    public enum GameState {MENU, GAME, END_LOST, END_WON}


    /**
     * Menu Stages
     */
    public enum MenuState {INTRO, MAIN, OPTIONS, STATS, CREDITS, CONTROLS}


    /**
     * Texture File ID's
     */
    public enum TexFile {
        MAIN_TILESET("spritesheet"),
        ICON_8("icon8"),
        ICON_16("icon16"),
        ICON_32("icon32"),
        ICON_64("icon64"),
        ICON_128("icon128"),
        ICON_256("icon256")
        ;

        private final String name;

        TexFile(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }


    /**
     * Audio File ID's
     */
    public enum AudioFile {
        TITLE("title-music"),
        F2N2("daam-f2n2")
        ;

        private final String name;

        AudioFile(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }


    /**
     * Enemy ID's
     */
    public enum EnemyID {
        /**
         * The declaration order differs from the JSON ids that AssetManager maps, so ordinal() is
         * not that id; e.g. JSON id 0 is ZOMBIE, whose ordinal is 4. The wave loader never picks
         * POUF, EXPLOSION or LAVA.
         */
        GASTEROLCAN("gasterolcan"),
        LAVA_BLOB("lavablob"),
        SATAN("satan"),
        TRAMOID("tramoid"),
        ZOMBIE("zombie"),

        POUF("pouf"),
        EXPLOSION("explosion"),
        LAVA("lava")
        ;

        private final String name;

        EnemyID(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }


    /**
     * Item ID's
     */
    public enum ItemID {
        CHICKEN("chicken"),
        HEAL("heal"),

        AMMO_RAILGUN("railgun"),
        AMMO_SHOTGUN("shotgun"),
        AMMO_ROCKET("rocketlauncher")
        ;

        private final String name;

        ItemID(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }


    /**
     * Map File ID's
     */
    public enum MapFile {
        /**
         * toString gives "map", a bare name without an extension, which is the form of the keys
         * loadAssets stores.
         */
        MAIN("map")
        ;

        private final String name;

        MapFile(String name) {
            this.name = name;
        }

        public String toString() {
            return this.name;
        }
    }
}
