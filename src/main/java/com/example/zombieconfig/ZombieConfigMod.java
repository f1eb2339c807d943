/*
 * Registers the client and common config specs from ZombieConfig with Forge when the mod is
 * constructed, then subscribes this instance to the Forge event bus and logs a load message.
 */
package com.example.zombieconfig;

import com.example.zombieconfig.config.ZombieConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 僵尸游戏配置Mod
 * 提供僵尸进化配置
 */
@Mod(ZombieConfigMod.MODID)
public class ZombieConfigMod {
    public static final String MODID = "zombieconfig";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * The first read of ZombieConfig.CLIENT_SPEC below runs ZombieConfig's static initializer if
     * needed, which builds both specs before either is registered.
     */
    public ZombieConfigMod() {
        // 注册配置
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ZombieConfig.CLIENT_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ZombieConfig.COMMON_SPEC);
        
        // 注册事件
        MinecraftForge.EVENT_BUS.register(this);
        
        LOGGER.info("Zombie Game Configuration Mod loaded! Press B to open config screen");
    }
}
