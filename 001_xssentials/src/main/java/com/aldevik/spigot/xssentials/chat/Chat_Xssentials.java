/*
 * Declares an empty public class in the chat package with no state or behavior.
 */
package com.aldevik.spigot.xssentials.chat;

public class Chat_Xssentials {
}
