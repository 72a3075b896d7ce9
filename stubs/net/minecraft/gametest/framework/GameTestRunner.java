// Stand-in for Minecraft's game test runner.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class GameTestRunner {
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);
    private static final int FLOOR_RADIUS = 16;

    /** Passes on succeed() or once the succeedWhen check holds; fails on fail(), another exception, or the timeout. */
    public static void run(Method test) throws Throwable {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        // Lays a 33 by 33 floor at height 64 instead of loading the test's structure template, as
        // Minecraft's runner does.
        for (int x = -FLOOR_RADIUS; x <= FLOOR_RADIUS; x++) {
            for (int z = -FLOOR_RADIUS; z <= FLOOR_RADIUS; z++) {
                level.m_7731_(ORIGIN.offset(x, 0, z), Blocks.f_50069_.m_49966_(), 2);
            }
        }
        GameTestHelper helper = new GameTestHelper(level, ORIGIN);
        try {
            test.invoke(test.getDeclaringClass().getDeclaredConstructor().newInstance(), helper);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int timeout = test.getAnnotation(GameTest.class).m_177042_();
        for (int tick = 1; tick <= timeout && !helper.hasSucceeded(); tick++) {
            server.tick();
            helper.tick();
        }
        if (!helper.hasSucceeded()) {
            throw new GameTestAssertException("Timed out after " + timeout + " ticks");
        }
    }
}
