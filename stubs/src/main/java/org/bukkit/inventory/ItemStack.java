// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	final Material type;
	int amount;
	final short data;
	private Meta meta;

	public ItemStack(Material type, int amount, short data)
	{
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType()
	{
		return type;
	}

	public boolean hasItemMeta()
	{
		return meta != null;
	}

	/** A copy: changes show on the stack only through setItemMeta. */
	public ItemMeta getItemMeta()
	{
		Meta copy = new Meta();
		copy.displayName = meta == null ? null : meta.displayName;
		return copy;
	}

	public boolean setItemMeta(ItemMeta itemMeta)
	{
		// Only the display name is kept, unlike Bukkit's meta with lore and enchantments, and any
		// call, even with no name, makes hasItemMeta true, where Bukkit treats empty meta as none.
		meta = new Meta();
		meta.displayName = itemMeta.getDisplayName();
		return true;
	}

	ItemStack copy()
	{
		ItemStack copy = new ItemStack(type, amount, data);
		copy.meta = meta;
		return copy;
	}

	/** Equal but for the amount. */
	boolean isSimilar(ItemStack other)
	{
		return type == other.type && data == other.data && hasItemMeta() == other.hasItemMeta() && Objects.equals(getItemMeta().getDisplayName(), other.getItemMeta().getDisplayName());
	}

	@Override
	public boolean equals(Object object)
	{
		return object instanceof ItemStack && amount == ((ItemStack) object).amount && isSimilar((ItemStack) object);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type, amount, data, getItemMeta().getDisplayName());
	}

	private static class Meta implements ItemMeta
	{
		private String displayName;

		public boolean hasDisplayName()
		{
			return displayName != null;
		}

		public String getDisplayName()
		{
			return displayName;
		}

		public void setDisplayName(String name)
		{
			displayName = name;
		}
	}
}
