// Stand-in of the Minecraft server API (org.bukkit), only what the plug-in calls; a real server provides it.
package org.bukkit;

/** A place in a world; the stand-in's player stands at one it does not track. */
public class Location {
}
