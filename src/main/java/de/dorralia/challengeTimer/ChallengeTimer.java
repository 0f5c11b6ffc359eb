/*
 * Starts the timer plugin: it restores the timer from config.yml and wires the three commands to
 * one shared TimerManager and MessageManager. It then pushes the timer text to every online
 * player's action bar once a second. On shutdown it cancels that task and writes the elapsed time
 * and running flag back, so the next start carries on from the same value.
 */
package de.dorralia.challengeTimer;

import de.dorralia.challengeTimer.commands.BoldCommand;
import de.dorralia.challengeTimer.commands.NoRainbowCommand;
import de.dorralia.challengeTimer.commands.TimerCommand;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ChallengeTimer extends JavaPlugin {

    private TimerManager timerManager;
    private MessageManager messageManager;
    /**
     * Id of the repeating action-bar task, kept so onDisable can cancel it.
     */
    private int taskId;

    @Override
    public void onEnable() {

        Bukkit.getConsoleSender().sendMessage("§6===========================================");
        Bukkit.getConsoleSender().sendMessage("§e     ChallengeTimer");
        Bukkit.getConsoleSender().sendMessage("§6 ");
        Bukkit.getConsoleSender().sendMessage("§7 ➤ Version: §b1.3");
        Bukkit.getConsoleSender().sendMessage("§7 ➤ Author:   §aexampledev");
        Bukkit.getConsoleSender().sendMessage("§6===========================================");

        saveDefaultConfig();
        messageManager = new MessageManager(this);

        long savedElapsed = getConfig().getLong("timer.elapsed", 0L);
        boolean wasRunning = getConfig().getBoolean("timer.running", false);

        timerManager = new TimerManager();
        // The saved value is in milliseconds but setElapsedTime takes seconds, so the fraction is
        // dropped: 12,345 ms comes back as 12 s. The call also leaves the timer running.
        timerManager.setElapsedTime(savedElapsed / 1000L);

        // Pausing at once freezes the restored value, so a timer saved as stopped does not count
        // on.
        if (!wasRunning) {
            timerManager.pause();
        }

        getCommand("timer").setExecutor(new TimerCommand(timerManager, messageManager));
        getCommand("norainbow").setExecutor(new NoRainbowCommand(timerManager, messageManager));
        getCommand("bold").setExecutor(new BoldCommand(timerManager, messageManager));

        // Runs on the main thread with no delay and repeats every 20 ticks, one second at the
        // normal tick rate.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
            String timerText = timerManager.getFormattedTimerText();
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(timerText));
            }
        }, 0L, 20L);
    }

    @Override
    public void onDisable() {
        Bukkit.getScheduler().cancelTask(taskId);

        getConfig().set("timer.elapsed", timerManager.getElapsedTime());
        getConfig().set("timer.running", timerManager.isRunning());
        saveConfig();
    }
}
