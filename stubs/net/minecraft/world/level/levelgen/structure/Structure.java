// Stand-in for Minecraft's Structure.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;
    protected Structure(StructureSettings settings) { this.settings = settings; }
    public StructureSettings settings() { return settings; }

    /** A codec that reads the settings of a structure JSON and makes the structure from them. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(StructureSettings.parse(json.getAsJsonObject()));
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    /**
     * The point comes back unchecked, unlike Minecraft, which also drops it when the biome there
     * does not suit the structure.
     */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) { return m_214086_(context); }

    public record StructureSettings(String biomes, String step, String terrainAdaptation) {
        static StructureSettings parse(JsonObject json) {
            return new StructureSettings(json.get("biomes").getAsString(), json.get("step").getAsString(),
                    json.has("terrain_adaptation") ? json.get("terrain_adaptation").getAsString() : "none");
        }
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, WorldgenRandom f_226626_,
            ChunkPos f_226628_, LevelHeightAccessor f_226629_) {}
}
