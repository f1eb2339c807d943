/*
 * Checks, through the stub game start, that key B opens a ConfigScreen only in a client tick's END
 * phase, not its START, and that Escape goes back to whatever screen was open before. Two presses
 * queued while no screen is open make one END phase open two screens, the second above the first,
 * so two Escapes are needed to return to no screen.
 */
package com.example.zombieconfig.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientEventHandlerTest {
    @Test
    void keyBOpensAConfigScreenAtTheEndOfTheNextTick(@TempDir Path gameDir) {
        Minecraft game = Main.start(gameDir);

        Main.key(game, "B");
        Main.tick();
        assertInstanceOf(ConfigScreen.class, game.f_91080_);
        Main.key(game, "escape");
        assertNull(game.f_91080_, "the first screen's parent is no screen");

        // With no screen open, both presses go to the key mapping and none to a screen, so two
        // presses are queued for the next END phase.
        Main.key(game, "B");
        Main.key(game, "B");
        // The two phases are posted one at a time here, where Main.tick would post both together,
        // so that the screen can be checked between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertNull(game.f_91080_, "nothing opens before the END phase");
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        Screen second = game.f_91080_;
        Main.key(game, "escape");
        assertInstanceOf(ConfigScreen.class, game.f_91080_);
        assertNotSame(second, game.f_91080_);
        Main.key(game, "escape");
        assertNull(game.f_91080_);
    }
}
