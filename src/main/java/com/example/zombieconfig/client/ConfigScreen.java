/*
 * Builds an in-game settings screen that shows the options of ZombieConfig.COMMON as edit boxes
 * and toggle buttons, including one block of fields per evolution stage, all inside a custom
 * scrolling panel. m_7856_ creates the language button and the ScrollPanel and then calls
 * refreshUI. refreshUI rebuilds every row from the stored config and records the panel's content
 * height. Boolean options live in screen and stage-widget fields that the toggle buttons flip,
 * while text values stay in the edit boxes until saveConfig parses them. saveConfig then writes
 * them into the config, saves the spec and calls m_7379_. ScrollPanel keeps its children in
 * content coordinates and shifts them by the scroll offset only while drawing them and testing
 * clicks.
 */
package com.example.zombieconfig.client;

import com.example.zombieconfig.config.EvolutionStage;
import com.example.zombieconfig.config.ZombieConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    /**
     * Screen handed to f_96541_.m_91152_ when m_7379_ runs, whether from the back button or after
     * a successful save.
     */
    private final Screen parent;
    private static final Component TITLE = Component.m_237113_("Zombie Game Advanced Configuration");

    // 配置控件列表
    private final List<AbstractWidget> configWidgets = new ArrayList<>();
    /**
     * Both this list and configWidgets are cleared and refilled on each refreshUI; the fields,
     * buttons and labels built by EvolutionStageWidget are added to them through the outer
     * instance.
     */
    private final List<StringWidget> sectionLabels = new ArrayList<>();
    
    // 阶段配置控件
    private final List<EvolutionStageWidget> stageWidgets = new ArrayList<>();
    
    // 滚动面板
    private ScrollPanel scrollPanel;
    /**
     * Height of everything laid out by the last refreshUI, handed to ScrollPanel.setContentHeight;
     * with N stage blocks it works out to 1000 + 190 * N, for example 1570 for three stages.
     */
    private int totalContentHeight = 0;

    // 语言切换按钮
    private Button languageButton;
    /**
     * Language used for every label. refreshUI reads it while building, so a change only shows
     * after a rebuild. It starts as true, so the screen opens in Chinese.
     */
    private boolean isChinese = true;

    // 基本配置字段
    private EditBox evolutionDayField;
    private EditBox maxZombiesField;
    private EditBox evolutionMultiplierField;
    private EditBox evolutionTypeField;
    private Button enableEvolutionButton;
    /**
     * These booleans, not the buttons, hold the toggle state: the toggle callbacks write them,
     * refreshUI builds buttons from them and saveConfig stores them, so they survive a language
     * switch while unsaved typed text does not.
     */
    private boolean enableEvolution;

    // 生成配置字段
    private EditBox minSpawnGroupField;
    private EditBox maxSpawnGroupField;
    private EditBox spawnChanceField;
    private Button spawnDaylightButton;
    private Button spawnWaterButton;
    private boolean spawnDaylight;
    private boolean spawnWater;

    // 装备配置字段
    private EditBox baseArmorChanceField;
    private EditBox baseWeaponChanceField;
    private EditBox enchantedGearChanceField;
    private EditBox preferredArmorField;
    private EditBox preferredWeaponField;

    // 行为配置字段
    private Button breakDoorsButton;
    private Button openDoorsButton;
    private Button climbWallsButton;
    private EditBox playerPriorityField;
    private EditBox villagerPriorityField;
    private boolean breakDoors;
    private boolean openDoors;
    private boolean climbWalls;

    // 特殊能力配置字段
    private EditBox summonChanceField;
    private EditBox infectionChanceField;
    private EditBox infectionDurationField;
    private EditBox explosionChanceField;
    private Button fireImmuneButton;
    private boolean fireImmune;

    // 阶段数量配置
    private EditBox stagesCountField;

    /**
     * Copies the boolean options from the config once; the numeric and text options are read
     * later, each time refreshUI builds its edit boxes.
     */
    public ConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
        
        // 初始化基本设置
        this.enableEvolution = ZombieConfig.COMMON.enableZombieEvolution.get();
        this.spawnDaylight = ZombieConfig.COMMON.spawnInDaylight.get();
        this.spawnWater = ZombieConfig.COMMON.spawnInWater.get();
        this.breakDoors = ZombieConfig.COMMON.canBreakDoors.get();
        this.openDoors = ZombieConfig.COMMON.canOpenDoors.get();
        this.climbWalls = ZombieConfig.COMMON.canClimbWalls.get();
        this.fireImmune = ZombieConfig.COMMON.fireImmune.get();
    }

    /**
     * Calls the Screen version first, then creates the language button and the scroll panel before
     * the first refreshUI, which needs scrollPanel already assigned.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        // 添加语言切换按钮
        languageButton = Button.m_253074_(
                        Component.m_237113_(isChinese ? "中文" : "English"),
                        button -> {
                            // Flipping the flag and then rebuilding relabels every row. The
                            // rebuild refills the edit boxes from the stored config, so text typed
                            // but not yet saved is replaced by the stored values.
                            isChinese = !isChinese;
                            languageButton.m_93666_(Component.m_237113_(isChinese ? "中文" : "English"));
                            refreshUI();
                        })
                .m_252987_(this.f_96543_ - 60, 5, 50, 20)
                .m_253136_();
        this.m_142416_(languageButton);

        // 创建滚动面板
        int panelWidth = this.f_96543_ - 40;
        // The panel starts 30 px down and stops 30 px above the bottom, which keeps the tip line
        // drawn at height minus 25 below it; on a 480 px-tall screen the panel spans y 30 to 450.
        int panelHeight = this.f_96544_ - 60;
        int panelX = 20;
        int panelY = 30;
        
        // ScrollPanel's constructor takes width, height, y and x in that order and passes them on
        // to the base class as x, y, width and height.
        scrollPanel = new ScrollPanel(panelWidth, panelHeight, panelY, panelX);
        this.m_142416_(scrollPanel);
        
        // 初始化UI
        refreshUI();
    }
    
    /**
     * Rebuilds the whole panel from scratch: it clears the lists and the panel's children, then
     * lays out rows top to bottom with currentY as the running y inside the content. Normal rows
     * step 25 px, and the last row of each section steps 35 px to leave a gap. Edit boxes take
     * their text from the config, and toggles take theirs from the screen's boolean fields. Must
     * only run after m_7856_ has created scrollPanel, because the first step clears it.
     */
    private void refreshUI() {
        // 清除所有控件
        configWidgets.clear();
        sectionLabels.clear();
        stageWidgets.clear();
        scrollPanel.clearWidgets();
        
        int contentWidth = this.f_96543_ - 80;
        // Y values here are content coordinates; ScrollPanel adds its own top and subtracts the
        // scroll offset only when drawing or hit-testing.
        int currentY = 10; // 相对于滚动面板内部
        
        int buttonWidth = 150;
        
        // 标题
        StringWidget title = new StringWidget(
                contentWidth / 2 - 100, currentY, 200, 20,
                Component.m_237113_(isChinese ? "§6§l僵尸游戏高级配置" : "§6§lZombie Game Advanced Configuration"),
                this.f_96547_
        );
        sectionLabels.add(title);
        scrollPanel.addWidget(title);
        currentY += 30;

        // === 基本配置部分 ===
        addSectionLabel(isChinese ? "§6§l基本设置" : "§6§lBasic Settings", currentY);
        currentY += 25;

        // 进化设置
        addConfigRow(isChinese ? "进化天数:" : "Evolution Day:",
                evolutionDayField = createNumberField(String.valueOf(ZombieConfig.COMMON.zombieEvolutionDay.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "最大僵尸数:" : "Max Zombies:",
                maxZombiesField = createNumberField(String.valueOf(ZombieConfig.COMMON.maxZombiesPerPlayer.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "启用进化:" : "Enable Evolution:",
                enableEvolutionButton = createToggleButton(enableEvolution,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { enableEvolution = value; }, currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "进化倍率:" : "Evolution Multiplier:",
                evolutionMultiplierField = createNumberField(String.valueOf(ZombieConfig.COMMON.zombieEvolutionMultiplier.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "进化类型:" : "Evolution Type:",
                evolutionTypeField = createTextField(ZombieConfig.COMMON.evolutionType.get(), currentY),
                currentY);
        // After this step the basic section is finished and currentY is 200. That is 40 after the
        // title and 65 after the heading, then four 25 px rows and one 35 px row.
        currentY += 35;

        // === 生成配置部分 ===
        addSectionLabel(isChinese ? "§6§l生成设置" : "§6§lSpawning Settings", currentY);
        currentY += 25;

        addConfigRow(isChinese ? "最小生成组:" : "Min Spawn Group:",
                minSpawnGroupField = createNumberField(String.valueOf(ZombieConfig.COMMON.minSpawnGroupSize.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "最大生成组:" : "Max Spawn Group:",
                maxSpawnGroupField = createNumberField(String.valueOf(ZombieConfig.COMMON.maxSpawnGroupSize.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "生成几率:" : "Spawn Chance:",
                spawnChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.spawnChanceMultiplier.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "白天生成:" : "Spawn in Daylight:",
                spawnDaylightButton = createToggleButton(spawnDaylight,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { spawnDaylight = value; }, currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "水中生成:" : "Spawn in Water:",
                spawnWaterButton = createToggleButton(spawnWater,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { spawnWater = value; }, currentY),
                currentY);
        currentY += 35;

        // === 装备配置部分 ===
        addSectionLabel(isChinese ? "§6§l装备设置" : "§6§lEquipment Settings", currentY);
        currentY += 25;

        addConfigRow(isChinese ? "盔甲概率:" : "Armor Chance:",
                baseArmorChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.baseArmorChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "武器概率:" : "Weapon Chance:",
                baseWeaponChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.baseWeaponChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "附魔概率:" : "Enchanted Chance:",
                enchantedGearChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.enchantedGearChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "首选盔甲:" : "Preferred Armor:",
                preferredArmorField = createTextField(ZombieConfig.COMMON.preferredArmorMaterial.get(), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "首选武器:" : "Preferred Weapon:",
                preferredWeaponField = createTextField(ZombieConfig.COMMON.preferredWeaponMaterial.get(), currentY),
                currentY);
        currentY += 35;

        // === 行为配置部分 ===
        addSectionLabel(isChinese ? "§6§l行为设置" : "§6§lBehavior Settings", currentY);
        currentY += 25;

        addConfigRow(isChinese ? "破坏门:" : "Break Doors:",
                breakDoorsButton = createToggleButton(breakDoors,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { breakDoors = value; }, currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "开门:" : "Open Doors:",
                openDoorsButton = createToggleButton(openDoors,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { openDoors = value; }, currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "爬墙:" : "Climb Walls:",
                climbWallsButton = createToggleButton(climbWalls,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { climbWalls = value; }, currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "玩家优先级:" : "Player Priority:",
                playerPriorityField = createNumberField(String.valueOf(ZombieConfig.COMMON.targetPlayerPriority.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "村民优先级:" : "Villager Priority:",
                villagerPriorityField = createNumberField(String.valueOf(ZombieConfig.COMMON.targetVillagerPriority.get()), currentY),
                currentY);
        currentY += 35;

        // === 特殊能力配置部分 ===
        addSectionLabel(isChinese ? "§6§l特殊能力" : "§6§lSpecial Abilities", currentY);
        currentY += 25;

        addConfigRow(isChinese ? "召唤概率:" : "Summon Chance:",
                summonChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.summonReinforcementsChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "感染概率:" : "Infection Chance:",
                infectionChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.infectionChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "感染时长:" : "Infection Duration:",
                infectionDurationField = createNumberField(String.valueOf(ZombieConfig.COMMON.infectionDuration.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "爆炸概率:" : "Explosion Chance:",
                explosionChanceField = createNumberField(String.valueOf(ZombieConfig.COMMON.explosionOnDeathChance.get()), currentY),
                currentY);
        currentY += 25;

        addConfigRow(isChinese ? "火焰免疫:" : "Fire Immune:",
                fireImmuneButton = createToggleButton(fireImmune,
                        isChinese ? "§a是" : "§aYes", 
                        isChinese ? "§c否" : "§cNo",
                        value -> { fireImmune = value; }, currentY),
                currentY);
        currentY += 35;

        // === 进化阶段配置 ===
        addSectionLabel(isChinese ? "§6§l进化阶段配置" : "§6§lEvolution Stages", currentY);
        currentY += 25;

        addConfigRow(isChinese ? "阶段数量:" : "Stages Count:",
                stagesCountField = createNumberField(String.valueOf(ZombieConfig.COMMON.evolutionStagesCount.get()), currentY),
                currentY);
        currentY += 35;

        // 添加每个阶段的配置
        for (int i = 0; i < ZombieConfig.COMMON.evolutionStages.size(); i++) {
            // One block is built for each entry of evolutionStages, so the number of blocks comes
            // from that list's size, not from the stages-count field. Each block is 180 px tall
            // and placed at x 20, with its own column offsets from there.
            EvolutionStageWidget stageWidget = new EvolutionStageWidget(
                    20, currentY, contentWidth, 180, i + 1,
                    ZombieConfig.COMMON.evolutionStages.get(i),
                    isChinese
            );
            stageWidgets.add(stageWidget);
            stageWidget.addToScrollPanel(scrollPanel);
            // The extra 10 px over the block's 180 px height leaves a gap between consecutive
            // stage blocks.
            currentY += 190;
        }

        currentY += 20;

        // 保存配置按钮
        Button saveButton = Button.m_253074_(Component.m_237113_(isChinese ? "§a保存所有配置" : "§aSave All Configuration"), 
                button -> saveConfig())
            .m_252987_(contentWidth / 2 - 75, currentY, buttonWidth, 20)
            .m_253136_();
        scrollPanel.addWidget(saveButton);
        configWidgets.add(saveButton);
        currentY += 30;

        // 返回按钮
        Button backButton = Button.m_253074_(CommonComponents.f_130660_, button -> m_7379_())
            .m_252987_(contentWidth / 2 - 75, currentY, buttonWidth, 20)
            .m_253136_();
        scrollPanel.addWidget(backButton);
        configWidgets.add(backButton);
        
        // 更新总内容高度
        totalContentHeight = currentY + 50;
        // With N stage blocks the back button sits at 950 + 190 * N, and the stored height is 50
        // more than that, which leaves 30 px below the button's 20 px height.
        scrollPanel.setContentHeight(totalContentHeight);
    }
    
    /**
     * Section headings are 200 px wide and start 100 px left of the screen's horizontal center.
     */
    private void addSectionLabel(String text, int y) {
        StringWidget label = new StringWidget(
                this.f_96543_ / 2 - 100, y, 200, 20,
                Component.m_237113_(text),
                this.f_96547_
        );
        sectionLabels.add(label);
        scrollPanel.addWidget(label);
    }
    
    /**
     * Places a 140 px label starting 150 px left of the screen center, then the given widget. An
     * empty label skips the label and a null widget skips the widget, so either half can be added
     * alone.
     */
    private void addConfigRow(String labelText, AbstractWidget widget, int y) {
        if (!labelText.isEmpty()) {
            StringWidget label = new StringWidget(
                    this.f_96543_ / 2 - 150, y, 140, 20,
                    Component.m_237113_(labelText),
                    this.f_96547_
            );
            sectionLabels.add(label);
            scrollPanel.addWidget(label);
        }
        
        // 将控件添加到配置控件列表
        if (widget != null) {
            configWidgets.add(widget);
            scrollPanel.addWidget(widget);
        }
    }
    
    /**
     * No input filter is set, so any text can be typed. The value is only checked when saveConfig
     * parses it, and a bad entry stops the save at that field.
     */
    private EditBox createNumberField(String defaultValue, int y) {
        EditBox field = new EditBox(this.f_96547_, this.f_96543_ / 2 - 50, y, 100, 20, Component.m_237113_(""));
        field.m_94144_(defaultValue);
        return field;
    }
    
    /**
     * Built the same way as createNumberField; its text is stored exactly as typed, with no
     * parsing.
     */
    private EditBox createTextField(String defaultValue, int y) {
        EditBox field = new EditBox(this.f_96547_, this.f_96543_ / 2 - 50, y, 100, 20, Component.m_237113_(""));
        field.m_94144_(defaultValue);
        return field;
    }
    
    /**
     * The one-element array gives the click lambda a state it can change, since a captured local
     * must be effectively final. Each click flips that state, passes the new value to the callback
     * that writes the screen field, and relabels the button. Example: built with false, the button
     * reads No; one click sets both the state and the field to true and shows Yes.
     */
    private Button createToggleButton(boolean value, String trueText, String falseText, 
                                     ToggleCallback callback, int y) {
        // 记录当前状态，使按钮可以来回切换
        boolean[] state = {value};
        Button button = Button.m_253074_(Component.m_237113_(value ? trueText : falseText), btn -> {
            state[0] = !state[0];
            boolean newValue = state[0];
            callback.onToggle(newValue);
            btn.m_93666_(Component.m_237113_(newValue ? trueText : falseText));
        }).m_252987_(this.f_96543_ / 2 - 50, y, 100, 20).m_253136_();
        
        return button;
    }
    
    /**
     * Lets each toggle row pass a lambda that stores the new value in its own screen field.
     */
    @FunctionalInterface
    private interface ToggleCallback {
        void onToggle(boolean value);
    }
    
    // 滚动面板类
    private class ScrollPanel extends AbstractScrollWidget {
        /**
         * Each child keeps the y it was built with, measured inside the content, and the x it was
         * built with, measured on the screen.
         */
        private final List<AbstractWidget> children = new ArrayList<>();
        /**
         * Set by refreshUI and returned from getContentHeight to the base scroll widget.
         */
        private int contentHeight;
        // The child that took the last click; keys and typed characters go to it.
        private AbstractWidget focused;
        
        public ScrollPanel(int width, int height, int y, int x) {
            super(x, y, width, height, Component.m_237119_());
        }
        
        /**
         * Only stores the widget; drawing and click routing for it are done by renderContents and
         * m_6375_ below.
         */
        public void addWidget(AbstractWidget widget) {
            children.add(widget);
        }
        
        public void clearWidgets() {
            children.clear();
        }
        
        public void setContentHeight(int height) {
            this.contentHeight = height;
        }
        
        @Override
        protected int getContentHeight() {
            return contentHeight;
        }
        
        /**
         * Draws only the children whose vertical span overlaps the visible window from the scroll
         * amount to the scroll amount plus f_93619_, in content coordinates. Each one is moved to
         * its screen y, drawn and moved back. Example: with scroll 100, panel top 30 and child y
         * 150, the child is drawn at 150 - 100 + 30 = 80, then reset to 80 + 100 - 30 = 150.
         */
        @Override
        protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            // 只渲染可见的子控件
            int scrollY = (int) this.getScrollAmount();
            for (AbstractWidget child : children) {
                // 检查控件是否在可见区域内
                if (child.m_252907_() + child.m_93694_() >= scrollY && 
                    child.m_252907_() <= scrollY + this.f_93619_) {
                    
                    // 调整控件位置
                    child.m_253211_(child.m_252907_() - scrollY + this.m_252907_());
                    // The child is drawn while shifted and then put back, so hit-testing and the
                    // next frame still see its content y.
                    child.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
                    // 恢复原始位置
                    child.m_253211_(child.m_252907_() + scrollY - this.m_252907_());
                }
            }
        }
        
        /**
         * A click goes to the first child, in the order children were added, whose area holds the
         * adjusted point; that child also becomes the one that receives keys and typed characters.
         */
        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // When f_93624_ is false the panel takes no clicks at all.
            if (!this.f_93624_) {
                return false;
            }
            
            // The base scroll widget gets the click first, so a press on the scrollbar starts a drag
            // before any child sees it.
            boolean handled = super.m_6375_(mouseX, mouseY, button);
            if (handled) {
                return true;
            }
            
            // 转换鼠标坐标到滚动面板内部坐标
            int scrollY = (int) this.getScrollAmount();
            // The mouse y is moved into content coordinates by adding the scroll offset and taking
            // away the panel's top, so it can be compared with the children's stored y values.
            double adjustedMouseY = mouseY + scrollY - this.m_252907_();
            
            // 传递鼠标事件给子控件
            for (AbstractWidget child : children) {
                // Only y is adjusted, because the children's x values are already screen positions
                // built from the screen width. Example: mouse y 80, scroll 100 and panel top 30
                // give 150, the stored y of a child drawn at 80.
                if (child.m_5953_(mouseX, adjustedMouseY)) {
                    focused = child;
                    return child.m_6375_(mouseX, adjustedMouseY, button);
                }
            }
            
            // A click that lands on no child leaves the previously focused child in place.
            return false;
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            // Keys go only to the child clicked last; before any child has been clicked, nothing
            // handles them and false is returned.
            return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
        }

        @Override
        public boolean m_5534_(char codePoint, int modifiers) {
            return focused != null && focused.m_5534_(codePoint, modifiers);
        }
        
        /**
         * Left empty, so the panel adds nothing to narration output.
         */
        @Override
        public void m_168797_(NarrationElementOutput narrationElementOutput) {
            // 不需要叙述
        }
    }
    
    // 进化阶段配置控件
    private class EvolutionStageWidget {
        /**
         * Position and size in content coordinates; height is the 180 passed by refreshUI, and the
         * rows fill the top 120 px of it.
         */
        private final int x, y, width, height;
        private final int stageNumber;
        private final EvolutionStage stageConfig;
        /**
         * Copy of the screen's language flag taken when the block was built; a language switch
         * makes refreshUI build new blocks rather than update this one.
         */
        private final boolean isChinese;
        
        private EditBox stageDayField;
        private EditBox healthMultiplierField;
        private EditBox damageMultiplierField;
        private EditBox speedMultiplierField;
        private EditBox armorChanceField;
        private EditBox weaponChanceField;
        private EditBox specialAbilityChanceField;
        private EditBox armorTypeField;
        private EditBox weaponTypeField;
        private Button breakBlocksButton;
        private Button callReinforcementsButton;
        private EditBox reinforcementCountField;
        
        /**
         * Stage toggle state, read from the stage config in the constructor, flipped by the
         * buttons and written by saveConfig. Because refreshUI builds new blocks, a rebuild resets
         * these to the stored values.
         */
        private boolean breakBlocks;
        private boolean callReinforcements;
        
        public EvolutionStageWidget(int x, int y, int width, int height, int stageNumber, 
                                  EvolutionStage stageConfig, boolean isChinese) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.stageNumber = stageNumber;
            this.stageConfig = stageConfig;
            this.isChinese = isChinese;
            
            this.breakBlocks = stageConfig.canBreakBlocks.get();
            this.callReinforcements = stageConfig.canCallReinforcements.get();
        }
        
        /**
         * Lays out four rows 25 px apart, starting 25 px under the stage title, in columns 100 px
         * apart from x + 10. The helper methods register each field, button and label on the outer
         * lists and on scrollPanel, so the panel argument is only used here for the title.
         */
        public void addToScrollPanel(ScrollPanel panel) {
            int currentY = y;
            int fieldWidth = 80;
            
            // 阶段标题
            StringWidget title = new StringWidget(
                    x, currentY, width, 20,
                    Component.m_237113_(isChinese ? "§e第 " + stageNumber + " 阶段配置" : 
                                    "§eStage " + stageNumber + " Configuration"),
                    ConfigScreen.this.f_96547_
            );
            panel.addWidget(title);
            currentY += 25;
            
            // 第一行配置
            stageDayField = createStageField(String.valueOf(stageConfig.stageDay.get()), 
                    x + 10, currentY, fieldWidth);
            healthMultiplierField = createStageField(String.valueOf(stageConfig.healthMultiplier.get()), 
                    x + 110, currentY, fieldWidth);
            damageMultiplierField = createStageField(String.valueOf(stageConfig.damageMultiplier.get()), 
                    x + 210, currentY, fieldWidth);
            speedMultiplierField = createStageField(String.valueOf(stageConfig.speedMultiplier.get()), 
                    x + 310, currentY, fieldWidth);
            
            // 添加标签
            addStageLabel(isChinese ? "激活天数:" : "Activation Day:", x + 10, currentY - 15);
            // Each label sits 15 px above the field it names; the first row's labels are at y + 10
            // for fields at y + 25.
            addStageLabel(isChinese ? "生命倍率:" : "Health Multiplier:", x + 110, currentY - 15);
            addStageLabel(isChinese ? "伤害倍率:" : "Damage Multiplier:", x + 210, currentY - 15);
            addStageLabel(isChinese ? "速度倍率:" : "Speed Multiplier:", x + 310, currentY - 15);
            
            currentY += 25;
            
            // 第二行配置
            armorChanceField = createStageField(String.valueOf(stageConfig.armorChance.get()), 
                    x + 10, currentY, fieldWidth);
            weaponChanceField = createStageField(String.valueOf(stageConfig.weaponChance.get()), 
                    x + 110, currentY, fieldWidth);
            specialAbilityChanceField = createStageField(String.valueOf(stageConfig.specialAbilityChance.get()), 
                    x + 210, currentY, fieldWidth);
            
            addStageLabel(isChinese ? "盔甲概率:" : "Armor Chance:", x + 10, currentY - 15);
            addStageLabel(isChinese ? "武器概率:" : "Weapon Chance:", x + 110, currentY - 15);
            addStageLabel(isChinese ? "特殊能力:" : "Special Ability:", x + 210, currentY - 15);
            
            currentY += 25;
            
            // 第三行配置 - 切换按钮
            armorTypeField = createStageField(stageConfig.armorType.get(), 
                    x + 10, currentY, fieldWidth);
            weaponTypeField = createStageField(stageConfig.weaponType.get(), 
                    x + 110, currentY, fieldWidth);
            
            // The button fields are only assigned after this call returns. The click lambda
            // compares against them only when a later click arrives, by which time they are set.
            breakBlocksButton = createStageToggleButton(breakBlocks, 
                    isChinese ? "§a可破坏" : "§aCan Break", 
                    isChinese ? "§c不可破坏" : "§cCannot Break",
                    x + 210, currentY, 90);
            
            callReinforcementsButton = createStageToggleButton(callReinforcements, 
                    isChinese ? "§a可召唤" : "§aCan Call", 
                    isChinese ? "§c不可召唤" : "§cCannot Call",
                    x + 310, currentY, 90);
            
            addStageLabel(isChinese ? "盔甲类型:" : "Armor Type:", x + 10, currentY - 15);
            addStageLabel(isChinese ? "武器类型:" : "Weapon Type:", x + 110, currentY - 15);
            addStageLabel(isChinese ? "破坏方块:" : "Break Blocks:", x + 210, currentY - 15);
            addStageLabel(isChinese ? "召唤援军:" : "Call Reinforcements:", x + 310, currentY - 15);
            
            currentY += 25;
            
            // 第四行配置
            reinforcementCountField = createStageField(String.valueOf(stageConfig.reinforcementCount.get()), 
                    x + 10, currentY, fieldWidth);
            // The last row holds only the reinforcement count, and its field ends at y + 120,
            // inside the 180 px block.
            addStageLabel(isChinese ? "援军数量:" : "Reinforcement Count:", x + 10, currentY - 15);
        }
        
        /**
         * Creates a 20 px-high edit box with the given text and registers it on the outer
         * configWidgets list and scroll panel, so callers need no extra step.
         */
        private EditBox createStageField(String defaultValue, int x, int y, int width) {
            EditBox field = new EditBox(ConfigScreen.this.f_96547_, x, y, width, 20, Component.m_237113_(""));
            field.m_94144_(defaultValue);
            ConfigScreen.this.configWidgets.add(field);
            ConfigScreen.this.scrollPanel.addWidget(field);
            return field;
        }
        
        private Button createStageToggleButton(boolean value, String trueText, String falseText, 
                                             int x, int y, int width) {
            // The lambda tells the two stage toggles apart by comparing the clicked button with
            // the stored fields, then flips the matching boolean and relabels that button; a
            // button matching neither field changes nothing.
            Button button = Button.m_253074_(Component.m_237113_(value ? trueText : falseText), btn -> {
                if (btn == breakBlocksButton) {
                    breakBlocks = !breakBlocks;
                    breakBlocksButton.m_93666_(Component.m_237113_(breakBlocks ? trueText : falseText));
                } else if (btn == callReinforcementsButton) {
                    callReinforcements = !callReinforcements;
                    callReinforcementsButton.m_93666_(Component.m_237113_(callReinforcements ? trueText : falseText));
                }
            }).m_252987_(x, y, width, 20).m_253136_();
            
            ConfigScreen.this.configWidgets.add(button);
            ConfigScreen.this.scrollPanel.addWidget(button);
            return button;
        }
        
        /**
         * Stage labels are 80 px wide, the same width as the stage fields below them.
         */
        private void addStageLabel(String text, int x, int y) {
            StringWidget label = new StringWidget(
                    x, y, 80, 20,
                    Component.m_237113_(text),
                    ConfigScreen.this.f_96547_
            );
            ConfigScreen.this.sectionLabels.add(label);
            ConfigScreen.this.scrollPanel.addWidget(label);
        }
        
        /**
         * Parses and writes each field in order. It runs inside the outer saveConfig's try, so a
         * NumberFormatException here ends the save at that point, and values set before the
         * failing field are not undone by this method.
         */
        public void saveConfig() {
            // 保存阶段配置
            stageConfig.stageDay.set(Integer.parseInt(stageDayField.m_94155_()));
            stageConfig.healthMultiplier.set(Double.parseDouble(healthMultiplierField.m_94155_()));
            stageConfig.damageMultiplier.set(Double.parseDouble(damageMultiplierField.m_94155_()));
            stageConfig.speedMultiplier.set(Double.parseDouble(speedMultiplierField.m_94155_()));
            stageConfig.armorChance.set(Double.parseDouble(armorChanceField.m_94155_()));
            stageConfig.weaponChance.set(Double.parseDouble(weaponChanceField.m_94155_()));
            stageConfig.specialAbilityChance.set(Double.parseDouble(specialAbilityChanceField.m_94155_()));
            stageConfig.armorType.set(armorTypeField.m_94155_());
            stageConfig.weaponType.set(weaponTypeField.m_94155_());
            stageConfig.canBreakBlocks.set(breakBlocks);
            stageConfig.canCallReinforcements.set(callReinforcements);
            stageConfig.reinforcementCount.set(Integer.parseInt(reinforcementCountField.m_94155_()));
        }
    }
    
    /**
     * Draws in this order: m_280273_ first, then the centred title at y 15, then super.m_88315_
     * for the registered widgets, and last the grey tip 25 px above the bottom, so the tip is
     * drawn over anything beneath it.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // 渲染标题
        guiGraphics.m_280137_(this.f_96547_, 
                isChinese ? "僵尸游戏配置" : "Zombie Game Configuration", 
                this.f_96543_ / 2, 15, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        
        // 渲染提示信息
        guiGraphics.m_280488_(this.f_96547_, 
                isChinese ? "§7提示: 配置将在重启游戏后生效" : "§7Tip: Configuration will take effect after restarting the game", 
                20, this.f_96544_ - 25, 0xFFFFFF);
    }
    
    /**
     * Reads each box and toggle field and writes it into ZombieConfig.COMMON. It then runs
     * saveConfig on each stage block and calls COMMON_SPEC.save, and only then sends a success
     * message and calls m_7379_. Integer fields use Integer.parseInt, which rejects text such as
     * "2.0" or " 5"; decimal fields use Double.parseDouble, which accepts "2", "1e1" and
     * surrounding spaces. A NumberFormatException shows the number error and leaves the screen
     * open.
     */
    private void saveConfig() {
        try {
            // 保存所有配置设置
            ZombieConfig.COMMON.zombieEvolutionDay.set(Integer.parseInt(evolutionDayField.m_94155_()));
            ZombieConfig.COMMON.maxZombiesPerPlayer.set(Integer.parseInt(maxZombiesField.m_94155_()));
            ZombieConfig.COMMON.enableZombieEvolution.set(enableEvolution);
            ZombieConfig.COMMON.zombieEvolutionMultiplier.set(Double.parseDouble(evolutionMultiplierField.m_94155_()));
            ZombieConfig.COMMON.evolutionType.set(evolutionTypeField.m_94155_());
            
            // 生成配置
            ZombieConfig.COMMON.minSpawnGroupSize.set(Integer.parseInt(minSpawnGroupField.m_94155_()));
            ZombieConfig.COMMON.maxSpawnGroupSize.set(Integer.parseInt(maxSpawnGroupField.m_94155_()));
            ZombieConfig.COMMON.spawnChanceMultiplier.set(Double.parseDouble(spawnChanceField.m_94155_()));
            ZombieConfig.COMMON.spawnInDaylight.set(spawnDaylight);
            ZombieConfig.COMMON.spawnInWater.set(spawnWater);
            
            // 装备配置
            ZombieConfig.COMMON.baseArmorChance.set(Double.parseDouble(baseArmorChanceField.m_94155_()));
            ZombieConfig.COMMON.baseWeaponChance.set(Double.parseDouble(baseWeaponChanceField.m_94155_()));
            ZombieConfig.COMMON.enchantedGearChance.set(Double.parseDouble(enchantedGearChanceField.m_94155_()));
            ZombieConfig.COMMON.preferredArmorMaterial.set(preferredArmorField.m_94155_());
            ZombieConfig.COMMON.preferredWeaponMaterial.set(preferredWeaponField.m_94155_());
            
            // 行为配置
            ZombieConfig.COMMON.canBreakDoors.set(breakDoors);
            ZombieConfig.COMMON.canOpenDoors.set(openDoors);
            ZombieConfig.COMMON.canClimbWalls.set(climbWalls);
            ZombieConfig.COMMON.targetPlayerPriority.set(Double.parseDouble(playerPriorityField.m_94155_()));
            ZombieConfig.COMMON.targetVillagerPriority.set(Double.parseDouble(villagerPriorityField.m_94155_()));
            
            // 特殊能力配置
            ZombieConfig.COMMON.summonReinforcementsChance.set(Double.parseDouble(summonChanceField.m_94155_()));
            ZombieConfig.COMMON.infectionChance.set(Double.parseDouble(infectionChanceField.m_94155_()));
            ZombieConfig.COMMON.infectionDuration.set(Integer.parseInt(infectionDurationField.m_94155_()));
            ZombieConfig.COMMON.explosionOnDeathChance.set(Double.parseDouble(explosionChanceField.m_94155_()));
            ZombieConfig.COMMON.fireImmune.set(fireImmune);
            
            // 阶段配置
            ZombieConfig.COMMON.evolutionStagesCount.set(Integer.parseInt(stagesCountField.m_94155_()));
            
            // 保存所有阶段配置
            for (EvolutionStageWidget stageWidget : stageWidgets) {
                // Stage blocks are saved after the top-level values, so a bad stage entry stops
                // the save only after those values have been written, and before COMMON_SPEC.save
                // runs.
                stageWidget.saveConfig();
            }
            
            // 保存到文件
            ZombieConfig.COMMON_SPEC.save();

            // 显示成功消息
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                // The message is only sent when both f_96541_ and its f_91074_ exist; otherwise
                // the save still completes and nothing is shown.
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237113_(isChinese ? "§a所有配置已保存！重启游戏后生效" : "§aAll configuration saved! Restart game to apply changes"), false);
            }

            // Reached only when every parse, every set and the spec save have succeeded.
            this.m_7379_();
        } catch (NumberFormatException e) {
            // 显示错误消息
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237113_(isChinese ? "§c错误: 请输入有效的数字" : "§cError: Please enter valid numbers"), false);
            }
        } catch (Exception e) {
            // 显示一般错误消息
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                // Any other exception, including one thrown by COMMON_SPEC.save, is reported with
                // its message and keeps the screen open; a null message is appended as the text
                // null.
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237113_((isChinese ? "§c保存配置时发生错误: " : "§cError saving configuration: ") + e.getMessage()), false);
            }
        }
    }

    @Override
    public void m_7379_() {
        // Hands the stored parent screen to f_96541_.m_91152_; the back button and a successful
        // save both end here.
        this.f_96541_.m_91152_(this.parent);
    }
}
