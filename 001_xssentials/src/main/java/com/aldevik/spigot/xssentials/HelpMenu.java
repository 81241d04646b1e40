/*
 * Help menu holder; getHelpMenu returns null and the constructors keep nothing.
 */
package com.aldevik.spigot.xssentials;

public class HelpMenu
{
	public HelpMenu(String string)
	{
		
	}
	public HelpMenu()
	{
		
	}
	
	public String getHelpMenu()
	{
		return null;
	}
}
