/*
 * Copies the server-sent powers flag onto the local player's spider-powers capability, and does
 * nothing if no local player exists yet or the capability is absent.
 */
package com.zaltenia.client;

import com.zaltenia.network.S2CSyncPowersPacket;
import com.zaltenia.powers.SpiderPowers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class ClientPacketHandler {
    public static void handleSyncPowers(S2CSyncPowersPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            player.getCapability(SpiderPowers.CAPABILITY).ifPresent(p ->
                    p.setHasPowers(packet.hasPowers()));
        }
    }
}
