/*
 * Holds the plugin's three permission nodes as shared, ready-made fields.
 */
package me.brinetia.Simon;

import org.bukkit.permissions.Permission;

public class Permissions
{

	public Permission admin = new Permission("simon.admin");
	public Permission play = new Permission("simon.play");
	public Permission games = new Permission("simon.games");
	
}
