// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/**
 * Packets are only recorded in a list, never sent over a connection as in Minecraft.
 */
public class ServerGamePacketListenerImpl {
    private final List<Packet> sent = new ArrayList<>();
    public void m_9829_(Packet packet) { sent.add(packet); }
    public List<Packet> getSent() { return sent; }
}
