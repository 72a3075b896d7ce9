// Stand-in for Minecraft's client: the local player in a view of the integrated server's level, its keys and its buffers.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private ServerPlayer serverPlayer;
    public static Minecraft m_91087_() { return INSTANCE; }
    public boolean m_91104_() { return false; }
    public RenderBuffers m_91269_() { return renderBuffers; }

    /** The server player this client plays as. */
    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Joins the server under the given name; the server logs the new player in. */
    public LocalPlayer join(MinecraftServer server, String name) {
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server.overworld(), new GameProfile(id, name));
        attach(player);
        server.placeNewPlayer(player);
        return f_91074_;
    }

    /** Plays as the given server player, through a new local player where it stands. */
    public void attach(ServerPlayer player) {
        serverPlayer = player;
        player.setClientDriven(true);
        f_91073_ = new ClientLevel(player.serverLevel(), player);
        f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
        f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        f_91074_.setRot(player.m_146908_(), player.m_146909_());
    }

    /**
     * One client tick: the tick events, then the local player moves by its keys, and its server player
     * is moved the same way and lands when it does, as movement packets would.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (f_91074_ == null) {
            return;
        }
        Input input = f_91074_.f_108618_;
        input.f_108568_ = f_91066_.f_92085_.m_90857_();
        input.f_108569_ = f_91066_.f_92087_.m_90857_();
        input.f_108570_ = f_91066_.f_92086_.m_90857_();
        input.f_108571_ = f_91066_.f_92088_.m_90857_();
        f_91074_.setShiftKeyDown(f_91066_.keyShift.m_90857_());
        f_91074_.tick();
        serverPlayer.move(f_91074_.m_20182_().m_82546_(serverPlayer.m_20182_()));
        serverPlayer.checkFallDamage(0.0, f_91074_.m_20096_());
        serverPlayer.setRot(f_91074_.m_146908_(), f_91074_.m_146909_());
        serverPlayer.m_20256_(f_91074_.m_20184_());
        serverPlayer.setShiftKeyDown(f_91074_.m_6144_());
    }

    /** Renders a frame: the level stage events, seen from the local player's eyes. */
    public void renderLevel(float partialTick) {
        Camera camera = new Camera(f_91074_.m_20318_(partialTick).m_82520_(0.0, f_91074_.m_20192_(), 0.0));
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES,
                new PoseStack(), partialTick, camera));
    }
}
