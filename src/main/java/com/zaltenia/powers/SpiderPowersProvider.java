/*
 * Gives the player it is attached to one SpiderPowers instance, handed out through a lazy optional
 * for capability lookups and saved and restored by passing NBT straight to that instance.
 */
package com.zaltenia.powers;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Attaches one SpiderPowers to a player and saves it with the player. */
public class SpiderPowersProvider implements ICapabilitySerializable<CompoundTag> {

    private final SpiderPowers powers = new SpiderPowers();
    private final LazyOptional<SpiderPowers> optional = LazyOptional.of(() -> powers);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // orEmpty returns the optional only for SpiderPowers.CAPABILITY and an empty one for any
        // other capability; side is not used.
        return SpiderPowers.CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return powers.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        powers.deserializeNBT(nbt);
    }
}
