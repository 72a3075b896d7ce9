/*
 * Covers the server side of powers over a player's lifetime. Powers are checked to survive a
 * disconnect and rejoin, and to survive respawn and dimension change with the client kept in sync.
 * The tests also cover how /spiderpowers picks targets, reports results and refuses bad requests,
 * and how powers soften fall damage. Every test builds its own TestWorld. Players either join
 * through the client, so they have a client copy to check, or are placed on the server only
 * through otherPlayer.
 */
package com.zaltenia.powers;

import static com.zaltenia.TestWorld.hasPowers;
import static com.zaltenia.TestWorld.powers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zaltenia.TestWorld;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PowersLifecycleTest {
    private final TestWorld world = new TestWorld();

    /**
     * Adds a server-only player with no client. Its random UUID keeps two players of the same
     * name, such as the two called "Faller", distinct.
     */
    private ServerPlayer otherPlayer(String name) {
        ServerPlayer player = new ServerPlayer(world.level, new GameProfile(UUID.randomUUID(), name));
        world.server.placeNewPlayer(player);
        return player;
    }

    @Test
    void powersAreSavedWithThePlayerAndSyncedWhenItLogsIn() {
        LocalPlayer client = world.join("Alex");
        ServerPlayer player = world.serverPlayer();
        PowerGrants.grant(player, "message.zaltenia.serum.chat", false);
        assertTrue(hasPowers(client));

        world.server.disconnect(player);
        LocalPlayer rejoined = world.join("Alex");
        // Rejoining creates a new server player object, so the powers it still has must come from
        // saved player data, not from the old object.
        assertNotSame(player, world.serverPlayer());
        assertTrue(hasPowers(world.serverPlayer()));
        assertTrue(hasPowers(rejoined));
    }

    @Test
    void powersOutliveDeathAndAreSyncedOnRespawnAndDimensionChange() {
        world.join("Alex");
        ServerPlayer player = world.serverPlayer();
        PowerGrants.grant(player, "message.zaltenia.serum.chat", false);

        ServerPlayer respawned = world.server.respawn(player);
        assertTrue(hasPowers(respawned));
        assertTrue(hasPowers(world.client.f_91074_));
        // The player object that died no longer exposes the capability; only the respawned one
        // carries the powers.
        assertFalse(player.getCapability(SpiderPowers.CAPABILITY).isPresent());

        LocalPlayer before = world.client.f_91074_;
        respawned.changeDimension(world.server.nether());
        // A dimension change replaces the client's player object, and the new one must receive the
        // powers again.
        assertNotSame(before, world.client.f_91074_);
        assertTrue(hasPowers(world.client.f_91074_));
    }

    @Test
    void spiderpowersCommandSetsPowersOnItsTargets() throws CommandSyntaxException {
        LocalPlayer client = world.join("Alex");
        ServerPlayer alex = world.serverPlayer();
        ServerPlayer bob = otherPlayer("Bob");
        // Permission level 2 is enough for the command; level 0 below is not.
        CommandSourceStack op = new CommandSourceStack(world.server, alex, 2);

        // The command returns the number of players it changed: 1 for the sender alone, and 2 when
        // @a matches Alex and Bob.
        assertEquals(1, world.server.execute("/spiderpowers grant", op));
        assertTrue(hasPowers(alex));
        assertTrue(hasPowers(client));
        assertFalse(hasPowers(bob));
        world.server.execute("/spiderpowers grant Bob", op);
        assertTrue(hasPowers(bob));
        assertEquals(2, world.server.execute("/spiderpowers revoke @a", op));
        assertFalse(hasPowers(alex) || hasPowers(bob) || hasPowers(client));
        world.server.execute("/spiderpowers grant @s", op);
        assertTrue(hasPowers(alex) && !hasPowers(bob));

        // The feedback lists one message per command, joining several target names with ", ".
        assertEquals(List.of("Granted spider powers to Alex", "Granted spider powers to Bob",
                "Revoked spider powers from Alex, Bob", "Granted spider powers to Alex"),
                op.getFeedback().stream().map(Component::getString).toList());
    }

    @Test
    void spiderpowersCommandRefusesWhatItCannotDo() {
        world.join("Alex");
        ServerPlayer alex = world.serverPlayer();
        CommandSourceStack player = new CommandSourceStack(world.server, alex, 0);
        // The console source has no entity, so a command without a target fails with "player is
        // required" instead of falling back to the sender.
        CommandSourceStack console = new CommandSourceStack(world.server, null, 4);

        assertTrue(assertThrows(CommandSyntaxException.class,
                () -> world.server.execute("/spiderpowers grant", player)).getMessage().contains("permission"));
        assertEquals("No player was found", assertThrows(CommandSyntaxException.class,
                () -> world.server.execute("/spiderpowers grant Nobody", console)).getMessage());
        assertTrue(assertThrows(CommandSyntaxException.class,
                () -> world.server.execute("/spiderpowers revoke", console)).getMessage().contains("player is required"));
        // None of the refused commands may have granted powers as a side effect.
        assertFalse(hasPowers(alex));
    }

    /** The server player of a new player that plays through the client. */
    private ServerPlayer clientPlayer() {
        world.join("Faller");
        return world.serverPlayer();
    }

    /** Health lost by the player dropped from 10 blocks onto the floor beside a wall. */
    private float fallDamage(ServerPlayer player, boolean hasPowers, Consumer<SpiderPowers> state,
            Consumer<ServerPlayer> eachTick) {
        // Builds a stone column at x 1 from y 0 to 11, next to the drop point at x 0.5, as the
        // wall that the wall-crawl case pushes against.
        for (int y = 0; y <= 11; y++) {
            world.set(1, y, 0, Blocks.f_50069_);
        }
        world.teleport(0.5, 10.0, 0.5, 0.0F, 0.0F);
        // teleport only moves the client's player and its server player, so this line is what
        // moves a player made by otherPlayer.
        player.m_6034_(0.5, 10.0, 0.5);
        powers(player).setHasPowers(hasPowers);
        state.accept(powers(player));
        int tick = 0;
        do {
            eachTick.accept(player);
            world.tick(1);
        } while (!player.m_20096_() && ++tick < 100);
        // Damage is measured against 20 health, which assumes every fall starts from full health;
        // each call uses a new player for that reason.
        return 20.0F - player.m_21223_();
    }

    @Test
    void fallDamageIsSoftenedForPoweredPlayers() {
        Consumer<SpiderPowers> none = powers -> {};
        Consumer<ServerPlayer> still = player -> {};
        // Read once before all the falls. Time passes during each fall, so a grace ending at now
        // has expired by its landing, while now + 120 is still ahead.
        long now = world.level.m_46467_();
        assertEquals(7.0F, fallDamage(clientPlayer(), false, none, still));
        assertEquals(4.0F, fallDamage(clientPlayer(), true, none, still));
        assertEquals(0.0F, fallDamage(clientPlayer(), true, powers -> powers.setSwinging(true), still));
        assertEquals(0.0F, fallDamage(clientPlayer(), true, powers -> powers.setSwingGraceUntil(now + 120), still));
        assertEquals(4.0F, fallDamage(clientPlayer(), true, powers -> powers.setSwingGraceUntil(now), still));
        // Pushing +0.2 along x every tick drives the falling player into the wall at x 1. With
        // powers this cancels all damage; without powers the player takes the full 7.
        Consumer<ServerPlayer> intoTheWall = player -> player.m_20334_(0.2, player.m_20184_().f_82480_, 0.0);
        assertEquals(0.0F, fallDamage(otherPlayer("Faller"), true, none, intoTheWall));
        assertEquals(7.0F, fallDamage(otherPlayer("Faller"), false, none, intoTheWall));
    }
}
