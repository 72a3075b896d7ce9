/*
 * Loads the mod first, because the holder classes are read from ModLoader afterwards. Their
 * declared @GameTest methods are sorted by name, since getDeclaredMethods gives no fixed order. A
 * missing holder or a mistyped annotation would otherwise produce zero tests and a silent pass, so
 * an empty result fails instead. Each method then runs through GameTestRunner and reports its name
 * on success.
 */
package com.zaltenia.gametest;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.GameTestHolder;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

/** Runs every @GameTest of the mod's @GameTestHolder classes as its own test, named after its method. */
class GameTestsRunnerTest {

    @TestFactory
    Stream<DynamicTest> gameTests() {
        ModLoader.load();
        List<Method> tests = ModLoader.classes().stream()
                .filter(type -> type.isAnnotationPresent(GameTestHolder.class))
                .flatMap(type -> Arrays.stream(type.getDeclaredMethods()))
                .filter(method -> method.isAnnotationPresent(GameTest.class))
                .sorted((a, b) -> a.getName().compareTo(b.getName()))
                .toList();
        assertFalse(tests.isEmpty(), "no @GameTest found on the mod's @GameTestHolder classes");
        return tests.stream().map(method -> DynamicTest.dynamicTest(method.getName(), () -> {
            GameTestRunner.run(method);
            System.out.println("Game test passed: " + method.getName());
        }));
    }
}
