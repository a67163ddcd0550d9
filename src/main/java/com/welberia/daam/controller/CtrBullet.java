/*
 * Keeps a list of live bullets, creates them aimed at the cursor or at the boss's target, and on
 * each step moves every bullet and resolves what it hits. onTick drives updateBulletMovement,
 * which asks enemyColi, playerColi and tileColi about overlaps using the map held by the shared
 * CtrGame, then damages targets and removes or advances the bullet. Positions wrap horizontally,
 * and the collision tests add a shifted copy of any hitbox that crosses the right edge. The player
 * can only be hit once setCtrPlayer has been given a non-null player.
 */
package com.welberia.daam.controller;

import com.welberia.daam.automata.IEntity;
import com.welberia.daam.controller.enemies.CtrEnemy;
import com.welberia.daam.controller.enemies.CtrExplosion;
import com.welberia.daam.controller.enemies.CtrLava;
import com.welberia.daam.controller.enemies.CtrSatanClaus;
import com.welberia.daam.model.AbsTiles;
import com.welberia.daam.model.Bullet;
import com.welberia.daam.model.HitBox;
import com.welberia.daam.model.Weapon;
import com.welberia.daam.util.Vector2;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Moves the bullets of one shooter, the player or the boss, each of which has its own CtrBullet.
 * It resolves hits against enemies, the player and map tiles on a map that wraps horizontally.
 */
public class CtrBullet implements IController {
    /**
     * Time accumulated since the last movement step, in the units of onTick's elapsed.
     */
    private long bulletElapsed;
    private ArrayList<Bullet> bullets;
    private BufferedImage tileset;
    private boolean initialized;
    private CtrPlayer ctrPlayer;
    private CtrGame ctrGame;

    public CtrBullet(BufferedImage tileset, CtrGame ctrGame)
    {
        this.tileset = tileset;
        this.ctrGame = ctrGame;
        bullets = new ArrayList<>();
        initialized = true;
    }

    @Override
    public boolean isInitialized()
    {
        return initialized;
    }

    @Override
    public void onTick(long elapsed)
    {
        updateBulletMovement(elapsed);
    }

    public ArrayList<Bullet> getBullets()
    {
        return bullets;
    }

    public void setCtrPlayer(CtrPlayer p)
    {
        ctrPlayer = p;
    }

    public CtrPlayer getCtrPlayer()
    {
        return ctrPlayer;
    }

