/*
 * Loads game resources from classpath directories into static lookup tables, and builds playable
 * maps from JSON. loadAssets must run first: for each of the audio, textures, gal and maps
 * directories it lists the files through getFilesList, which works both on disk and inside a jar,
 * and stores each file under its name minus the extension. Textures are decoded and gal files are
 * parsed into Automata at load time, while audio and maps keep only their URLs. The getters and
 * available* methods then read those tables. MapLoader.loadMap looks a map URL up in the same
 * table and reads its tiles, waves, teleporters and items into a CylinderMap.
 */
package com.welberia.daam;

import automata.ast.AST;
import automata.ast.AutBuilder;
import automata.ast.IVisitor;
import automata.parser.AutomataParser;
import automata.parser.ParseException;

import com.welberia.daam.automata.Automata;
import com.welberia.daam.controller.CtrGame;
import com.welberia.daam.controller.CtrTeleporter;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.items.CtrItem;
import com.welberia.daam.controller.items.CtrItmAmmoRailgun;
import com.welberia.daam.controller.items.CtrItmAmmoRocket;
import com.welberia.daam.controller.items.CtrItmAmmoShotgun;
import com.welberia.daam.controller.items.CtrItmChicken;
import com.welberia.daam.controller.items.CtrItmHeal;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.CylinderMap;
import com.welberia.daam.model.Ground;
import com.welberia.daam.model.Rock;
import com.welberia.daam.model.Wave;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetManager {

    /**
     * Pairs a resource URL with its bare file name; getFilesList makes one per file, and
     * loadAssets derives the lookup key from name.
     */
    private static class Asset {
        public final URL url;
        public final String name;

        public Asset(URL url, String name) {
            this.url = url;
            this.name = name;
        }
    }

    /**
     * These tables are filled by loadAssets and stay null until it runs, so every getter and
     * loadMap depend on that call having happened first.
     */
    private static HashMap<String, BufferedImage> textures;
    private static HashMap<String, URL> audio;
    private static HashMap<String, Automata> gal;
    private static HashMap<String, URL> maps;

    public static class MapLoader {
        /**
         * Needs name to be a key in the maps table and a "teleporter" entry in the gal table;
         * reads the JSON keys player, tiles, waves, teleporters and items.
         */
        public static CylinderMap loadMap(String name, BufferedImage tileset, CtrGame ctrGame) {
            URL url = AssetManager.getMap(name);

            AbsTiles tile;

            CylinderMap map;

            // Only an IOException while opening or reading the stream leads to the fallback map in
            // the catch block.
            try (InputStream in = url.openStream()) {
                String src = new String(in.readAllBytes());

                JSONObject obj = new JSONObject(src);

                JSONObject spawn = obj.getJSONObject("player");
                float sx = spawn.getFloat("x");
                float sy = spawn.getFloat("y");

                JSONArray rows = obj.getJSONArray("tiles");

                int h = rows.length();
                // The width comes from the first row, and each row is then read for exactly w
                // columns.
                int w = rows.getJSONArray(0).length();

                map = new CylinderMap(w, h);
                map.setSpawn(new Vector2(sx, sy));

                // Grid cells become pixel positions at 16 per cell, e.g. cell (3, 2) gives (48,
                // 32).
                for(int y = 0; y < h; y++) {
                    JSONArray cols = rows.getJSONArray(y);

                    for(int x = 0; x < w; x++) {
                        int id = cols.getInt(x);

                        // Id 1 gives a rock, id 2 gives lava on ground, and any other id,
                        // including 0, gives plain ground.
                        switch(id) {
                            case 1:
                                tile = new Rock(x * 16, y * 16, tileset);
                                break;
                            case 2:
                                // Lava sits on a ground tile
                                map.addEnemy(new CtrLava(x * 16, y * 16, tileset, ctrGame, -1));
                            // Case 2 has no break, so control falls into default and the lava cell
                            // still gets a Ground tile.
                            default:
                                tile = new Ground(x * 16, y * 16, tileset);
                                break;
                        }

                        map.setTile(x, y, tile);
                    }
                }


                // Each wave is an array of enemy objects, and waves are added to the map in file
                // order.
                JSONArray waves = obj.getJSONArray("waves");

                for(Object waveObj : waves) {
                    JSONArray waveArr = (JSONArray) waveObj;

                    Wave wave = new Wave();
                    for(Object enemyObj : waveArr) {
                        JSONObject enem = (JSONObject) enemyObj;

                        int id = enem.getInt("id");

                        // Enemy x and y are passed to EnemyStruct as given, without the 16 scaling
                        // used for tiles, teleporters and items.
                        int x = enem.getInt("x");
                        int y = enem.getInt("y");


                        GameConsts.EnemyID eid = null;
                        // Only JSON ids 0 to 4 are mapped; any other id leaves eid null, and that
                        // entry is skipped.
                        switch(id) {
                            case 0:
                                eid = GameConsts.EnemyID.ZOMBIE;
                                break;
                            case 1:
                                eid = GameConsts.EnemyID.GASTEROLCAN;
                                break;
                            case 2:
                                eid = GameConsts.EnemyID.LAVA_BLOB;
                                break;
                            case 3:
                                eid = GameConsts.EnemyID.TRAMOID;
                                break;
                            case 4:
                                eid = GameConsts.EnemyID.SATAN;
                                break;
                        }

                        if(eid != null) {
                            wave.addEnemy(new Wave.EnemyStruct(eid, x, y));
                        }
                    }

                    map.addWave(wave);
                }

                HashMap<Integer, CtrTeleporter> id_list = new HashMap<>(); // Needed to correctly assign each teleporter's destination

                JSONArray teleporters = obj.getJSONArray("teleporters");
                for(Object teleporterObj : teleporters) {
                    JSONObject jsonItem = (JSONObject) teleporterObj;

                    int id = jsonItem.getInt("id");
                    int x = jsonItem.getInt("x") * 16;
                    int y = jsonItem.getInt("y") * 16;

                    // getGAL returns the stored object, so every teleporter shares the same
                    // Automata instance, and each one starts in its init state.
                    Automata teleporterAuto = AssetManager.getGAL("teleporter");
                    CtrTeleporter tele = new CtrTeleporter(tileset, ctrGame, new Vector2(x, y));
                    tele.setTarget(ctrGame.getPlayer());
                    tele.setAutomata(teleporterAuto);
                    tele.setState(teleporterAuto.getInit());
                    // The first teleporter with an id waits in id_list; the second links both ways
                    // and removes the entry. E.g. ids 7, 7, 7: the first two are linked, and the
                    // third waits with no destination unless another 7 follows.
                    if(id_list.get(id) != null) {
                        tele.setDestination(id_list.get(id).getTeleporter());
                        id_list.get(id).setDestination(tele.getTeleporter());
                        id_list.remove(id);
                    } else {
                        id_list.put(id, tele);
                    }

                    map.addTeleporter(tele);


                }


                JSONArray items = obj.getJSONArray("items");

                for(Object itemObj : items) {
                    JSONObject jsonItem = (JSONObject) itemObj;

                    int id = jsonItem.getInt("id");

                    // Item grid cells are scaled by 16 before setPosition, like the tiles.
                    int x = jsonItem.getInt("x") * 16;
                    int y = jsonItem.getInt("y") * 16;

                    CtrItem ctrItem = null;

                    // Only ids 0 to 4 create an item; any other id leaves ctrItem null, and that
                    // entry is skipped.
                    switch(id) {
                        case 0:
                            ctrItem = new CtrItmChicken(tileset, false, 0);
                            break;
                        case 1:
                            ctrItem = new CtrItmHeal(tileset, false, 0);
                            break;
                        case 2:
                            ctrItem = new CtrItmAmmoRailgun(tileset, false, 0);
                            break;
                        case 3:
                            ctrItem = new CtrItmAmmoShotgun(tileset, false, 0);
                            break;
                        case 4:
                            ctrItem = new CtrItmAmmoRocket(tileset, false, 0);
                            break;
                    }

                    if(ctrItem != null) {
                        ctrItem.setPosition(x, y);
                        map.addItem(ctrItem);
                    }
                }
            } catch (IOException e) {
                // The fallback replaces any partly built map with a 64 by 64 all-Ground map that
                // has no spawn, waves, teleporters or items set.
                map = new CylinderMap(64, 64);
                for(int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        map.setTile(x, y, new Ground(x * 16, y * 16, tileset));
                    }
                }
            }

            return map;
        }
    }

    /**
     * This is the context class loader of the thread that first initializes AssetManager; it is
     * used both to find the directories and to resolve each file's URL.
     */
    private static final ClassLoader CCL = Thread.currentThread().getContextClassLoader();
    /**
     * Loads every file in the resource directory <type> into
     * corresponding hashmap
     */
    public static void loadAssets() throws IOException {
        // Each call replaces the tables, so calling again reloads everything from scratch.
        textures = new HashMap<>();
        audio = new HashMap<>();
        gal = new HashMap<>();
        maps = new HashMap<>();

        /** Loads Audio */
        for (Asset asset : getFilesList("audio")) {
            // The key drops only the last extension, e.g. "spritesheet.png" gives "spritesheet"
            // and "a.b.png" gives "a.b". A name without a dot makes lastIndexOf return -1, and
            // substring then throws. Names that share a key overwrite each other in HashSet
            // iteration order.
            String key = asset.name.substring(0, asset.name.lastIndexOf('.'));
            audio.put(key, asset.url);
        }

        /** Loads Textures */
        for (Asset asset : getFilesList("textures")) {
            String key = asset.name.substring(0, asset.name.lastIndexOf('.'));
            // ImageIO.read decodes the image now and returns null when no reader handles the
            // format, in which case null is stored under the key.
            textures.put(key, ImageIO.read(asset.url));
        }

        /** Loads Automata */
        for (Asset asset : getFilesList("gal")) {
            try (InputStream in = asset.url.openStream()) {
                // Each gal file is parsed to an AST, and the AutBuilder visitor, which is given
                // System.out, turns it into the Automata stored under the file's key.
                AST ast = new AutomataParser(in).Run();
                IVisitor visitor = new AutBuilder(System.out, ast);
                Automata a = (Automata) ast.accept(visitor);
                String key = asset.name.substring(0, asset.name.lastIndexOf('.'));
                gal.put(key, a);
            } catch (ParseException e) {
                // The message names the file, and the ParseException's own the line and token.
                throw new IOException(asset.name + ": " + e.getMessage(), e);
            }
        }

        /** Loads Maps */
        for (Asset asset : getFilesList("maps")) {
            String key = asset.name.substring(0, asset.name.lastIndexOf('.'));
            maps.put(key, asset.url);
        }
    }

    /**
     * Returns the map's live key-set view rather than a copy.
     */
    public static Set<String> availableTextures() {
        return textures.keySet();
    }

    public static Set<String> availableAudio() {
        return audio.keySet();
    }

    public static Set<String> availableGAL() {
        return gal.keySet();
    }

    public static Set<String> availableMaps() { return maps.keySet(); }

    public static BufferedImage getTexture(String name) {
        return textures.get(name);
    }

    /**
     * Opens a new stream on every call, which the caller must close; an IOException yields null,
     * and name must be a loaded key.
     */
    public static BufferedInputStream getAudio(String name) {
        try {
            return new BufferedInputStream(audio.get(name).openStream());
        } catch (IOException e) {
            return null;
        }
    }

    public static Automata getGAL(String name) {
        return gal.get(name);
    }

    public static URL getMap(String name) { return maps.get(name); }

    /**
     * Lists only the direct, non-directory entries of a classpath directory; it does not recurse.
     */
    private static Set<Asset> getFilesList(String dir) throws IOException {
        Set<Asset> assets = new HashSet<>();

        try {
            URI uri = CCL.getResource(dir).toURI();
            Path p; //Must be declared before assignments below
            FileSystem fs = null;
            // For a jar the URI splits at "!", e.g. "jar:file:/game.jar!/textures" gives the
            // archive URI "jar:file:/game.jar" and the entry path "/textures".
            if (uri.toString().startsWith("jar:")) {
                // Inside a jar: open the archive as a file system to list its entries
                String[] loc = uri.toString().split("!");
                // The zip file system opened here is closed after listing, once every URL has been
                // resolved.
                fs = FileSystems.newFileSystem(URI.create(loc[0]),
                        new HashMap<String, String>());
                p = fs.getPath(loc[1]);
            } else {
                p = Paths.get(uri);
            }
            Stream<Path> entries = Files.list(p);
            // toArray drains the stream before it is closed.
            for (Object entry : entries.toArray()) {
                Path path = (Path) entry;
                if (!Files.isDirectory(path)) {
                    String name = path.getFileName().toString();
                    // The URL is resolved again through the class loader rather than built from
                    // path, so it stays usable after the jar file system is closed.
                    URL url = CCL.getResource(dir + "/" + name);
                    Asset asset = new Asset(url, name);
                    assets.add(asset);
                }
            }
            entries.close();
            if (fs != null)
                fs.close();
            return assets;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return assets;
    }


}
