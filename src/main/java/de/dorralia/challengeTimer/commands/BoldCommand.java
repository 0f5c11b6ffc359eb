/*
 * Handles /bold by setting TimerManager's bold flag from the first argument and confirming in the
 * current language through MessageManager. Any other argument, or none, only gets the usage
 * message and leaves the flag as it was.
 */
package de.dorralia.challengeTimer.commands;

import de.dorralia.challengeTimer.MessageManager;
import de.dorralia.challengeTimer.TimerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Sets bold display on or off; the action bar follows, since TimerManager adds §l only when bold.
 */
public class BoldCommand implements CommandExecutor {

    private final TimerManager timerManager;
    private final MessageManager messageManager;

    public BoldCommand(TimerManager timerManager, MessageManager messageManager) {
        this.timerManager = timerManager;
        this.messageManager = messageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A missing argument becomes the empty string, which matches neither choice and falls to
        // the usage branch, and lowercasing lets "OFF" count as "off".
        String choice = args.length > 0 ? args[0].toLowerCase() : "";

        if (choice.equals("on")) {
            timerManager.setBold(true); // Fett aktivieren
            sender.sendMessage(messageManager.getMessage("bold_on"));
        } else if (choice.equals("off")) {
            timerManager.setBold(false); // Fett deaktivieren
            sender.sendMessage(messageManager.getMessage("bold_off"));
        } else {
            sender.sendMessage(messageManager.getMessage("bold_usage"));
        }
        // True in every branch, the usage one included, so Bukkit never adds the usage line from
        // plugin.yml on top of the plug-in's own reply.
        return true;
    }
}