    private void updateBulletMovement(long elapsed)
    {
        // Bullets move only once more than 24 has accumulated; the counter then resets to 0 and
        // the surplus is dropped. For example, ticks of 10 give a step on the third tick at 30,
        // and the extra 6 is lost.
        bulletElapsed += elapsed;
        if (bulletElapsed <= 24)
            return;
        bulletElapsed = 0;

        // An index is used instead of an iterator so items can be removed; remove(i--) keeps i on
        // the element that slides into the freed slot.
        for (int i = 0; i < bullets.size(); i++)
        {
            Bullet bullet = bullets.get(i);
            if (bullet == null)
                continue;
            CtrEnemy enemyColision = enemyColi(bullet);
            // Player damage is tested apart from the enemy test, so one bullet can hurt both in
            // the same step.
            if (ctrPlayer != null && playerColi(bullet))
                ctrPlayer.damage((int)bullet.getWeapon().getDamage());
            // A lava enemy counts as no hit, so the bullet falls through to the normal
            // move-or-remove branch.
            if (enemyColision != null && !(enemyColision instanceof CtrLava))
            {
                enemyColision.damage((int)bullet.getWeapon().getDamage());
                enemyColision.setHideTimer(0);
                // A rocket launcher hit adds an explosion enemy at the struck enemy's position.
                if (bullet.getWeapon().getName().equals("rocketlauncher"))
                {
                    CtrExplosion c = new CtrExplosion(tileset, ctrGame);
                    ctrGame.createEnemy(c, enemyColision.getX(), enemyColision.getY());
                }
                if (enemyColision.getTarget() instanceof CtrPlayer)
                {
                    CtrPlayer p = (CtrPlayer) enemyColision.getTarget();
                    p.setBossAutomata(false);
                }
                // Only railgun bullets survive an enemy hit, and they keep moving while within
                // range and clear of solid tiles and the player.
                if (!bullet.getWeapon().getName().equals("railgun"))
                    bullets.remove(i--);
                else if (bullet.getElapsed() < bullet.getWeapon().getRange() && !tileColi(bullet) && !playerColi(bullet))
                {
                    bullet.translate();
                    // Horizontal wrap: with a map width of 640, x 641 becomes 0 and x -1 becomes
                    // 639, while y is never wrapped.
                    if (bullet.getX() >= ctrGame.getMap().getWidth())
                        bullet.setX(0);
                    else if (bullet.getX() < 0)
                        bullet.setX(ctrGame.getMap().getWidth() - 1);
                    // The hitbox follows the bullet so the next step's collision tests use the new
                    // position.
                    bullet.getHitBox().setX(bullet.getX());
                    bullet.getHitBox().setY(bullet.getY());
                }
            }
            else if (bullet.getElapsed() < bullet.getWeapon().getRange() && !tileColi(bullet) && !playerColi(bullet))
            {
                // Reached when no enemy was hit: the bullet advances only while its elapsed count
                // is below the weapon range and it touches neither a solid tile nor the player;
                // otherwise the final else removes it.
                bullet.translate();
                if (bullet.getX() >= ctrGame.getMap().getWidth())
                    bullet.setX(0);
                else if (bullet.getX() < 0)
                    bullet.setX(ctrGame.getMap().getWidth() - 1);
                bullet.getHitBox().setX(bullet.getX());
                bullet.getHitBox().setY(bullet.getY());
            }
            else
                bullets.remove(i--);
        }
    }

    /**
     * Returns the first enemy, in getEnemies order, whose hitbox overlaps the bullet, or null.
     */
    private CtrEnemy enemyColi(Bullet bullet)
    {
        for (CtrEnemy enemy : ctrGame.getEnemies())
        {
            HitBox enemyBox = enemy.getHitBox();
            if (enemyBox != null)
            {
                // Copie de la hitbox décalée quand elle dépasse le bord droit de la carte (carte bouclée)
                HitBox enemyBox2 = null;
                // Example: with width 640, an enemy at x 630 and width 20 reaches 650, so the copy
                // sits at -10 and a bullet wrapped to x 2 still hits it.
                if ((enemyBox.getX() + enemyBox.getWidth()) >= ctrGame.getMap().getWidth())
                    enemyBox2 = new HitBox(enemyBox.getX() - ctrGame.getMap().getWidth(), enemyBox.getY(), enemyBox.getWidth(), enemyBox.getHeight());
                // Skips the enemy unless the bullet overlaps its hitbox or the wrapped copy. Shots
                // from bossgun and explosionbossgun never hit enemies.
                if (!(bullet.getHitBox().collide(enemyBox) || (enemyBox2 != null && bullet.getHitBox().collide(enemyBox2)))
                        || bullet.getWeapon().getName().equals("explosionbossgun") || bullet.getWeapon().getName().equals("bossgun"))
                    continue;
                return enemy;
            }
        }
        return null;
    }

    private boolean playerColi(Bullet bullet)
    {
        if (ctrPlayer == null)
            return false;
        HitBox playerBox = ctrPlayer.getHitBox();
        HitBox playerBox2 = null;
        // Same wrapped-copy test as for enemies, applied to the player's hitbox.
        if ((playerBox.getX() + playerBox.getWidth()) >= ctrGame.getMap().getWidth())
            playerBox2 = new HitBox(playerBox.getX() - ctrGame.getMap().getWidth(), playerBox.getY(), playerBox.getWidth(), playerBox.getHeight());
        if (!(bullet.getHitBox().collide(playerBox) || (playerBox2 != null && bullet.getHitBox().collide(playerBox2))))
            return false;
        return true;
    }

