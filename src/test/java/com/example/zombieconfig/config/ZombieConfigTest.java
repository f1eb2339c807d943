/*
 * Checks the config specs through the stub host. A value cannot be read before a load, and a first
 * load writes every section, comment and stage default. A second load from another folder corrects
 * an out-of-range number, a missing key and a wrongly typed value.
 */
package com.example.zombieconfig.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.example.zombieconfig.ZombieConfigMod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZombieConfigTest {
    @Test
    void loadsTheSpecsAsTheHostDoes(@TempDir Path first, @TempDir Path second) throws Exception {
        // No file has been loaded yet, so the spec's loaded() throws IllegalStateException as soon
        // as get runs.
        assertThrows(IllegalStateException.class, ZombieConfig.COMMON.zombieEvolutionDay::get);

        // loadConfigs loads only the specs registered with the loading context, so the mod is
        // constructed first.
        new ZombieConfigMod();
        Main.loadConfigs(first);
        Path common = first.resolve("config/zombieconfig-common.toml");
        try (CommentedFileConfig file = CommentedFileConfig.of(common)) {
            file.load();
            for (String section : new String[] {"basic", "spawning", "equipment", "behavior", "special_abilities",
                    "evolution_stages.stage_1", "evolution_stages.stage_5"}) {
                assertTrue(file.contains(section), section);
            }
            assertEquals("Zombie evolution day (default: 7)", file.getComment("basic.zombieEvolutionDay").trim());
            assertEquals(21, file.<Integer>get("evolution_stages.stage_3.stageDay"));
            assertEquals("iron", file.get("evolution_stages.stage_3.armorType"));
            assertEquals(true, file.get("evolution_stages.stage_3.canBreakBlocks"));
        }
        assertEquals("B", ZombieConfig.CLIENT.configKey.get());

        Files.createDirectories(second.resolve("config"));
        Files.writeString(second.resolve("config/zombieconfig-common.toml"),
                "[basic]\nzombieEvolutionDay = 500\nenableZombieEvolution = \"yes\"\n");
        // Loading the second folder replaces the file the specs read, so the gets below see the
        // corrected second file.
        Main.loadConfigs(second);
        // 500 lies above the range, so IntValue.correct caps it at the upper bound of 100.
        assertEquals(100, ZombieConfig.COMMON.zombieEvolutionDay.get());
        // The file has no such key, so the null read from it is replaced by the default.
        assertEquals(20, ZombieConfig.COMMON.maxZombiesPerPlayer.get());
        // The string "yes" is not a Boolean, so the default true replaces it.
        assertEquals(true, ZombieConfig.COMMON.enableZombieEvolution.get());
    }
}
