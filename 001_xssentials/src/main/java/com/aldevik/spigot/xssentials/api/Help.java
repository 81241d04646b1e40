/*
 * Declares an empty public class in the api package with no state or behavior.
 */
package com.aldevik.spigot.xssentials.api;

public class Help {
}
