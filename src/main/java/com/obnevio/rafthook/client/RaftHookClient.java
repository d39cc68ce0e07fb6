/*
 * Turns the local player's hook input into HookAction messages for the server, and keeps a
 * client-side guess of whether that player's hook is out. tick runs at the END phase of each
 * client tick. It first refreshes the guess from a scan for owned RaftHookEntity instances, then
 * sends DOWN on a press, UP on a release, and RECALL when the hook item stops being selected while
 * a hook is out. All state lives in static fields shared by tick, isLocalHookOut and isHookOutFor.
 * register must therefore be called with the mod bus before any of it runs.
 */
package com.obnevio.rafthook.client;

import com.obnevio.rafthook.HookAction;
import com.obnevio.rafthook.RaftHookEntity;
import com.obnevio.rafthook.RaftHookMod;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class RaftHookClient {

    /**
     * Values from the previous tick, compared with the current ones to detect press and release
     * edges and the tick the hook stops being selected.
     */
    private static boolean wasAttackDown;
    private static boolean wasHookSelected;
    /**
     * activeHookEstimate covers the gap between sending DOWN and the hook entity appearing, and
     * hookSpawnGraceTicks counts that gap down.
     */
    private static boolean activeHookEstimate;
    private static int hookSpawnGraceTicks;

    private RaftHookClient() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(RaftHookClient::registerRenderers);

        MinecraftForge.EVENT_BUS.addListener(RaftHookClient::tick);
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(RaftHookMod.HOOK_ENTITY.get(), RaftHookEntityRenderer::new);
    }

    private static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null) {
            resetInputState();
            return;
        }

        // hookOut is read before the estimate is updated below, so an estimate that expires this
        // tick still counts as out for the rest of it.
        boolean hookOut = activeHookEstimate || hasOwnedHook(client);
        // Trace after DOWN sets the grace to 10: ten ticks with no hook bring it to 0, and the
        // eleventh tick clears the estimate. Once a real hook is seen, the grace is zeroed and the
        // estimate lasts only while the scan keeps finding the hook.
        if (hasOwnedHook(client)) {
            hookSpawnGraceTicks = 0;
        } else if (activeHookEstimate && hookSpawnGraceTicks > 0) {
            hookSpawnGraceTicks--;
        } else if (activeHookEstimate) {
            activeHookEstimate = false;
        }

        boolean selectedHook = RaftHookMod.isHook(client.f_91074_.m_21205_());
        boolean attackDown = selectedHook && client.f_91066_.f_92096_.m_90857_();

        if (!selectedHook) {
            // wasHookSelected limits RECALL to the first tick after switching away, because
            // resetInputState clears it for later ticks.
            if (hookOut && wasHookSelected) {
                send(HookAction.RECALL);
                activeHookEstimate = false;
            }
            resetInputState();
            wasHookSelected = false;
            return;
        }

        wasHookSelected = true;

        if (attackDown && !wasAttackDown) {
            send(HookAction.DOWN);
            // The grace window starts only for a fresh throw; a press while a hook is out leaves
            // the decision to the entity scan.
            if (!hookOut) {
                activeHookEstimate = true;
                hookSpawnGraceTicks = 10;
            }
        }

        if (!attackDown && wasAttackDown) {
            send(HookAction.UP);
        }

        wasAttackDown = attackDown;
    }

    /**
     * Linear scan of every entity from f_91073_.m_104735_(), run up to twice per tick; f_91073_
     * and f_91074_ must be non-null before calling.
     */
    private static boolean hasOwnedHook(Minecraft client) {
        for (Entity entity : client.f_91073_.m_104735_()) {
            if (entity instanceof RaftHookEntity hook && hook.isOwner(client.f_91074_.m_20148_())) {
                return true;
            }
        }

        return false;
    }

    private static void send(HookAction action) {
        RaftHookMod.sendHookActionToServer(action);
    }

    /**
     * Clears edge and grace state but not activeHookEstimate, which is lowered only by tick's own
     * checks.
     */
    private static void resetInputState() {
        wasAttackDown = false;
        wasHookSelected = false;
        hookSpawnGraceTicks = 0;
    }

    public static boolean isLocalHookOut() {
        Minecraft client = Minecraft.m_91087_();
        return client.f_91074_ != null && (activeHookEstimate || hasOwnedHook(client));
    }

    /**
     * For the local UUID the estimate can answer before the hook entity exists; for any other UUID
     * only the entity scan decides.
     */
    public static boolean isHookOutFor(UUID playerUuid) {
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ != null && client.f_91074_.m_20148_().equals(playerUuid) && isLocalHookOut()) {
            return true;
        }

        if (client.f_91073_ == null) {
            return false;
        }

        for (Entity entity : client.f_91073_.m_104735_()) {
            if (entity instanceof RaftHookEntity hook && hook.isOwner(playerUuid)) {
                return true;
            }
        }

        return false;
    }
}
