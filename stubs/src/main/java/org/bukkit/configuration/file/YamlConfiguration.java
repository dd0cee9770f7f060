// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	private YamlConfiguration(Map<String, Object> map)
	{
		super(map);
	}

	/** Empty when the file is missing, empty or unreadable. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (file.exists())
		{
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
			{
				Object root = new Yaml().load(in);
				if (root instanceof Map)
					map = withTextKeys((Map<?, ?>) root);
			}
			catch (IOException | RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		return new YamlConfiguration(map);
	}

	/** YAML reads a key such as 1 or yes as a number or boolean; paths name every key as text. */
	private static Map<String, Object> withTextKeys(Map<?, ?> map)
	{
		Map<String, Object> copy = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet())
			copy.put(String.valueOf(entry.getKey()), entry.getValue() instanceof Map ? withTextKeys((Map<?, ?>) entry.getValue()) : entry.getValue());
		return copy;
	}

	@Override
	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(map, out);
		}
	}
}