    private boolean tileColi(Bullet bullet)
    {
        // The tile is found at 16 pixels per tile, with the row taken from y and the column from
        // x; floorMod wraps indices outside the grid, so for example y 40 gives row 2.
        AbsTiles tile = ctrGame.getMap().getTiles()[Math.floorMod((int)bullet.getY() / 16, ctrGame.getMap().getTileHeight())]
                [Math.floorMod((int)bullet.getX() / 16, ctrGame.getMap().getTileWidth())];
        // Only a non-null tile that blocks movement and whose hitbox overlaps the bullet counts as
        // a hit.
        if (tile == null || tile.isWalkableThrough() || !bullet.getHitBox().collide(tile.getHitBox()))
            return false;
        return true;
    }

    /**
     * Only CtrPlayer and CtrSatanClaus shooters create a bullet, and any other entity adds
     * nothing.
     */
    public void bulletSpawn(IEntity entity, float angle, Weapon weapon)
    {
        if (entity instanceof CtrPlayer)
        {
            CtrPlayer ctrPlayer = (CtrPlayer) entity;
            Vector2 spawnPos = new Vector2();
            spawnPos.x = ctrPlayer.getPosition().x;
            spawnPos.y = ctrPlayer.getPosition().y;
            // The cursor is converted to map coordinates by adding the camera offset.
            float x = ctrGame.getView().getCursorX() + ctrGame.getView().getCamera().getX();
            float y = ctrGame.getView().getCursorY() + ctrGame.getView().getCamera().getY();

            // The muzzle offset depends on where the aim point lies: right of x+16, left of x,
            // above y+8, or otherwise below. For example, a player at (100,50) aiming at (200,60)
            // fires from (114,59).
            if (x > (spawnPos.x + 16.0F))
            {
                spawnPos.x += 14;
                spawnPos.y += 9;
            }
            else if (x < spawnPos.x)
            {
                spawnPos.x -= 2;
                spawnPos.y += 9;
            }
            else if (y < (spawnPos.y + 8.0F))
            {
                spawnPos.x += 6;
                spawnPos.y -= 4;
            }
            else
            {
                spawnPos.x += 6;
                spawnPos.y += 16.0F;
            }

            // The direction runs from the muzzle to the aim point, is turned by angle, and is
            // normalized to length 1.
            Vector2 direction = new Vector2();
            direction.x = x - spawnPos.x;
            direction.y = y - spawnPos.y;
            direction.rotate(angle);
            direction.normalize();
            bullets.add(new Bullet(spawnPos, direction, tileset, weapon));
        }

        else if (entity instanceof CtrSatanClaus)
        {
            CtrSatanClaus ctrSatan = (CtrSatanClaus) entity;
            Vector2 spawnPos = new Vector2();
            spawnPos.x = ctrSatan.getPosition().x;
            spawnPos.y = ctrSatan.getPosition().y;
            // The boss aims at its target's position instead of a cursor, and then uses the same
            // muzzle offsets.
            float x = ctrSatan.getTarget().getPosition().x;
            float y = ctrSatan.getTarget().getPosition().y;

            if (x > (spawnPos.x + 16.0F))
            {
                spawnPos.x += 14;
                spawnPos.y += 9;
            }
            else if (x < spawnPos.x)
            {
                spawnPos.x -= 2;
                spawnPos.y += 9;
            }
            else if (y < (spawnPos.y + 8.0F))
            {
                spawnPos.x += 6;
                spawnPos.y -= 4;
            }
            else
            {
                spawnPos.x += 6;
                spawnPos.y += 16.0F;
            }

            Vector2 direction = new Vector2();
            direction.x = x - spawnPos.x;
            direction.y = y - spawnPos.y;
            direction.rotate(angle);
            direction.normalize();
            // Boss bullets follow the same movement and hit rules as player bullets.
            bullets.add(new Bullet(spawnPos, direction, tileset, weapon));
        }
    }
}
