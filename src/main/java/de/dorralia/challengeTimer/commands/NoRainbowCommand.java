/*
 * Flips the shared TimerManager's rainbow flag each time the command runs, then tells the sender
 * the new state using a message looked up by key; any arguments are ignored.
 */
package de.dorralia.challengeTimer.commands;

import de.dorralia.challengeTimer.MessageManager;
import de.dorralia.challengeTimer.TimerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class NoRainbowCommand implements CommandExecutor {

    private final TimerManager timerManager;
    private final MessageManager messageManager;

    public NoRainbowCommand(TimerManager timerManager, MessageManager messageManager) {
        this.timerManager = timerManager;
        this.messageManager = messageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean current = timerManager.isRainbow(); // aktuelle Rainbow-Einstellung auslesen
        timerManager.setRainbow(!current); // Rainbow umschalten

        // The flag is read back after setting it instead of reusing !current, so the reply matches
        // whatever the manager actually stored.
        if (timerManager.isRainbow()) {
            sender.sendMessage(messageManager.getMessage("rainbow_on")); // Rainbow aktiviert
        } else {
            sender.sendMessage(messageManager.getMessage("rainbow_off")); // Rainbow deaktiviert
        }
        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
