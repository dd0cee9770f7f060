// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.event;

public interface Listener
{
}
