// Stand-in for Minecraft's integrated server: its registries from data, the overworld, the nether, players and commands.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final ServerLevel overworld;
    private final ServerLevel nether;

    /** Starts the server: the mods are loaded, the data registries read, and the commands registered. */
    public MinecraftServer() {
        ModLoader.load();
        loadStructures();
        overworld = new ServerLevel(this);
        nether = new ServerLevel(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    private void loadStructures() {
        Registry<Structure> structures = registryAccess.getOrCreate(Registries.f_256944_);
        for (String path : ModLoader.resources("data/[^/]+/worldgen/structure/[^/]+\\.json")) {
            JsonObject json = readJson(path);
            ResourceLocation typeId = new ResourceLocation(json.get("type").getAsString());
            StructureType<?> type = BuiltInRegistries.f_256763_.m_7745_(typeId);
            if (type == null) {
                throw new IllegalStateException("Unknown structure type " + typeId + " in " + path);
            }
            structures.register(idOf(path), type.m_226884_().parse(json));
        }
        Registry<StructureSet> sets = registryAccess.getOrCreate(Registries.f_256998_);
        for (String path : ModLoader.resources("data/[^/]+/worldgen/structure_set/[^/]+\\.json")) {
            sets.register(idOf(path), StructureSet.parse(readJson(path), structures));
        }
    }

    private static JsonObject readJson(String path) {
        try {
            return JsonParser.parseString(ModLoader.readResource(path)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** data/NAMESPACE/.../NAME.json gives NAMESPACE:NAME. */
    private static ResourceLocation idOf(String path) {
        String[] parts = path.split("/");
        String file = parts[parts.length - 1];
        return new ResourceLocation(parts[1], file.substring(0, file.length() - 5));
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public ServerLevel overworld() { return overworld; }
    public ServerLevel nether() { return nether; }
    public List<ServerPlayer> getPlayers() { return players; }

    public void tick() {
        overworld.tick();
        nether.tick();
    }

    /** Runs a command line as typed. */
    public int execute(String command, CommandSourceStack source) throws CommandSyntaxException {
        return commands.getDispatcher().execute(command, source);
    }

    /** Adds a joining player to the overworld, with what was saved of it when it left, and logs it in. */
    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = savedPlayers.get(player.m_36316_().getId());
        if (saved != null) {
            player.load(saved);
        }
        players.add(player);
        overworld.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A leaving player is saved and removed. */
    public void disconnect(ServerPlayer player) {
        savedPlayers.put(player.m_36316_().getId(), player.saveWithoutId(new CompoundTag()));
        players.remove(player);
        player.m_146870_();
    }

    /**
     * Respawns a dead player as a new player: the old one is removed (its capabilities invalidated), the clone
     * event copies what carries over, its client plays on as the new one, and the respawn is posted.
     */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer fresh = new ServerPlayer(overworld, dead.m_36316_());
        dead.m_146870_();
        dead.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, dead));
        players.remove(dead);
        players.add(fresh);
        overworld.m_7967_(fresh);
        if (Minecraft.m_91087_().getServerPlayer() == dead) {
            Minecraft.m_91087_().attach(fresh);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}
