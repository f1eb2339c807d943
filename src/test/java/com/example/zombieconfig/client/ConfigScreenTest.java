/*
 * Runs the stub client start as a separate Java process for each scenario, feeds it command lines
 * on standard input and checks the printed draw, chat and screen lines against the layout in the
 * class comment. Every play call in a test starts a fresh game on the same temporary folder, so a
 * file that one call writes is the file the next call loads. The scenarios cover reading values
 * into the fields, toggles, the language button, scrolling by wheel and by bar, saving typed
 * numbers, and leaving without saving.
 */
package com.example.zombieconfig.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the start as a player does, one command a line, at 480 x 270: the panel spans y 30 to
 * 240 and draws content y at y + 30 - scroll; the fields of the first rows span x 190 to 290
 * (Evolution Day at content y 65), stage 1 begins at content y 900 and Save lies at 1870, drawn
 * at y 160 once scrolled to the end (1740).
 */
class ConfigScreenTest {
    /**
     * The wheel moves the content 10 per notch, as 101 becoming 91 in the scroll test shows, so
     * -200 asks for 2000 and is held at the 1740 end.
     */
    private static final String SCROLL_TO_END = "scroll 240 100 -200";
    /**
     * Save is drawn at 1870 + 30 - 1740 = 160 when scrolled to the end, so a click at y 170 lands
     * 10 below its top edge.
     */
    private static final String CLICK_SAVE = "click 200 170";

    @TempDir
    Path gameDir;

    @Test
    void showsTheSettingsFromTheConfig() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Only one key is written, so loading fills every other value with its default while
        // Evolution Day keeps 12.
        Files.writeString(commonFile(), "[basic]\nzombieEvolutionDay = 12\n");

        String out = play("key B", "render", "scroll 240 100 -126", "render");

