// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection
{
	/** The keys in file order; with deep, the paths below them too. */
	Set<String> getKeys(boolean deep);
}
