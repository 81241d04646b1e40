// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members the plug-ins call.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * A player chats. Unless cancelled, each recipient gets the format with %1$s the display name and
 * %2$s the message.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
	private String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player);
		this.message = message;
		this.recipients = recipients;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		String.format(format, getPlayer().getDisplayName(), message);
		this.format = format;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