        assertTrue(out.contains("screen: ConfigScreen"), out);
        assertTrue(out.contains("text centred 240,15 僵尸游戏配置"), out);
        assertTrue(out.contains("text centred 200,46 §6§l僵尸游戏高级配置"), out);
        assertTrue(out.contains("text centred 240,76 §6§l基本设置"), out);
        // The Evolution Day field sits at content y 65, so it is drawn at 95; the stub box prints
        // its value 4 to the right and 6 down, which gives 194,101 and a field x of 190.
        assertTrue(out.contains("text 194,101 12"), out);
        // The next field is 25 lower, and its 20 is the default that loading added to the file.
        assertTrue(out.contains("text 194,126 20"), out);
        // The row at the panel's foot is drawn too.
        assertTrue(out.contains("text centred 240,236 §6§l生成设置"), out);
        assertTrue(out.contains("text 20,245 §7提示"), out);
        // Stage 3's block starts at 1280, its day field at 1305; scrolled by 1260 it lies at 75.
        assertTrue(out.contains("text 34,81 21"), out);
    }

    @Test
    void togglesFlipTheirLabelAndSaveWritesThem() throws Exception {
        // The first click flips the toggle whose label is drawn at 151. Scrolling by 90 notches
        // moves the content up 900, so stage 1 (content 900) reaches the panel top at 30 and its
        // break-blocks button (975) is drawn at 105, where the click at 115 lands.
        String out = play("key B", "click 260 155", "render",
                "scroll 240 100 -90", "click 275 115", "render", SCROLL_TO_END, CLICK_SAVE);

        assertTrue(out.contains("text centred 240,151 §c否"), out);
        assertTrue(out.contains("text centred 275,111 §a可破坏"), out);
        // Reading the file back from disk shows that Save wrote both flipped values.
        try (CommentedFileConfig file = CommentedFileConfig.of(commonFile())) {
            file.load();
            assertEquals(false, file.get("basic.enableZombieEvolution"));
            assertEquals(true, file.get("evolution_stages.stage_1.canBreakBlocks"));
        }
    }

    @Test
    void languageButtonSwitchesEveryLabel() throws Exception {
        String out = play("key B", "click 445 15", "render", "click 445 15", "render");

        // The slice runs from the label printed in the first render to the one printed in the
        // second, so it holds only first-render output that comes after that label.
        String english = out.substring(out.indexOf("text centred 445,11 English"), out.lastIndexOf("text centred 445,11 中文"));
        assertTrue(english.contains("Evolution Day:") && english.contains("§6§lBasic Settings"), english);
        assertFalse(english.contains("进化天数"), english);
        assertTrue(out.substring(out.lastIndexOf("text centred 445,11 中文")).contains("进化天数:"), out);
    }

    @Test
    void panelScrollsByWheelAndBarWithinItsContent() throws Exception {
        String out = play("key B", "scroll 240 100 1", "render", "scroll 240 100 -1", "render",
                "scroll 240 100 -1000", "render", "drag 457 35 457 135", "render", "click 275 145", "render");

        // Each render is expected to begin with the full-window background fill, so frames[0]
        // holds the output from before the first render and frames 1 to 5 hold the five renders.
        String[] frames = out.split("fill 0,0 480,270");
        // A step up at the top leaves the scroll at 0, and one step down moves the content up 10.
        // At -1000 the scroll stops at the end, where Back (content 1900) is drawn at 190 with its
        // text at 196.
        assertTrue(frames[1].contains("text 194,101 7"), frames[1]);
        assertTrue(frames[2].contains("text 194,91 7"), frames[2]);
        assertTrue(frames[3].contains("text centred 200,196 Back"), frames[3]);
        // The bar drag to y 135 is half the panel: 870 of 1740; stage 1's day field (925) is at 85.
        assertTrue(frames[4].contains("text 34,91 7"), frames[4]);
        // Its break-blocks button (975) is drawn at 135, and a click there presses it.
        assertTrue(frames[4].contains("text centred 275,141 §c不可破坏"), frames[4]);
        assertTrue(frames[5].contains("text centred 275,141 §a可破坏"), frames[5]);
    }

    @Test
    void saveWritesTypedValuesOrReportsTextThatIsNotANumber() throws Exception {
        // A run with no commands only starts the game, and its config load writes the default file
        // that the later runs are compared against.
        play();
        String before = Files.readString(commonFile());

        // The click at y 105 focuses Evolution Day (drawn from 95 to 115); Backspace removes its 7
        // and 14 is typed in. The click at y 130 focuses the next field, whose 20 becomes 20x.
        // Scrolling up by 200 after the failed save brings that text back into view.
        String out = play("key B", "click 260 105", "key backspace", "type 14", "click 260 130", "type x",
                SCROLL_TO_END, CLICK_SAVE, "scroll 240 100 200", "render");
        assertTrue(out.contains("[chat] §c错误: 请输入有效的数字"), out);
        assertFalse(out.contains("screen: none"), out);
        assertTrue(out.contains("text 194,126 20x"), out);
        // A failed save writes nothing, not even the valid 14.
        assertEquals(before, Files.readString(commonFile()));

        // A new process loads the unchanged file, so the field holds 7 again until 14 replaces it;
        // this time the save succeeds and closes the screen.
        out = play("key B", "click 260 105", "key backspace", "type 14", SCROLL_TO_END, CLICK_SAVE);
        assertTrue(out.contains("[chat] §a所有配置已保存！重启游戏后生效"), out);
        assertTrue(out.endsWith("screen: none\n"), out);
        try (CommentedFileConfig file = CommentedFileConfig.of(commonFile())) {
            file.load();
            assertEquals(14, file.<Integer>get("basic.zombieEvolutionDay"));
            assertEquals(20, file.<Integer>get("basic.maxZombiesPerPlayer"));
        }
    }

    @Test
    void backAndEscapeLeaveWithoutSaving() throws Exception {
        play();
        String before = Files.readString(commonFile());

        String out = play("key B", "click 260 155", SCROLL_TO_END, "click 200 200",
                "key B", "click 260 155", "key escape");

        // Back and Escape each close the screen, and each close prints one screen: none line.
        assertEquals(2, out.split("screen: none").length - 1, out);
        assertEquals(before, Files.readString(commonFile()));
    }

    private Path commonFile() {
        return gameDir.resolve("config/zombieconfig-common.toml");
    }

    /** Runs the start with these input lines and returns what it printed. */
    private String play(String... lines) throws IOException, InterruptedException {
        // Runs the current JVM's java with this test's class path, so the stub Main and the mod
        // load as they do here, and game.dir points the run at the temporary folder; stderr is
        // merged into the output.
        Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dgame.dir=" + gameDir, "net.minecraft.client.main.Main")
                .redirectErrorStream(true).start();
        // Closing standard input after the commands makes readLine return null, which ends Main's
        // loop and the process.
        try (OutputStream input = start.getOutputStream()) {
            input.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // All output is read before waitFor, so the child cannot block on a full pipe; a nonzero
        // exit fails the test with that output as the message.
        String out = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, start.waitFor(), out);
        return out;
    }
}
