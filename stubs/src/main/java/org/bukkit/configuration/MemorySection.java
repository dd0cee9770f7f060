// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths; a nested section is a map. */
public class MemorySection implements ConfigurationSection
{
	protected final Map<String, Object> map;

	protected MemorySection(Map<String, Object> map)
	{
		this.map = map;
	}

	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> entry : map.entrySet())
		{
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof Map)
				for (String key : new MemorySection((Map<String, Object>) entry.getValue()).getKeys(true))
					keys.add(entry.getKey() + "." + key);
		}
		return keys;
	}

	/**
	 * Unlike Bukkit, this stub consults no defaults, so a missing path gives null, 0 or false
	 * directly; Bukkit also answers an empty path with the section itself, where this stub looks
	 * up the key "".
	 */
	private Object get(String path)
	{
		Object value = map;
		for (String key : path.split("\\."))
		{
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** Null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map))
			{
				if (value == null)
					return;
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof Map ? new MemorySection((Map<String, Object>) value) : null;
	}

	public ConfigurationSection createSection(String path)
	{
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		set(path, section);
		return new MemorySection(section);
	}

	/** Null when the path holds no value. */
	public String getString(String path)
	{
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	/** 0 when the path holds no number; a fraction is cut off. */
	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
}
