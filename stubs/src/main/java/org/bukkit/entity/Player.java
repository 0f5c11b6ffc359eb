// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    Spigot spigot();

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    interface Spigot {

        void sendMessage(ChatMessageType position, BaseComponent component);
    }
}
