// Stand-in for the game's client start, doing the host's part for this mod and no more: it makes
// the game with a player, loads the mod as Forge would, then reads one command a line from
// standard input, each followed by one client tick:
//   key NAME (a letter, escape, backspace), type TEXT, click X Y, drag X1 Y1 X2 Y2, scroll X Y N, render
// The game folder is run/ unless the system property game.dir names another.
package net.minecraft.client.main;

import com.example.zombieconfig.ZombieConfigMod;
import com.example.zombieconfig.client.ClientEventHandler;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Configurator.setRootLevel(Level.INFO);
        Minecraft game = start(Path.of(System.getProperty("game.dir", "run")));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            Screen before = game.f_91080_;
            command(game, line.trim());
            // One tick per command, where the game ticks twenty times a second.
            tick();
            if (game.f_91080_ != before) {
                System.out.println("screen: " + (game.f_91080_ == null ? "none" : game.f_91080_.getClass().getSimpleName()));
            }
        }
    }

    /** Makes the game, constructs the mod, registers its subscribers, loads its configs and posts the key mappings event. */
    public static Minecraft start(Path gameDir) {
        Minecraft game = new Minecraft();
        EventBus modBus = new EventBus();
        new ZombieConfigMod();
        // Only these two subscribers, registered by hand; Forge finds every annotated class by
        // scanning.
        for (Class<?> subscriber : List.of(ClientEventHandler.class, ClientEventHandler.ClientForgeEvents.class)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        loadConfigs(gameDir);
        modBus.post(new RegisterKeyMappingsEvent());
        return game;
    }

    /** Loads each registered config from config/MODID-TYPE.toml in the game folder. */
    public static void loadConfigs(Path gameDir) {
        String modId = ZombieConfigMod.class.getAnnotation(Mod.class).value();
        ModLoadingContext.get().configs.forEach((type, spec) ->
                spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Presses a key: with no screen open, the key mappings bound to it; else the screen gets it. */
    public static void key(Minecraft game, String name) {
        int keyCode = switch (name) {
            case "escape" -> GLFW.GLFW_KEY_ESCAPE;
            case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
            default -> Character.toUpperCase(name.charAt(0));
        };
        if (game.f_91080_ == null) {
            game.keyMappings.forEach(mapping -> mapping.press(keyCode));
        } else {
            game.f_91080_.m_7933_(keyCode, 0, 0);
        }
    }

    private static void command(Minecraft game, String line) {
        String[] words = line.split(" ");
        Screen screen = game.f_91080_;
        if (words[0].equals("key")) {
            key(game, words[1]);
        } else if (screen == null) {
            if (!line.isEmpty()) {
                System.out.println("no screen is open");
            }
        } else if (words[0].equals("type")) {
            line.substring(5).chars().forEach(c -> screen.m_5534_((char) c, 0));
        } else if (words[0].equals("click")) {
            screen.m_6375_(number(words[1]), number(words[2]), 0);
            screen.m_6348_(number(words[1]), number(words[2]), 0);
        } else if (words[0].equals("drag")) {
            screen.m_6375_(number(words[1]), number(words[2]), 0);
            screen.m_7979_(number(words[3]), number(words[4]), 0, number(words[3]) - number(words[1]), number(words[4]) - number(words[2]));
            screen.m_6348_(number(words[3]), number(words[4]), 0);
        } else if (words[0].equals("scroll")) {
            screen.m_6050_(number(words[1]), number(words[2]), number(words[3]));
        } else if (words[0].equals("render")) {
            screen.m_88315_(new GuiGraphics(), 0, 0, 0);
        } else {
            System.out.println("unknown command: " + line);
        }
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
