package com.aldevik.spigot.xssentials;

/**
 * Holds no members yet.
 */
public class Debug
{
}
