// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    CommandSender getConsoleSender();

    BukkitScheduler getScheduler();

    Collection<? extends Player> getOnlinePlayers();
}
