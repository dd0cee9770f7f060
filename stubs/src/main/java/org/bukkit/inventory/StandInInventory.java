// Stand-in for a player's inventory on a Minecraft server (see README.md): 36 slots and the held one.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class StandInInventory implements PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];
	private int held;

	public HashMap<Integer, ItemStack> addItem(ItemStack... items)
	{
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++)
		{
			int free = -1;
			int same = -1;
			for (int slot = slots.length - 1; slot >= 0; slot--)
			{
				if (slots[slot] == null)
					free = slot;
				else if (slots[slot].isSimilar(items[i]))
					same = slot;
			}
			// Unlike Bukkit, the amount is added with no maximum stack size, so one slot can pass
			// 64.
			if (same >= 0)
				slots[same].amount += items[i].amount;
			else if (free >= 0)
				slots[free] = items[i].copy();
			else
				left.put(i, items[i]);
		}
		return left;
	}

	public void remove(ItemStack item)
	{
		for (int slot = 0; slot < slots.length; slot++)
			if (item.equals(slots[slot]))
				slots[slot] = null;
	}

	public void setHeldItemSlot(int slot)
	{
		held = slot;
	}

	public ItemStack getItemInHand()
	{
		return slots[held] == null ? new ItemStack(Material.AIR, 0, (short) 0) : slots[held];
	}
}
