// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	/** The stand-in reads no defaults (the plug-in bundles no config.yml), so there is nothing to copy. */
	public FileConfigurationOptions copyDefaults(boolean value)
	{
		return this;
	}
}
