/*
 * Models a named chat channel whose state lives in the per-channel configuration from
 * Configurations.getChatChannelConfig. The one-argument constructor loads an existing channel's
 * creator, creation time and members from that configuration. The two-argument constructor creates
 * the channel: it writes the creator and the current time and adds the creator as the first
 * member. Members are kept as UUID strings, and getMembersByName turns them back into names
 * through User.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class ChatChannel
{
	private String creator;
	private long creationTime;
	/**
	 * Holds player UUID strings, not names; addMember and removeMember convert the given name to a
	 * UUID before testing or changing the set.
	 */
	private Set<String> members;
	private User user;
	private boolean exists;
	private String channelName;
	private String chatFormat;
	FileConfiguration channelConfig;
	public ChatChannel(String channel)
	{
		initialize(channel);
	}
	public ChatChannel(String channel, String creatingPlayer)
	{
		this.channelName=channel;
		this.creator = creatingPlayer;
		// The set must exist before createChannel runs, because createChannel adds the creator to
		// it through addMember.
		this.members = new HashSet<>();
		this.user = new User(creatingPlayer);
		createChannel();
	}
	/**
	 * A missing "creator" key marks the channel as absent; the fields other than the name then stay
	 * unset and null.
	 */
	private void initialize(String channel)
	{
		channelName = channel;
		channelConfig = Configurations.getChatChannelConfig(channel);
		if (channelConfig.getString("creator") == null)
		{
			exists = false;
			return;
		}
		else
		{
			exists = true;
		}
			
		creator = channelConfig.getString("creator");
		creationTime = channelConfig.getLong("creation-time");
		members = new HashSet<>(channelConfig.getStringList("members"));
		user = new User(creator);
	}
	public void createChannel()
	{
		Date date = new Date();
		channelConfig = Configurations.getChatChannelConfig(channelName);
		
		
		channelConfig.set("creator", creator);
		channelConfig.set("creation-time", date.getTime());
		// The creator name must belong to an online player, since addMember resolves it with
		// Bukkit.getPlayer.
		addMember(creator);
		exists = true;
	}
	public String getChannelName()
	{
		return channelName;
	}
	public boolean exists()
	{
		return exists;
	}
	public String getCreator()
	{
		return user.getName();
	}
	public String getChatFormat()
	{
		return channelConfig.getString("chat.format");
	}
	public Set<String> getMembers()
	{
		return members;
	}
	public Set<String> getMembersByName()
	{
		Set<String> memberNames = new HashSet<>();
		for (String uuid : getMembers())
		{
			User user = new User(uuid, true);
			memberNames.add(user.getName());
		}
		return memberNames;
	}
	public boolean addMember(String name)
	{
		if (members.contains(Bukkit.getPlayer(name).getUniqueId().toString()))
			return false;
		else
			getMembers().add(Bukkit.getPlayer(name).getUniqueId().toString());
		// Writes a list copy of the whole set back under "members", the same key initialize reads
		// when the channel is loaded again.
		channelConfig.set("members", new ArrayList<>(getMembers()));
		return true;
	}
	public boolean removeMember(String name)
	{
		if (!members.contains(Bukkit.getOfflinePlayer(name).getUniqueId().toString()))
			return false;
		else
			members.remove(Bukkit.getOfflinePlayer(name).getUniqueId().toString());
		return true;
	}
}
