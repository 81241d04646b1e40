/*
 * Abstract IBanManager base whose two constructors take a player identifier and keep nothing.
 */
package com.aldevik.spigot.xssentials;

public abstract class BanManager implements IBanManager
{
	public BanManager(String UUID, boolean toUUID)
	{
		
	}
	public BanManager(String playerName)
	{
		
	}
}
