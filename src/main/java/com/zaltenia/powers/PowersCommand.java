/*
 * Builds a command tree whose grant and revoke branches can each run bare or with a targets
 * argument, and routes all four leaves into the shared set method, which differs only in the
 * player collection and the boolean. The bare form wraps the source's own player in a one-element
 * list, so every path reaches set with a collection. set updates each target's capability, syncs
 * it over the network, reports the joined names to the source and returns the target count.
 */
package com.zaltenia.powers;

import com.mojang.brigadier.CommandDispatcher;
import com.zaltenia.network.ModNetwork;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /spiderpowers grant | revoke [targets]} — sets or clears spider powers on the targets
 * (the executing player when none are given). Requires permission level 2.
 */
public class PowersCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spiderpowers")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("grant")
                        .executes(ctx -> set(ctx.getSource(), List.of(ctx.getSource().m_81375_()), true))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(ctx -> set(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), true))))
                .then(Commands.m_82127_("revoke")
                        .executes(ctx -> set(ctx.getSource(), List.of(ctx.getSource().m_81375_()), false))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(ctx -> set(ctx.getSource(), EntityArgument.m_91477_(ctx, "targets"), false)))));
    }

    /**
     * Returns targets.size() as the command result, so targets named A and B produce the message
     * text "A, B" and a result of 2.
     */
    private static int set(CommandSourceStack source, Collection<ServerPlayer> targets, boolean grant) {
        // The sync runs for every target, whether or not its capability is present.
        for (ServerPlayer player : targets) {
            // orElse(null) turns a missing capability into a skipped flag change rather than an
            // exception.
            SpiderPowers cap = player.getCapability(SpiderPowers.CAPABILITY).orElse(null);
            if (cap != null) cap.setHasPowers(grant);
            ModNetwork.syncPowers(player);
        }
        // reduce joins names pairwise with ", "; an empty collection has nothing to reduce and
        // falls back to an empty string through orElse.
        String names = targets.stream().map(p -> p.m_36316_().getName())
                .reduce((a, b) -> a + ", " + b).orElse("");
        // The translation key is picked from grant, and the joined names fill its argument.
        source.m_288197_(() -> Component.m_237110_(
                grant ? "commands.zaltenia.granted" : "commands.zaltenia.revoked", names), true);
        return targets.size();
    }
}
