/*
 * Handles the plugin's chat command for players, choosing what to do from the first argument, and
 * tells a console sender only that the command is in-game only. Play subcommands act on the Game
 * objects in plugin.getGameManager().games and read scores through plugin.getAccounts(). Admin
 * subcommands change game fields and write matching keys under "games.<name>" in the plugin
 * config, saving it each time. init() must run once before setcolors hands out the wool items, so
 * that they carry their display names. onCommand always returns true, so Bukkit never prints the
 * command's usage text.
 */
package me.brinetia.Simon;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

	private Main plugin;

	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * These four item stacks are shared by every player and every call, and the dye colour's data
	 * value picks the wool colour. setcolors gives them out with addItem.
	 */
	public ItemStack redWool = new ItemStack(Material.WOOL, 1, DyeColor.RED.getData());
	public ItemStack yellowWool = new ItemStack(Material.WOOL, 1, DyeColor.YELLOW.getData());
	public ItemStack greenWool = new ItemStack(Material.WOOL, 1, DyeColor.GREEN.getData());
	public ItemStack blueWool = new ItemStack(Material.WOOL, 1, DyeColor.BLUE.getData());

	/**
	 * Each colour gets its display name through its own copy of the ItemMeta, which is then set
	 * back onto the stack, because changes to the returned meta do nothing until setItemMeta is
	 * called.
	 */
	public void init() {
		ItemMeta rim = redWool.getItemMeta();
		rim.setDisplayName(ChatColor.RED + "Set Red");
		redWool.setItemMeta(rim);

		ItemMeta yim = yellowWool.getItemMeta();
		yim.setDisplayName(ChatColor.YELLOW + "Set Yellow");
		yellowWool.setItemMeta(yim);

		ItemMeta gim = greenWool.getItemMeta();
		gim.setDisplayName(ChatColor.GREEN + "Set Green");
		greenWool.setItemMeta(gim);

		ItemMeta bim = blueWool.getItemMeta();
		bim.setDisplayName(ChatColor.BLUE + "Set Blue");
		blueWool.setItemMeta(bim);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {

			Player player = (Player) sender;

			// With no arguments the command reports how many games are free, meaning enabled and
			// not occupied. For example, three games with one occupied and one disabled report 1.
			if (args.length == 0) {

				int count = 0;

				for (Game game : plugin.getGameManager().games) {
					if (!game.occupied && game.enabled) {
						count++;
					}
				}

				player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "There are currently " + Integer.toString(count) + " games open.");
			} else {
				// Subcommands are matched without regard to case. join, leave, start and stats
				// need the play permission. create, delete, enable, disable, setcolors, setlobby
				// and setspawn need admin, and games accepts either the games permission or admin.
				if (args.length >= 1) {
					if (args[0].equalsIgnoreCase("join")) {
						if (player.hasPermission(plugin.permissions.play)) {
							boolean found = false;

							for (Game game : plugin.getGameManager().games) {
								// Players are compared with ==, by object identity, so the Player
								// object held by the game must be the same one the sender is.
								if (game.player == player) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You are already in a game!");
									found = true;
									break;
								}
							}

							if (!found) {
								// Which game the player is put into is left to addPlayer; this
								// branch only refuses players who already hold a game.
								plugin.getGameManager().addPlayer(player);
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("leave")) {
						if (player.hasPermission(plugin.permissions.play)) {
							boolean found = false;

							for (Game game : plugin.getGameManager().games) {
								if (game.player == player) {
									// The message goes out through game.player before removePlayer
									// runs, while the field still refers to the sender.
									game.player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You left the game.");

									game.removePlayer();

									found = true;
									break;
								}
							}

							if (!found) {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You are not in a game.");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("start")) {
						if (player.hasPermission(plugin.permissions.play)) {
							boolean found = false;

							for (Game game : plugin.getGameManager().games) {
								if (game.player == player) {
									found = true;
									// The game's start flag decides whether this player may start
									// it now; otherwise they get the same refusal as a player who
									// is in no game.
									if (game.start) {
										game.start();
									} else {
										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You cannot use that command.");
									}
								}
							}
							if (!found) {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "You cannot use that command.");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("stats")) {
						if (player.hasPermission(plugin.permissions.play)) {
							// Without a name argument, the sender sees their own score, and then
							// every account is scanned for the largest score.
							if (args.length <= 1) {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Your high score is " + ChatColor.YELLOW + Integer.toString(plugin.getAccounts().getHighScore(player)) + ChatColor.AQUA + "!");

								int highscore = 0;
								OfflinePlayer highPlayer = null;
								for (String u : plugin.getAccounts().getConfig().getConfigurationSection("accounts").getKeys(false)) {
									// The comparison is strictly greater, and the search starts
									// from 0, so ties keep the first account in key order, and
									// highPlayer stays null unless some score is above 0. For
									// scores 5, 7 and 7 the result is 7, held by the first account
									// with 7, and when every score is 0 the message below is the
									// one without a holder.
									if (plugin.getAccounts().getHighScore(Bukkit.getOfflinePlayer(UUID.fromString(u))) > highscore) {
										highscore = plugin.getAccounts().getHighScore(Bukkit.getOfflinePlayer(UUID.fromString(u)));
										highPlayer = Bukkit.getOfflinePlayer(UUID.fromString(u));
									}
								}

								if (highscore > 0) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "The current serverwide highscore is " + ChatColor.YELLOW + Integer.toString(highscore) + ChatColor.AQUA + ", and is held by " + ChatColor.YELLOW + highPlayer.getName() + ChatColor.AQUA + "!");
								} else {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "The current serverwide highscore is " + ChatColor.YELLOW + "0" + ChatColor.AQUA + "!");
								}
							} else {
								// A name argument is looked up against the stored names, ignoring
								// case. The loop does not stop at a match, so if two records share
								// a name, the last one in key order wins.
								OfflinePlayer stats = null;

								for (String u : plugin.getAccounts().getConfig().getConfigurationSection("accounts").getKeys(false)) {
									if (args[1].equalsIgnoreCase(plugin.getAccounts().getConfig().getString("accounts." + u + ".name"))) {
										stats = Bukkit.getOfflinePlayer(UUID.fromString(u));
									}
								}

								if (stats != null) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.YELLOW + stats.getName() + "'s " + ChatColor.AQUA + "high score is " + ChatColor.YELLOW + Integer.toString(plugin.getAccounts().getHighScore(stats)) + ChatColor.AQUA + ".");
								} else {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "0 matches for \"" + ChatColor.YELLOW + args[1] + ChatColor.AQUA + "\".");
								}
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("create")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							// Exactly one name must follow, so "create a b" gets the usage message
							// rather than a game.
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									// The check ignores case, so an existing "Arena" blocks
									// creating "arena". The game itself is added by
									// plugin.config.createGame.
									if (game.name.equalsIgnoreCase(args[1])) {
										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "That game already exists!");
										found = true;
									}
								}

								if (!found) {
									plugin.config.createGame(args[1]);
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Created a game called " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon create <name> to create a game!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("delete")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										// The reply reads game.name from the deleted object, so it
										// shows the stored spelling rather than what the sender
										// typed. The break ends the search after the first match.
										plugin.getGameManager().deleteGame(game);

										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Deleted game " + ChatColor.YELLOW + game.name + ChatColor.AQUA + ".");
										found = true;
										break;
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon delete <name> to delete a game!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("enable")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										found = true;
										game.enabled = true;
										// The in-memory flag and the config key are both set, so
										// the change holds for the running game and is also saved.
										// The key is built from game.name, so it matches the
										// stored spelling even when args[1] differs in case.
										plugin.getConfig().set("games." + game.name + ".options.enabled", true);
										plugin.saveConfig();
										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Enabled game " + ChatColor.YELLOW + game.name + ChatColor.AQUA + ".");
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon enable <game> to enable a game!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("disable")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										found = true;
										game.enabled = false;
										plugin.getConfig().set("games." + game.name + ".options.enabled", false);
										plugin.saveConfig();
										// A player still in the game is removed, so a disabled
										// game is never left holding anyone.
										if (game.player != null) {
											game.removePlayer();
										}
										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Disabled game " + ChatColor.YELLOW + game.name + ChatColor.AQUA + ".");
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon disable <game> to disable a game!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("games")) {
						if (player.hasPermission(plugin.permissions.games) || player.hasPermission(plugin.permissions.admin)) {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Games:");

							boolean found = false;

							for (Game game : plugin.getGameManager().games) {
								// Disabled is checked before occupied, so a game that is both
								// shows only DISABLED. found only tells an empty list apart from a
								// listed one.
								if (!game.enabled) {
									found = true;
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.YELLOW + game.name + ChatColor.RED + " DISABLED");
								} else if (game.occupied) {
									found = true;
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.YELLOW + game.name + ChatColor.RED + " OCCUPIED");
								} else {
									found = true;
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.YELLOW + game.name);
								}
							}

							if (!found) {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "There are 0 games.");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("setcolors")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										found = true;

										// The game is recorded under this player in each of the
										// four colour maps on plugin.events, which is how the
										// later clicks with the wool items are tied to this game.
										// Each run also adds another set of the four items to the
										// sender's inventory.
										plugin.events.redGame.put(player, game);
										plugin.events.yellowGame.put(player, game);
										plugin.events.greenGame.put(player, game);
										plugin.events.blueGame.put(player, game);

										player.getInventory().addItem(redWool);
										player.getInventory().addItem(yellowWool);
										player.getInventory().addItem(greenWool);
										player.getInventory().addItem(blueWool);

										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Right click the location you would like to set the colors to.");
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon setcolors <game> to set the colors!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("setlobby")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										found = true;

										// The sender's current position becomes the lobby. It is
										// saved as world name, x, y, z, pitch and yaw under
										// games.<name>.lobby, and the in-memory game is updated at
										// the same time, so no reload is needed.
										Location location = player.getLocation();

										game.lobby = location;

										plugin.getConfig().set("games." + game.name + ".lobby.world", location.getWorld().getName());
										plugin.getConfig().set("games." + game.name + ".lobby.x", location.getX());
										plugin.getConfig().set("games." + game.name + ".lobby.y", location.getY());
										plugin.getConfig().set("games." + game.name + ".lobby.z", location.getZ());
										plugin.getConfig().set("games." + game.name + ".lobby.pitch", location.getPitch());
										plugin.getConfig().set("games." + game.name + ".lobby.yaw", location.getYaw());
										plugin.saveConfig();

										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set lobby spawn location!");
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon setlobby <game> to set the lobby spawn!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else if (args[0].equalsIgnoreCase("setspawn")) {
						if (player.hasPermission(plugin.permissions.admin)) {
							if (args.length == 2) {
								boolean found = false;

								for (Game game : plugin.getGameManager().games) {
									if (game.name.equalsIgnoreCase(args[1])) {
										found = true;

										Location location = player.getLocation();

										// Mirrors setlobby, but stores the position as the game
										// spawn under games.<name>.spawn.
										game.spawn = location;

										plugin.getConfig().set("games." + game.name + ".spawn.world", location.getWorld().getName());
										plugin.getConfig().set("games." + game.name + ".spawn.x", location.getX());
										plugin.getConfig().set("games." + game.name + ".spawn.y", location.getY());
										plugin.getConfig().set("games." + game.name + ".spawn.z", location.getZ());
										plugin.getConfig().set("games." + game.name + ".spawn.pitch", location.getPitch());
										plugin.getConfig().set("games." + game.name + ".spawn.yaw", location.getYaw());
										plugin.saveConfig();

										player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Set game spawn location!");
									}
								}

								if (!found) {
									player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Could not find game " + ChatColor.YELLOW + args[1] + ChatColor.AQUA + ".");
								}
							} else {
								player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Type /simon setspawn <game> to set the game spawn!");
							}
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					} else {
						// An unknown subcommand only gets "Command not found" from players with
						// the play permission; anyone else gets the permission message.
						if (player.hasPermission(plugin.permissions.play)) {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Command not found.");
						} else {
							player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
						}
					}
				} else {
					if (player.hasPermission(plugin.permissions.play)) {
						player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.AQUA + "Improper arguments.");
					} else {
						player.sendMessage(ChatColor.DARK_AQUA + "Simon> " + ChatColor.RED + "You do not have permission!");
					}
				}
			}
		} else {
			// Any sender that is not a player, such as the console, gets this line on standard
			// output and nothing else.
			System.out.println("This command is only available in game.");
		}
		// Every path returns true, including refusals and unknown subcommands, so Bukkit never
		// adds its own usage message.
		return true;
	}

}
