/*
 * Drives the ChallengeTimer plug-in end to end through StandInServer. Each test gets a fresh
 * temporary folder and a started server whose console and player output all go into one buffer.
 * run dispatches a typed line as the only online player and returns the reply, actionBar advances
 * 20 ticks and returns what the repeating task printed, and restart starts a new server over the
 * same folder so saved files carry over. Most checks strip colour codes with plain, while the
 * colour tests compare the raw § codes.
 */
package de.dorralia.challengeTimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** One test a job of ../shared/JOBS.md, through the plug-in as the stand-in server loads it. */
class JobsTest {

    /**
     * JUnit gives each test a new empty directory, so config.yml and language.yml do not exist
     * until the plug-in writes them on enable.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Cleared before the new server is built, so whatever onEnable prints is the first thing
        // read() returns.
        output.reset();
        server = new StandInServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        server.start();
    }

    /**
     * The same folder is used again, so the next onEnable loads what onDisable left in config.yml
     * and language.yml.
     */
    private void restart() throws Exception {
        server.stop();
        start();
    }

    private String read() {
        String text = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    /** What comes back to the player for a typed line. */
    private String run(String line) {
        // Drops earlier output, such as the enable banner, so only this command's reply is
        // returned.
        read();
        server.dispatch(server.getOnlinePlayers().iterator().next(), line);
        return read();
    }

    /** The next action bar: one run of the task, which repeats every 20 ticks. */
    private String actionBar() {
        read();
        for (int i = 0; i < 20; i++) {
            server.tick();
        }
        return read();
    }

    private static String plain(String text) {
        // Removes every § with the character after it, then trims, which also drops println's line
        // end; "[player] §aTimer started.\n" becomes "[player] Timer started.".
        return text.replaceAll("§.", "").trim();
    }

    private Path file(String name) {
        return folder.toPath().resolve("plugins/ChallengeTimer/" + name);
    }

    @Test
    void enableWritesFilesRegistersCommandsAndSchedulesTheActionBar() throws Exception {
        String banner = read();
        assertTrue(banner.contains("[console] §e     ChallengeTimer") && banner.contains("Version: §b1.3"));
        assertTrue(Files.readString(file("config.yml")).contains("elapsed: 0"));
        String language = Files.readString(file("language.yml"));
        assertTrue(language.startsWith("# Language Configuration\n# Available languages: DE, EN\nlanguage: en\n"));
        // Both the German and the English text of one key are present, so the file holds every
        // language and not only the chosen one.
        assertTrue(language.contains("timer_started: '&aTimer gestartet.'") && language.contains("timer_started: '&aTimer started.'"));
        assertTrue(language.endsWith("# # © Acme Studio 2026\n# https://community.example/invite\n"));
        assertEquals("[player ACTION_BAR] 00m 00s", plain(actionBar()));
    }

    @Test
    void actionBarShowsTheTimeInRainbowColours() {
        run("timer set 65");
        run("timer pause");
        // Paused at 65 s, the bar reads 01m 05s, and its six visible characters take §c, §6, §e,
        // §a, §b and §9 in turn, each with §l, while the space gets no code. Removing \r lets the
        // check hold with either line separator.
        assertEquals("[player ACTION_BAR] §f§c§l0§6§l1§e§lm §a§l0§b§l5§9§ls\n", actionBar().replace("\r", ""));
    }

    @Test
    void disableSavesTheTimerAndTheNextStartContinues() throws Exception {
        run("timer set 3700");
        run("timer pause");
        // 3700 s is 1 h, 1 min and 40 s, and it survives the restart with the timer still paused.
        restart();
        assertTrue(Files.readString(file("config.yml")).contains("elapsed: 3700"));
        assertEquals("[player ACTION_BAR] 01h 01m 40s", plain(actionBar()));
        assertEquals("[player] The timer is already paused.", plain(run("timer pause")));
        run("timer resume");
        // Only a restart lies between resume and pause, so the bar keeps 01h 01m 40s as long as
        // that takes less than a second.
        restart();
        assertEquals("[player] Timer paused.", plain(run("timer pause")));
        assertEquals("[player ACTION_BAR] 01h 01m 40s", plain(actionBar()));
    }

    @Test
    void noOrUnknownSubcommandGivesTheUsage() {
        assertEquals("[player] Use: /timer info | start | pause | resume | reset | set <sec> | lang <de|en>", plain(run("timer")));
        assertTrue(run("timer foo").contains("Use: §6/timer info"));
    }

    @Test
    void startStartsAStoppedTimerOnlyOnce() {
        assertEquals("[player] Timer started.", plain(run("timer start")));
        assertEquals("[player] The timer is already running.", plain(run("/timer start")));
    }

    @Test
    void pauseFreezesTheTime() {
        run("timer set 90");
        assertEquals("[player] Timer paused.", plain(run("timer pause")));
        assertEquals("[player] The timer is already paused.", plain(run("timer pause")));
        assertEquals("[player ACTION_BAR] 01m 30s", plain(actionBar()));
    }

    @Test
    void resumeLeavesThePausedSpanUncounted() throws Exception {
        run("timer set 90");
        run("timer pause");
        // Longer than a second, so if the paused span were counted the bar would show 01m 31s.
        Thread.sleep(1100);
        assertEquals("[player] Timer resumed.", plain(run("timer resume")));
        assertEquals("[player ACTION_BAR] 01m 30s", plain(actionBar()));
        assertEquals("[player] The timer is already running.", plain(run("timer resume")));
    }

    @Test
    void resetRestartsFromZero() {
        run("timer set 90");
        assertEquals("[player] Timer reset and restarted.", plain(run("timer reset")));
        assertEquals("[player ACTION_BAR] 00m 00s", plain(actionBar()));
        assertEquals("[player] The timer is already running.", plain(run("timer start")));
    }

    @Test
    void setTakesWholeNonNegativeSeconds() {
        assertEquals("[player] Timer set to 90 seconds.", plain(run("timer set 90")));
        assertTrue(run("timer set").contains("Use: §6/timer"));
        assertEquals("[player] Please enter a valid number.", plain(run("timer set abc")));
        assertEquals("[player] Please enter a positive number.", plain(run("timer set -5")));
    }

    @Test
    void langSwitchesAndSavesTheLanguage() throws Exception {
        assertEquals("[player] Sprache geändert auf: Deutsch", plain(run("timer lang de")));
        assertTrue(Files.readString(file("language.yml")).contains("language: de\n"));
        // The alias "language" and the upper-case EN are accepted, and the usage replies below
        // come in English.
        assertEquals("[player] Language changed to: English", plain(run("timer language EN")));
        assertEquals("[player] Use: /timer lang <de|en>", plain(run("timer lang")));
        assertEquals("[player] Use: /timer lang <de|en>", plain(run("timer lang fr")));
    }

    @Test
    void infoShowsTheHelpPage() {
        String help = run("timer info");
        assertEquals(11, help.lines().count());
        assertTrue(help.startsWith("[player] §6=== Timer Commands ===") && help.contains("/bold on|off §f- Toggle bold"));
    }

    @Test
    void creditsPlayASoundForPlayersOnly() {
        assertEquals("[player] ChallengeTimer\n[player] Version: 1.3\n[player] Autor: ExampleDev\n"
                + "[player sound] UI_TOAST_CHALLENGE_COMPLETE 1.0 1.5", plain(run("timer credits")).replace("\r", ""));
        CommandSender console = server.getConsoleSender();
        // The console dispatch bypasses run, so the buffer is drained here; the console receives
        // the same three lines but no sound line.
        read();
        server.dispatch(console, "timer credits");
        String reply = read();
        assertEquals(3, reply.lines().count());
        assertFalse(reply.contains("sound"));
    }

    @Test
    void noRainbowTogglesOrange() {
        run("timer set 5");
        run("timer pause");
        assertEquals("[player] Timer is now solid orange.", plain(run("norainbow")));
        // Solid orange puts §6§l before every character, the space included, unlike the rainbow,
        // which leaves spaces bare. trim replaces plain here because plain would strip the codes
        // under test.
        assertEquals("[player ACTION_BAR] §f§6§l0§6§l0§6§lm§6§l §6§l0§6§l5§6§ls", actionBar().trim());
        assertEquals("[player] Rainbow timer enabled.", plain(run("norainbow")));
    }

    @Test
    void boldSwitchesTheActionBar() {
        assertEquals("[player] Bold display disabled.", plain(run("bold OFF")));
        assertFalse(actionBar().contains("§l"));
        assertEquals("[player] Bold display enabled.", plain(run("/bold on")));
        assertTrue(actionBar().contains("§c§l0"));
        assertEquals("[player] Please specify: on | off", plain(run("bold")));
        assertEquals("[player] Please specify: on | off", plain(run("bold maybe")));
    }

    @Test
    void editedLanguageFileIsShownAndMissingKeysAreFilled() throws Exception {
        // Stopped before the edit so that the next start loads the edited file.
        server.stop();
        String edited = Files.readString(file("language.yml"))
                .replace("'&aTimer started.'", "'&aGo!'")
                .replace("    timer_paused: '&eTimer paused.'\n", "");
        Files.writeString(file("language.yml"), edited);
        start();
        assertEquals("[player] Go!", plain(run("timer start")));
        // timer_paused was deleted from the file, yet its English text still answers and is
        // written back, as the check below shows.
        assertEquals("[player] Timer paused.", plain(run("timer pause")));
        String language = Files.readString(file("language.yml"));
        assertTrue(language.contains("'&aGo!'") && language.contains("timer_paused: '&eTimer paused.'"));
    }

    @Test
    void unknownLanguageInTheFileNamesTheMissingMessage() throws Exception {
        server.stop();
        Files.writeString(file("language.yml"), Files.readString(file("language.yml")).replace("language: en", "language: fr"));
        start();
        // With fr in the file no text is found for the key, so the reply names the key instead.
        assertEquals("[player] Message not found: timer_started", plain(run("timer start")));
    }
}
