// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private final Entity ownServerPlayer;

    /** A view of the server level; the client's own player stands in for its server twin. */
    public ClientLevel(ServerLevel server, Entity ownServerPlayer) {
        super(server);
        this.server = server;
        this.ownServerPlayer = ownServerPlayer;
    }

    @Override
    public long m_46467_() { return server.m_46467_(); }

    @Override
    public List<Entity> entities() { return server.entities().stream().filter(e -> e != ownServerPlayer).toList(); }
}
