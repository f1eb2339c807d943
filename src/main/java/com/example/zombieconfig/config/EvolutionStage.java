/*
 * Defines one group of per-stage zombie settings in a Forge config spec, with defaults that grow
 * with the stage number. It also builds a list of such groups for stages 1 up to a given count.
 */
package com.example.zombieconfig.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class EvolutionStage {
    public final ForgeConfigSpec.IntValue stageDay;
    public final ForgeConfigSpec.DoubleValue healthMultiplier;
    public final ForgeConfigSpec.DoubleValue damageMultiplier;
    public final ForgeConfigSpec.DoubleValue speedMultiplier;
    public final ForgeConfigSpec.DoubleValue armorChance;
    public final ForgeConfigSpec.DoubleValue weaponChance;
    public final ForgeConfigSpec.DoubleValue specialAbilityChance;
    public final ForgeConfigSpec.ConfigValue<String> armorType;
    public final ForgeConfigSpec.ConfigValue<String> weaponType;
    public final ForgeConfigSpec.BooleanValue canBreakBlocks;
    public final ForgeConfigSpec.BooleanValue canCallReinforcements;
    public final ForgeConfigSpec.IntValue reinforcementCount;

    public EvolutionStage(ForgeConfigSpec.Builder builder, int stageNumber) {
        // Every value below lands under a stage_N section, e.g. stage_2.healthMultiplier; the pop
        // at the end must match this push, or later entries would nest inside the stage.
        builder.comment("Stage " + stageNumber + " Evolution Configuration")
                .push("stage_" + stageNumber);

        // Stage 3 defaults to day 21, health 2.5, damage 1.9, speed 1.3, armor and weapon chance
        // about 0.3, ability chance 0.15 and 6 reinforcements; for stages 1 to 5, every default
        // lies inside its range.
        this.stageDay = builder.comment("Day to activate this stage")
                .defineInRange("stageDay", stageNumber * 7, 1, 100);

        this.healthMultiplier = builder.comment("Health multiplier")
                .defineInRange("healthMultiplier", 1.0 + (stageNumber * 0.5), 1.0, 10.0);

        this.damageMultiplier = builder.comment("Damage multiplier")
                .defineInRange("damageMultiplier", 1.0 + (stageNumber * 0.3), 1.0, 10.0);

        this.speedMultiplier = builder.comment("Speed multiplier")
                .defineInRange("speedMultiplier", 1.0 + (stageNumber * 0.1), 1.0, 3.0);

        this.armorChance = builder.comment("Armor chance (0.0-1.0)")
                .defineInRange("armorChance", 0.1 * stageNumber, 0.0, 1.0);

        this.weaponChance = builder.comment("Weapon chance (0.0-1.0)")
                .defineInRange("weaponChance", 0.1 * stageNumber, 0.0, 1.0);

        this.specialAbilityChance = builder.comment("Special ability chance (0.0-1.0)")
                .defineInRange("specialAbilityChance", 0.05 * stageNumber, 0.0, 1.0);

        // The define call takes no list of allowed names; stage 1 defaults to leather, stages 2
        // and 3 to iron, and stage 4 and up to diamond.
        this.armorType = builder.comment("Armor type: leather, chainmail, iron, gold, diamond, netherite")
                .define("armorType", stageNumber >= 4 ? "diamond" : stageNumber >= 2 ? "iron" : "leather");

        this.weaponType = builder.comment("Weapon type: wooden, stone, iron, gold, diamond, netherite")
                .define("weaponType", stageNumber >= 4 ? "diamond" : stageNumber >= 2 ? "iron" : "stone");

        // Block breaking is on by default from stage 3, reinforcements from stage 2.
        this.canBreakBlocks = builder.comment("Can break blocks")
                .define("canBreakBlocks", stageNumber >= 3);

        this.canCallReinforcements = builder.comment("Can call reinforcements")
                .define("canCallReinforcements", stageNumber >= 2);

        this.reinforcementCount = builder.comment("Reinforcement count")
                .defineInRange("reinforcementCount", stageNumber * 2, 0, 20);

        builder.pop();
    }

    public static List<EvolutionStage> createStages(ForgeConfigSpec.Builder builder, int maxStages) {
        List<EvolutionStage> stages = new ArrayList<>();
        // Stages are built in order, so index i - 1 holds stage i; a maxStages below 1 yields an
        // empty list.
        for (int i = 1; i <= maxStages; i++) {
            stages.add(new EvolutionStage(builder, i));
        }
        return stages;
    }
}
