/*
 * Runs one bite scene end to end: a server starts, a player with a random id joins, and a spider
 * made from the mod's registered entity type is added to the overworld and calls m_7327_ on that
 * player. Afterwards it prints the title and subtitle packets the player was sent, its chat lines,
 * its health, and whether its SpiderPowers capability reports powers.
 */
package com.zaltenia.example;

import com.mojang.authlib.GameProfile;
import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.registry.ModEntities;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * The bite scene: starts the stand-in server with the mod loaded, has a radioactive spider bite the
 * one player on it, and prints what the player was shown.
 */
public class BiteExample {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
        // placeNewPlayer adds the player to the players list and the overworld and posts the
        // logged-in event, so the player is in the level before the spider is created.
        server.placeNewPlayer(player);

        RadioactiveSpider spider = ModEntities.RADIOACTIVE_SPIDER.get().create(level);
        spider.m_6034_(1.0, 0.0, 0.0);
        level.m_7967_(spider);
        spider.m_7327_(player);

        // Only title and subtitle packets are printed; any other packet the player was sent is
        // skipped.
        for (Packet packet : player.f_8906_.getSent()) {
            if (packet instanceof ClientboundSetTitleTextPacket title) {
                System.out.println("Title:    " + title.text().getString());
            } else if (packet instanceof ClientboundSetSubtitleTextPacket subtitle) {
                System.out.println("Subtitle: " + subtitle.text().getString());
            }
        }
        for (Component line : player.getShownMessages()) {
            System.out.println("Chat:     " + line.getString());
        }
        // The 20.0 is a fixed figure in the text, not read from the player.
        System.out.println("Health:   " + player.m_21223_() + " / 20.0");
        // A player without the capability prints false through orElse instead of failing.
        System.out.println("Powers:   " + player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false));
    }
}
