/*
 * Handles the timer command's subcommands: the lowercased first argument selects an action on the
 * shared TimerManager or MessageManager, and each branch replies with text looked up by message
 * key. Start, pause and resume check isRunning first, so a repeated request only reports the
 * current state and leaves the manager untouched. Set and lang read and check a second argument
 * before changing anything. Info and credits only send text, and credits also plays a sound for
 * players. Every path returns true, so Bukkit's own usage text is never shown.
 */
package de.dorralia.challengeTimer.commands;

import de.dorralia.challengeTimer.MessageManager;
import de.dorralia.challengeTimer.TimerManager;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimerCommand implements CommandExecutor {

    private final TimerManager timerManager;
    private final MessageManager messageManager;

    public TimerCommand(TimerManager timerManager, MessageManager messageManager) {
        this.timerManager = timerManager;
        this.messageManager = messageManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no subcommand there is nothing to dispatch on, so only the usage message is sent.
        if (args.length == 0) {
            sender.sendMessage(messageManager.getMessage("usage_timer"));
            return true;
        }

        // Lowercasing makes subcommands case-insensitive, so "START" and "start" both land here.
        switch (args[0].toLowerCase()) {
            case "start": // Timer starten
                if (timerManager.isRunning()) {
                    sender.sendMessage(messageManager.getMessage("already_running"));
                } else {
                    timerManager.start();
                    sender.sendMessage(messageManager.getMessage("timer_started"));
                }
                break;
            case "pause": // Timer pausieren
                if (!timerManager.isRunning()) {
                    sender.sendMessage(messageManager.getMessage("already_paused"));
                } else {
                    timerManager.pause();
                    sender.sendMessage(messageManager.getMessage("timer_paused"));
                }
                break;
            case "resume": // Timer fortsetzen
                if (timerManager.isRunning()) {
                    sender.sendMessage(messageManager.getMessage("already_running"));
                } else {
                    timerManager.resume();
                    sender.sendMessage(messageManager.getMessage("timer_resumed"));
                }
                break;
            case "reset": // Timer zurücksetzen und sofort starten
                // No isRunning check here: reset works from both running and paused states, and
                // the following start always leaves the timer running from the reset point.
                timerManager.reset();
                timerManager.start();
                sender.sendMessage(messageManager.getMessage("timer_reset"));
                break;
            case "set": // Zeit manuell setzen
                if (args.length < 2) {
                    sender.sendMessage(messageManager.getMessage("usage_timer"));
                    return true;
                }
                try {
                    // Non-numeric text and numbers outside the long range throw
                    // NumberFormatException, which the catch below turns into a message; for
                    // example "90" sets the elapsed time to 90 seconds.
                    long seconds = Long.parseLong(args[1]);
                    // Only negatives are refused, so zero is a valid value.
                    if (seconds < 0) {
                        sender.sendMessage(messageManager.getMessage("positive_number"));
                        return true;
                    }
                    timerManager.setElapsedTime(seconds);
                    // The %time% placeholder gets the raw second count, so "/timer set 90" shows
                    // 90, not a formatted duration.
                    String msg = messageManager.getMessage("timer_set").replace("%time%", String.valueOf(seconds));
                    sender.sendMessage(msg);
                } catch (NumberFormatException e) {
                    sender.sendMessage(messageManager.getMessage("invalid_number"));
                }
                break;
            case "lang": // Sprache wechseln
            // "lang" has no break, so it falls through and both aliases share this branch.
            case "language":
                if (args.length < 2) {
                    sender.sendMessage(messageManager.getMessage("lang_usage"));
                    return true;
                }
                String newLang = args[1].toLowerCase();
                // The value is compared after lowercasing, so "EN" is accepted as "en"; anything
                // else just shows the usage text again.
                if (newLang.equals("de") || newLang.equals("en")) {
                    messageManager.setLanguage(newLang);
                    // This message is fetched only after setLanguage has run.
                    sender.sendMessage(messageManager.getMessage("lang_changed"));
                } else {
                    sender.sendMessage(messageManager.getMessage("lang_usage"));
                }
                break;
            case "info": // Hilfeseiten anzeigen
                sendInfo(sender);
                break;
            case "credits": // Credits anzeigen
                sendCredits(sender);
                break;
            // Unknown subcommands fall back to the usage message.
            default:
                sender.sendMessage(messageManager.getMessage("usage_timer"));
                break;
        }
        return true;
    }

    // Hilfeseiten anzeigen
    private void sendInfo(CommandSender sender) {
        // Sends each help key as its own chat message, in this fixed order.
        sender.sendMessage(messageManager.getMessage("help_title"));
        sender.sendMessage(messageManager.getMessage("help_start"));
        sender.sendMessage(messageManager.getMessage("help_pause"));
        sender.sendMessage(messageManager.getMessage("help_resume"));
        sender.sendMessage(messageManager.getMessage("help_reset"));
        sender.sendMessage(messageManager.getMessage("help_set"));
        sender.sendMessage(messageManager.getMessage("help_lang"));
        sender.sendMessage(messageManager.getMessage("help_norainbow"));
        sender.sendMessage(messageManager.getMessage("help_bold"));
        sender.sendMessage(messageManager.getMessage("help_info"));
        sender.sendMessage(messageManager.getMessage("help_credits"));
    }

    // Credits anzeigen
    private void sendCredits(CommandSender sender) {
        // These lines are built directly with ChatColor instead of through MessageManager, so they
        // stay the same whichever language is set.
        sender.sendMessage(ChatColor.LIGHT_PURPLE + "ChallengeTimer");
        sender.sendMessage(ChatColor.GRAY + "Version: " + ChatColor.AQUA + "1.3");
        sender.sendMessage(ChatColor.GRAY + "Autor: " + ChatColor.GREEN + "ExampleDev");

        // Erfolgssound (nur für Spieler)
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Played at the player's own position at volume 1.0 and raised pitch 1.5.
            player.playSound(player.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1.0f, 1.5f);
        }
    }
}
