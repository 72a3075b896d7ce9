/*
 * Creates deferred registers for structure types and structure piece types, keyed by two fields of
 * Registries, and adds one abandoned_subway entry to each.
 */
package com.zaltenia.registry;

import com.zaltenia.worldgen.AbandonedSubwayPiece;
import com.zaltenia.worldgen.AbandonedSubwayStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registration for the mod's structure type and structure piece type.
 */
public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "zaltenia");

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "zaltenia");

    /**
     * The outer lambda is the register's supplier and the inner lambda is the StructureType
     * itself, whose only method hands back the structure's codec.
     */
    public static final RegistryObject<StructureType<AbandonedSubwayStructure>> ABANDONED_SUBWAY =
            STRUCTURE_TYPES.register("abandoned_subway", () -> () -> AbandonedSubwayStructure.CODEC);

    /**
     * The constructor reference serves as the StructurePieceType, the factory the game calls to
     * rebuild saved pieces; reusing the name abandoned_subway does not clash because the two
     * entries sit in separate registries.
     */
    public static final RegistryObject<StructurePieceType> ABANDONED_SUBWAY_PIECE =
            STRUCTURE_PIECES.register("abandoned_subway", () -> AbandonedSubwayPiece::new);
}
