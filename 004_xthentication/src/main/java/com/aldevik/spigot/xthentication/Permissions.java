/*
 * Maps each constant to a permission node built from the permissions config, "PermissionPrefix"
 * followed by the value stored under the constant's name, optionally with a lowercased sub-node.
 * The getPermission overloads test that node with player.hasPermission. The overloads without a
 * boolean also send the Permissions message, with the node as {0}, when the check fails.
 */
package com.aldevik.spigot.xthentication;

import com.aldevik.spigot.xthentication.methods.Configurations;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public enum Permissions {
	
	RegisterAllowed,
	LoginAllowed,
	LogoutAllowed,
	ChangePassword,
	
	AdminCommands, AdminCommandsForcelogin, AdminCommandsForcelogout, AdminCommandsChangepassword,
	
	end;
	/**
	 * Read once, when the enum class first initializes, that is, the first time any constant or
	 * static method of it is used.
	 */
	private static final FileConfiguration permissions = Configurations.getConfig("permissions");
	
	public static boolean getPermission(Player player, String permission) {
		if(player.hasPermission(permission)) {
			return true;
		}
		return false;
	}
	
	public static boolean getPermission(Player player, Permissions permission) {
		if(player.hasPermission(getPermissionString(permission))) {
			return true;
		}
		String[] args = {getPermissionString(permission)};
		// The node goes in as {0} and the label is empty, so a {label} in that message becomes "".
		Messages.sendMessage(Messages.Permissions, player, null, "", args);
		return false;
	}
	
	public static boolean getPermission(Player player, Permissions permission, String subPermission) {
		if(player.hasPermission(getSubPermissionString(permission,subPermission))) {
			return true;
		}
		String[] args = {getSubPermissionString(permission, subPermission)};
		Messages.sendMessage(Messages.Permissions, player, null, "", args);
		return false;
	}
	
	public static boolean getPermission(Player player, Permissions permission, boolean sendMessage) {
		if(player.hasPermission(getPermissionString(permission))) {
			return true;
		}
		return false;
	}
	
	public static boolean getPermission(Player player, Permissions permission, String subPermission, boolean sendMessage) {
		if(player.hasPermission(getSubPermissionString(permission,subPermission))) {
			return true;
		}
		return false;
	}
	
	public static String getPermissionString(Permissions permission) {
		// Both parts are read by key, so with a prefix of "x." and LoginAllowed stored as "login",
		// the node is "x.login".
		return permissions.getString("PermissionPrefix") + permissions.getString(permission.toString());
	}
	
	public static String getSubPermissionString(Permissions permission, String subPermission) {
		// Only the sub-permission is lowercased, so "Foo" yields the base node followed by ".foo".
		return getPermissionString(permission) + "." +subPermission.toLowerCase();
	}
}
