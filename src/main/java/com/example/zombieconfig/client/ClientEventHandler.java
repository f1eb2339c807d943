/*
 * Registers a key mapping on the mod event bus. At the end phase of each client tick, it creates a
 * new ConfigScreen each time OPEN_CONFIG.m_90859_() returns true and hands it to
 * Minecraft.m_91087_().m_91152_, building it from Minecraft.m_91087_().f_91080_.
 */
package com.example.zombieconfig.client;

import com.example.zombieconfig.ZombieConfigMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = ZombieConfigMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandler {
    /**
     * Defaults to the B key through GLFW and is filed under the general category string given
     * here.
     */
    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
        "key.zombieconfig.open_config", 
        InputConstants.Type.KEYSYM, 
        GLFW.GLFW_KEY_B, 
        "category.zombieconfig.general"
    );

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CONFIG);
    }

    /**
     * With no bus argument, this nested class subscribes to the Forge event bus, where tick events
     * are posted, unlike the outer class on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = ZombieConfigMod.MODID, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
                while (OPEN_CONFIG.m_90859_()) {
                    Minecraft.m_91087_().m_91152_(new ConfigScreen(Minecraft.m_91087_().f_91080_));
                }
            }
        }
    }
}
