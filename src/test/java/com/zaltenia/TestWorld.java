package com.zaltenia;

import com.zaltenia.powers.SpiderPowers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** A started stand-in server whose overworld has a stone floor with its top at y = 0, and its client. */
public final class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final Minecraft client = Minecraft.m_91087_();

    public TestWorld() {
        // Releases every key so that no key held before this world was made acts on its first
        // ticks.
        client.f_91066_.keyMappings.forEach(key -> key.setDown(false));
        // Builds a 49 by 49 floor, x and z from -24 to 24, at y = -1 so that its top is at y = 0.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) {
                set(x, -1, z, Blocks.f_50069_);
            }
        }
    }

    public void set(int x, int y, int z, Block block) {
        level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    /** Joins as the named player, who stands at 0, 0, 0 facing +z, and lets it settle on the floor. */
    public LocalPlayer join(String name) {
        LocalPlayer player = client.join(server, name);
        tick(2);
        return player;
    }

    public ServerPlayer serverPlayer() {
        return client.getServerPlayer();
    }

    /** Puts the client's player, and so its server player, at the given place and view. */
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        // Moves both sides at once, so the client and server players agree without waiting for a
        // sync tick.
        for (Player player : new Player[] {client.f_91074_, serverPlayer()}) {
            player.m_6034_(x, y, z);
            player.setRot(yRot, xRot);
        }
    }

    /** Game ticks: the client's, then the server's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Tests press a key and check the server after a single tick, which relies on this
            // order.
            client.tick();
            server.tick();
        }
    }

    public static SpiderPowers powers(Player player) {
        // Throws when the player has no capability, as with an old player after respawn; hasPowers
        // gives false there instead.
        return player.getCapability(SpiderPowers.CAPABILITY).orElseThrow(IllegalStateException::new);
    }

    public static boolean hasPowers(Player player) {
        return player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false);
    }
}
