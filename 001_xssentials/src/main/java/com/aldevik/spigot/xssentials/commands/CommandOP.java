/*
 * Declares CommandOP, a class with no members.
 */
package com.aldevik.spigot.xssentials.commands;

public class CommandOP {

}
