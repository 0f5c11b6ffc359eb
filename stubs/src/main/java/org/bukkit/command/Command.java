// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.command;

public abstract class Command {

    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
