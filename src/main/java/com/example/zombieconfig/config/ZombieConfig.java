/*
 * Builds the client and common Forge config specs in a static initializer and exposes each spec
 * together with the object holding its value handles. Each builder's configure call runs the
 * holder's constructor, which defines values inside named sections, and then builds the spec from
 * them; ZombieConfigMod registers the two specs. The common holder groups zombie settings into six
 * sections and adds five evolution stage groups from EvolutionStage.
 */
package com.example.zombieconfig.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ZombieConfig {
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ForgeConfigSpec COMMON_SPEC;

    /**
     * CLIENT and COMMON hold the value handles that were defined while their matching spec was
     * built, so settings are read through these fields.
     */
    public static final Client CLIENT;
    public static final Common COMMON;

    static {
        // configure passes the builder to Client::new, then builds the spec from what the
        // constructor defined and returns both as a pair.
        final Pair<Client, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT_SPEC = clientPair.getRight();
        CLIENT = clientPair.getLeft();

        // A fresh builder keeps common entries out of the client spec.
        final Pair<Common, ForgeConfigSpec> commonPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = commonPair.getRight();
        COMMON = commonPair.getLeft();
    }

    /**
     * Holds the client spec's single value, under the client section.
     */
    public static class Client {
        public final ForgeConfigSpec.ConfigValue<String> configKey;

        public Client(ForgeConfigSpec.Builder builder) {
            builder.comment("Client Configuration").push("client");

            // Stored as client.configKey; the define call takes a string default and no list of
            // allowed keys.
            configKey = builder.comment("Key to open config screen (default: B)")
                    .define("configKey", "B");

            builder.pop();
        }
    }

    /**
     * Holds the handles for the common spec, split into basic, spawning, equipment, behavior,
     * special_abilities and evolution_stages sections, plus one EvolutionStage per stage.
     */
    public static class Common {
        // Basic Zombie Settings
        public final ForgeConfigSpec.IntValue zombieEvolutionDay;
        public final ForgeConfigSpec.IntValue maxZombiesPerPlayer;
        public final ForgeConfigSpec.BooleanValue enableZombieEvolution;
        public final ForgeConfigSpec.DoubleValue zombieEvolutionMultiplier;
        public final ForgeConfigSpec.ConfigValue<String> evolutionType;

        // Spawning Settings
        public final ForgeConfigSpec.IntValue minSpawnGroupSize;
        public final ForgeConfigSpec.IntValue maxSpawnGroupSize;
        public final ForgeConfigSpec.DoubleValue spawnChanceMultiplier;
        public final ForgeConfigSpec.BooleanValue spawnInDaylight;
        public final ForgeConfigSpec.BooleanValue spawnInWater;

        // Equipment Settings
        public final ForgeConfigSpec.DoubleValue baseArmorChance;
        public final ForgeConfigSpec.DoubleValue baseWeaponChance;
        public final ForgeConfigSpec.DoubleValue enchantedGearChance;
        public final ForgeConfigSpec.ConfigValue<String> preferredArmorMaterial;
        public final ForgeConfigSpec.ConfigValue<String> preferredWeaponMaterial;

        // Behavior Settings
        public final ForgeConfigSpec.BooleanValue canBreakDoors;
        public final ForgeConfigSpec.BooleanValue canOpenDoors;
        public final ForgeConfigSpec.BooleanValue canClimbWalls;
        public final ForgeConfigSpec.DoubleValue targetPlayerPriority;
        public final ForgeConfigSpec.DoubleValue targetVillagerPriority;

        // Special Abilities
        public final ForgeConfigSpec.DoubleValue summonReinforcementsChance;
        public final ForgeConfigSpec.DoubleValue infectionChance;
        public final ForgeConfigSpec.IntValue infectionDuration;
        public final ForgeConfigSpec.DoubleValue explosionOnDeathChance;
        public final ForgeConfigSpec.BooleanValue fireImmune;

        // Evolution Stages
        public final ForgeConfigSpec.IntValue evolutionStagesCount;
        public final List<EvolutionStage> evolutionStages;

        public Common(ForgeConfigSpec.Builder builder) {
            // Each section is opened with push and closed with pop before the next one opens; a
            // missing pop would nest every later section inside it and change paths such as
            // basic.zombieEvolutionDay.
            builder.comment("Basic Zombie Game Configuration").push("basic");

            zombieEvolutionDay = builder.comment("Zombie evolution day (default: 7)")
                    .defineInRange("zombieEvolutionDay", 7, 1, 100);

            maxZombiesPerPlayer = builder.comment("Maximum zombies per player (default: 20)")
                    .defineInRange("maxZombiesPerPlayer", 20, 1, 100);

            enableZombieEvolution = builder.comment("Enable zombie evolution (default: true)")
                    .define("enableZombieEvolution", true);

            zombieEvolutionMultiplier = builder.comment("Zombie evolution multiplier (default: 1.5)")
                    .defineInRange("zombieEvolutionMultiplier", 1.5, 1.0, 10.0);

            // The allowed names appear only in the comment; this define call passes no list of
            // them.
            evolutionType = builder.comment("Evolution type: normal, fast, slow, adaptive (default: normal)")
                    .define("evolutionType", "normal");

            builder.pop();

            builder.comment("Zombie Spawning Configuration").push("spawning");

            // minSpawnGroupSize and maxSpawnGroupSize are range-checked separately, 1 to 10 and 1
            // to 20, and nothing here ties one to the other.
            minSpawnGroupSize = builder.comment("Minimum spawn group size (default: 1)")
                    .defineInRange("minSpawnGroupSize", 1, 1, 10);

            maxSpawnGroupSize = builder.comment("Maximum spawn group size (default: 4)")
                    .defineInRange("maxSpawnGroupSize", 4, 1, 20);

            spawnChanceMultiplier = builder.comment("Spawn chance multiplier (default: 1.0)")
                    .defineInRange("spawnChanceMultiplier", 1.0, 0.1, 5.0);

            spawnInDaylight = builder.comment("Spawn in daylight (default: false)")
                    .define("spawnInDaylight", false);

            spawnInWater = builder.comment("Spawn in water (default: false)")
                    .define("spawnInWater", false);

            builder.pop();

            builder.comment("Zombie Equipment Configuration").push("equipment");

            // Chances are fractions from 0.0 to 1.0; the defaults are 10% for armor, 5% for
            // weapons and 1% for enchanted gear.
            baseArmorChance = builder.comment("Base armor chance (0.0-1.0)")
                    .defineInRange("baseArmorChance", 0.1, 0.0, 1.0);

            baseWeaponChance = builder.comment("Base weapon chance (0.0-1.0)")
                    .defineInRange("baseWeaponChance", 0.05, 0.0, 1.0);

            enchantedGearChance = builder.comment("Enchanted gear chance (0.0-1.0)")
                    .defineInRange("enchantedGearChance", 0.01, 0.0, 1.0);

            // As with evolutionType, the listed materials are not enforced by the define call.
            preferredArmorMaterial = builder.comment("Preferred armor material: leather, chainmail, iron, gold, diamond, netherite")
                    .define("preferredArmorMaterial", "iron");

            preferredWeaponMaterial = builder.comment("Preferred weapon material: wooden, stone, iron, gold, diamond, netherite")
                    .define("preferredWeaponMaterial", "iron");

            builder.pop();

            builder.comment("Zombie Behavior Configuration").push("behavior");

            canBreakDoors = builder.comment("Can break doors (default: true)")
                    .define("canBreakDoors", true);

            canOpenDoors = builder.comment("Can open doors (default: true)")
                    .define("canOpenDoors", true);

            canClimbWalls = builder.comment("Can climb walls (default: false)")
                    .define("canClimbWalls", false);

            // Both priorities are values from 0.0 to 1.0 kept as separate entries, with defaults
            // of 0.8 for players and 0.6 for villagers.
            targetPlayerPriority = builder.comment("Target player priority (0.0-1.0)")
                    .defineInRange("targetPlayerPriority", 0.8, 0.0, 1.0);

            targetVillagerPriority = builder.comment("Target villager priority (0.0-1.0)")
                    .defineInRange("targetVillagerPriority", 0.6, 0.0, 1.0);

            builder.pop();

            builder.comment("Zombie Special Abilities Configuration").push("special_abilities");

            summonReinforcementsChance = builder.comment("Summon reinforcements chance (0.0-1.0)")
                    .defineInRange("summonReinforcementsChance", 0.05, 0.0, 1.0);

            infectionChance = builder.comment("Infection chance (0.0-1.0)")
                    .defineInRange("infectionChance", 0.5, 0.0, 1.0);

            // Given in seconds per the entry's comment, from 1 to 300, with a default of 30.
            infectionDuration = builder.comment("Infection duration (seconds)")
                    .defineInRange("infectionDuration", 30, 1, 300);

            explosionOnDeathChance = builder.comment("Explosion on death chance (0.0-1.0)")
                    .defineInRange("explosionOnDeathChance", 0.02, 0.0, 1.0);

            fireImmune = builder.comment("Fire immune (default: false)")
                    .define("fireImmune", false);

            builder.pop();

            builder.comment("Zombie Evolution Stages Configuration").push("evolution_stages");

            // Ranges from 1 to 5 and defaults to 3, while the line below always defines all five
            // stage groups, so every stage section exists in the spec whatever this count holds.
            evolutionStagesCount = builder.comment("Evolution stages count (1-5)")
                    .defineInRange("evolutionStagesCount", 3, 1, 5);

            // Stage paths nest as evolution_stages.stage_N, e.g. evolution_stages.stage_2.stageDay
            // with stage 2's default day of 14; the list index is the stage number minus 1.
            evolutionStages = EvolutionStage.createStages(builder, 5);

            builder.pop();
        }
    }
}
