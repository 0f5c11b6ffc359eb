// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

    /** Runs task on the main thread after delay ticks, then every period ticks; returns its id. */
    int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}
