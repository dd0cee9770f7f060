// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit;

import java.util.Objects;

public class Location implements Cloneable
{
	private final World world;
	private final double x;
	private final double y;
	private final double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public float getYaw()
	{
		return yaw;
	}

	public void setYaw(float yaw)
	{
		this.yaw = yaw;
	}

	public float getPitch()
	{
		return pitch;
	}

	public void setPitch(float pitch)
	{
		this.pitch = pitch;
	}

	@Override
	public Location clone()
	{
		try
		{
			return (Location) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof Location))
			return false;
		Location other = (Location) object;
		// Coordinates are compared with ==, so 0.0 equals -0.0 and a NaN equals nothing; Bukkit
		// compares their bit patterns through Double.doubleToLongBits.
		return Objects.equals(world, other.world) && x == other.x && y == other.y && z == other.z && yaw == other.yaw && pitch == other.pitch;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(world, x, y, z, yaw, pitch);
	}
}
