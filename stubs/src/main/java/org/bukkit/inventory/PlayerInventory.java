// Stand-in for the Bukkit API (see README.md): only the members that this plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory
{
	/** Returns the stacks that found no room, by their index in items. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Takes out every stack equal to item. */
	void remove(ItemStack item);
}
