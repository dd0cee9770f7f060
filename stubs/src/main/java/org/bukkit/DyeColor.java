// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit;

public enum DyeColor
{
	YELLOW(4), GREEN(13), BLUE(11), RED(14);

	private final byte data;

	DyeColor(int data)
	{
		this.data = (byte) data;
	}

	/** The wool data value of this colour. */
	public byte getData()
	{
		return data;
	}
}
