// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection
{
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	protected FileConfiguration(Map<String, Object> map)
	{
		super(map);
	}

	public FileConfigurationOptions options()
	{
		return options;
	}

	public abstract void save(File file) throws IOException;
}
