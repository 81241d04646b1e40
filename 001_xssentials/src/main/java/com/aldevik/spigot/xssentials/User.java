/*
 * Wraps one player's stored file. The constructors load a FileConfiguration through Configurations
 * and copy its values, plus the Vault balance, into fields. Getters return those copied values.
 * The setter, mention, home and ban-manager methods write into the same configuration instead of
 * the fields, and nothing here saves it to disk. Other methods act on the live Player looked up by
 * name through Bukkit, for teleports, healing, speed, flight and forced commands. Ban, warn, mute
 * and kick records go under numbered keys starting at 1 in the ban-manager section.
 */
package com.aldevik.spigot.xssentials;

import com.aldevik.spigot.xssentials.methods.Configurations;
import com.aldevik.spigot.xssentials.methods.Econ;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class User implements IBanManager {
	
	/**
	 * Read from Econ for each User; initializeUser asks it for the balance by player name, not the
	 * player file.
	 */
	Economy economy = Econ.getEconomy();
	private double balance;
	private long joinDate;
	private String displayName;
	private String name;
	private String uuid;
	
	/**
	 * Starts empty so getChatColor and the {chatColor} substitution in getMentionsMessage get a
	 * string even when the file has no chat.color.
	 */
	private String chatcolor = "";
	private String prefix;
	private String suffix;
	
	private boolean isGod;
	private boolean isChatChannelEnabled;
	private boolean flight;
	private boolean isMuted= false;
	private boolean isBanned = false;
	
	/**
	 * getMentions hands out this same list object, which addMention changes and then writes back.
	 */
	private List<String> mentions;
	/**
	 * Backing player file; every setter and ban-manager method writes into it.
	 */
	private FileConfiguration playerConfig;
	
	public User(String playerName){
		initializeUser(playerName, Configurations.getPlayerConfig(playerName));
    }
	
	public User(Player player){
		initializeUser(player.getName(), Configurations.getPlayerConfig(player.getName()));
    }
	
	/**
	 * The boolean only selects this overload: the file is looked up by UUID and the player name
	 * comes from its OriginalName entry.
	 */
	public User(String UUID, boolean fromUUID){
		FileConfiguration playerConfig = Configurations.getPlayerConfig(UUID, true);
		initializeUser(playerConfig.getString("OriginalName"), playerConfig);
    }
	
	/**
	 * Shared by all constructors; copies each stored value into a field once, so later writes to
	 * the file do not change these fields.
	 */
	private void initializeUser(String playerName, FileConfiguration playerConfig){
		this.playerConfig = playerConfig;
		this.uuid = playerConfig.getString("UUID");
		// Balance comes from the Vault economy by name, not from economy.balance in the file.
		this.balance = economy.getBalance(playerName);
		this.joinDate = playerConfig.getLong("JoinDate");
		// A missing "chat.nickname" falls back to the plain player name; & codes become colours,
		// as in the player's display name.
		if(playerConfig.getString("chat.nickname") != null)
			this.displayName = playerConfig.getString("chat.nickname").replace("&", "§");
		else
			this.displayName = playerName;
		this.name = playerName;
		this.flight = playerConfig.getBoolean("Movement.Fly");
		this.isGod = playerConfig.getBoolean("God");
		this.isChatChannelEnabled = playerConfig.getBoolean("groupchat.mode");
		if(playerConfig.getString("chat.color") != null)
			this.chatcolor = playerConfig.getString("chat.color");
		this.mentions  = playerConfig.getStringList("mentions");
		if(playerConfig.getString("chat.prefix") != null)
			this.prefix = playerConfig.getString("chat.prefix");
		else
			this.prefix  = "";
		if(playerConfig.getString("chat.suffix") != null)
			this.suffix = playerConfig.getString("chat.suffix");
		else
			this.suffix =  "";
		// Mute and ban flags stay false unless the key exists, so a file without these keys reads
		// as neither muted nor banned.
		if(playerConfig.getString("ban-manager.muted") != null)
			this.isMuted = playerConfig.getBoolean("ban-manager.muted");
		if(playerConfig.getString("ban-manager.banned") != null)
			this.isBanned = playerConfig.getBoolean("ban-manager.banned");
	}
	
	public List<String> getMentions(){
		return mentions;
	}
	
	public int getMentionsAmount(){
		return mentions.size();
	}
	
	/**
	 * Builds one line per stored mention from Messages.MentionsFormat, then puts all lines into
	 * the Mentions message in place of {mentions} and turns & codes into colours.
	 */
	public String getMentionsMessage(){
		String mentionFormat = Configurations.getConfig("messages").getString("Messages.MentionsFormat") + "";
		String mention = "";
		for(int i = 0; i < mentions.size(); i++){
			// Each entry is the sender name followed by the message words, split on spaces; "p1
			// hello there" gives {player} p1 and {message} "hello there " with a trailing space.
			String[] mentionParts = mentions.get(i).split(" ");
			String mentionName = mentionParts[0];
			String mentionMessage = "";
			for(int j = 1; j < mentionParts.length; j++){
				mentionMessage+= mentionParts[j] + " "; 
			}
			// {count} is the zero-based index, so the first mention shows 0; each line ends with a
			// newline.
			mention += mentionFormat.replace("{player}", mentionName).replace("{message}", mentionMessage).replace("{count}", Integer.toString(i)).replace("{chatColor}", this.getChatColor()) + "\n";
		}
		return org.bukkit.ChatColor.translateAlternateColorCodes('&', Messages.getMessage(Messages.Mentions, Bukkit.getPlayer(name)).replace("{mentions}", mention));
	}
	
	public String getChatColor(){
		return chatcolor;
	}
	
	public double getBalance(){
		return balance;
	}
	
	public long getJoinDate(){
		return joinDate;
	}
	
	public String getDisplayName(){
		return displayName;
	}
	
	public String getName(){
		return name;
	}
	
	public String getUUID(){
		return uuid;
	}
	
	public boolean getFlight(){
		return flight;
	}
	
	public boolean isGod(){
		return isGod;
	}
	
	public boolean isChatChannelEnabled(){
		return isChatChannelEnabled;
	}
	
	public String getPrefix(){
		return prefix;
	}
	
	public String getSuffix(){
		return suffix;
	}
	
	public Player getPlayer(){
		return Bukkit.getPlayer(name);
	}
	
	public Set<String> getHomes(){
		// Returns the direct child keys only, or null when the player has no "homes" section.
		if(playerConfig.getConfigurationSection("homes") == null)
			return null;
		return playerConfig.getConfigurationSection("homes").getKeys(false);
	}
	
	/**
	 * Reads the six values setHome stores under homes.<name>; missing numbers read as 0, and null
	 * is returned when no loaded world has the saved name.
	 */
	public Location getHomeLocation(String home){
		World world = Bukkit.getWorld(playerConfig.getString("homes." + home + ".world"));
		Double x = playerConfig.getDouble("homes." + home + ".x");
		Double y = playerConfig.getDouble("homes." + home + ".y");
		Double z = playerConfig.getDouble("homes." + home + ".z");
		float yaw = (float) playerConfig.getDouble("homes." + home + ".yaw");
		float pitch = (float) playerConfig.getDouble("homes." + home + ".pitch");
		if(world != null)
			return new Location(world, x, y, z, yaw, pitch);
		else
			return null;
	}
	
	/**
	 * Returns UUID, OriginalName and JoinDate in that order as strings, or null when the file had
	 * no UUID at load time.
	 */
	public List<String> getSeenStatus(){
		if(this.getUUID() == null)
			return null;

		List<String> seenStatus = new ArrayList<String>();
		seenStatus.add(playerConfig.getString("UUID"));
		seenStatus.add(playerConfig.getString("OriginalName"));
		seenStatus.add(playerConfig.getString("JoinDate"));
		
		return seenStatus;
	}
	
	public boolean isMuted(){
		return isMuted;
	}
	
	public boolean isBanned(){
		return isBanned;
	}
	
	
	// SETS
	public void setAFK(Boolean mode){
		this.playerConfig.set("afk", mode);
	}
	
	public void setGroup(String groupName){
		this.playerConfig.set("chat.group", groupName);
	}
	
	/**
	 * Needs the player online, since the Player is used before the file is written; the flight
	 * field keeps its loaded value, and toggleFlight negates that value.
	 */
	public void setFlight(boolean mode){
		Player player = Bukkit.getPlayer(name);
		player.setAllowFlight(mode);
		this.playerConfig.set("Movement.Fly", mode);
	}
	
	public void toggleFlight(){
		setFlight(!getFlight());
	}
	
	public void setGod(boolean mode){
		this.playerConfig.set("God", mode);
	}
	
	public void toggleGod(){
		setGod(!isGod());
	}
	
	/**
	 * Writes economy.balance in the file only; getBalance keeps returning the Vault balance read
	 * at load, and addBalance and takeBalance compute from that.
	 */
	public void setBalance(double amount){
		this.playerConfig.set("economy.balance", amount);
	}
	
	public void addBalance(double amount){
		setBalance(getBalance() + amount);
	}
	
	/**
	 * Returns false and writes nothing when the balance is below the amount; taking 30 from 50
	 * stores 20.
	 */
	public boolean takeBalance(double amount){
		if(hasBalance(amount)){
			setBalance(getBalance() - amount);
			return true;
		}
		return false;
	}
	
	public boolean hasBalance(double amount){
		// Asking for exactly the whole balance, for example 50 of 50, is allowed.
		if(getBalance() >= amount){
			return true;
		}
		return false;
	}
	
	/**
	 * The default comes from DefaultPlayerConfig.Balance in the main config.
	 */
	public void resetBalance(){
		setBalance(Configurations.getConfig("config").getDouble("DefaultPlayerConfig.Balance"));
	}
	
	public void setChatColor(String chatColor){
		this.playerConfig.set("chat.color", chatColor);
	}
	
	public void setMentions(List<String> mentions){
		this.playerConfig.set("mentions", mentions);
	}
	
	/**
	 * The new entry is added to the cached list itself before the list is written back.
	 */
	public void addMention(String mention){
		List<String> mentionList = this.getMentions();
		mentionList.add(mention);
		this.setMentions(mentionList);
	}

	public void clearMentions(){
		this.setMentions(new ArrayList<String>());
	}
	
	public void setPrefix(String prefix){
		this.playerConfig.set("chat.prefix", prefix);
	}
	
	public void setSuffix(String suffix){
		this.playerConfig.set("chat.suffix", suffix);
	}
	
	/**
	 * Stores the world name, coordinates, yaw and pitch of the player's current position under
	 * homes.<home>, replacing any home of that name; the player must be online.
	 */
	public void setHome(String home){
		this.playerConfig.set("homes." + home + ".world", getPlayer().getWorld().getName());
		this.playerConfig.set("homes." + home + ".x", getPlayer().getLocation().getX());
		this.playerConfig.set("homes." + home + ".y", getPlayer().getLocation().getY());
		this.playerConfig.set("homes." + home + ".z", getPlayer().getLocation().getZ());
		this.playerConfig.set("homes." + home + ".yaw", getPlayer().getLocation().getYaw());
		this.playerConfig.set("homes." + home + ".pitch", getPlayer().getLocation().getPitch());
	}
	
	/**
	 * Changes only the in-game display name and does not store "chat.nickname".
	 */
	public void setDisplayName(String displayName){
		getPlayer().setDisplayName(ChatColor.translateAlternateColorCodes('&', displayName));
	}
	
	public void setSpeed(String type,float speed){
		// Input is divided by five, so 5 becomes 1.0, the top of Bukkit's speed range, and 1
		// becomes 0.2; a type other than fly or walk, in any letter case, does nothing.
		speed /= 5f;
		switch (type.toLowerCase()) {
			case "fly":
				getPlayer().setFlySpeed(speed); break;
			case "walk":
				getPlayer().setWalkSpeed(speed); break;

		}
	}
	
	// Command
	public void forceCommand(String[] command){
		// Joins the parts with single spaces and runs the result as the player; the array needs at
		// least one element.
		String fullCommand = command[0];
		for(int i = 1; i < command.length; i++){
			fullCommand+= " " + command[i];
		}
		Bukkit.dispatchCommand(Bukkit.getPlayer(name), fullCommand);
	}
	public void forceCommand(String command){
		Bukkit.dispatchCommand(Bukkit.getPlayer(name), command);
	}
	
	/**
	 * The first element is dropped whatever removeFirst is; {"x","home","a"} runs "home a".
	 */
	public void forceCommand(String[] command, boolean removeFirst){
		String[] newCommand = new String[command.length-1];
		for(int i = 1; i < command.length; i++){
			newCommand[i-1] = command[i];
		}
		forceCommand(newCommand);
	}

	// Other
	public void action(String[] args){
		// Each argument is followed by a space, so the message ends with one; it goes to every
		// online player with the display name in {player}.
		String message = "";
		for (String arg : args) {
			message += arg + " ";
		}
		
		for(Player player : Bukkit.getOnlinePlayers())
			player.sendMessage(Messages.getMessage(Messages.Me).replace("{player}", getDisplayName()).replace("{message}", message));
	}
	
	/**
	 * Returns false without teleporting when there is no homes section or no home of that name.
	 */
	public boolean teleportToHome(String homeName){
		if(getHomes() != null && getHomes().contains(homeName)){
			teleportToLocation(getHomeLocation(homeName));
			return true;
		}else{
			return false;
		}
	}
	
	public void teleportToWarp(String warpName){
		
	}
	
	/**
	 * Spawn counts as set only when spawn.world exists in the spawn config; the five numbers are
	 * read from it, missing ones as 0.
	 */
	public boolean teleportToSpawn(){
		FileConfiguration spawn = Configurations.getConfig("spawn");
		if(spawn.getString("spawn.world") != null){
			teleportToLocation(Bukkit.getWorld(spawn.getString("spawn.world")), spawn.getDouble("spawn.x"), spawn.getDouble("spawn.y"), spawn.getDouble("spawn.z"), (float) spawn.getDouble("spawn.yaw"), (float) spawn.getDouble("spawn.pitch"));
			return true;
		}else{
			return false;
		}
	}
	
	public void teleportToLocation(Location location){
		getPlayer().teleport(location);
	}
	
	public void teleportToLocation(Double x, Double y, Double z){
		teleportToLocation(new Location(getPlayer().getWorld(), x, y, z));
	}
	
	public void teleportToLocation(Double x, Double y, Double z, float yaw, float pitch){
		teleportToLocation(new Location(getPlayer().getWorld(), x, y, z, yaw, pitch));
	}
	
	public void teleportToLocation(World world, Double x, Double y, Double z){
		teleportToLocation(new Location(world, x, y, z));
	}
	
	public void teleportToLocation(World world, Double x, Double y, Double z, float yaw, float pitch){
		teleportToLocation(new Location(world, x, y, z, yaw, pitch));
	}
	
	/**
	 * Sets health and food to 20 and removes fire, then clears each active effect by taking its
	 * type name from the effect's text form up to the colon.
	 */
	public void heal(){
		Player player = Bukkit.getPlayer(name);
		player.setHealth(20);
		player.setFoodLevel(20);
		player.setFireTicks(0);
		
		for(PotionEffect effect : player.getActivePotionEffects())
			player.removePotionEffect(PotionEffectType.getByName(effect.toString().split(":")[0]));
	}
	
	public void feed(){
		Player player = Bukkit.getPlayer(name);
		player.setFoodLevel(20);
	}
	
	@Override
	public void ban(String sender, String reason, List<String> arguments){
		// Records are numbered from 1: with no bans section yet, bans() throws
		// NullPointerException, the count stays 0 and this ban goes under key 1; after 2 earlier
		// bans it goes under 3.
		int bans = 0;
		try{bans = bans().size();}catch (NullPointerException e){}
		playerConfig.set("ban-manager.banned", true);
		playerConfig.set("ban-manager.bans."+(bans+1)+".sender", sender);
		playerConfig.set("ban-manager.bans."+(bans+1)+".reason", reason);
		playerConfig.set("ban-manager.bans."+(bans+1)+".arguments", arguments);
		playerConfig.set("ban-manager.bans."+(bans+1)+".time", new Date().getTime());
		// The ban flag and record are written whether or not the player is online; only the kick
		// needs them online.
		if (getPlayer() != null)
			this.banKick(sender, reason, arguments);
	}
	
	@Override
	public void unban(){
		playerConfig.set("ban-manager.banned", false);
	}
	
	public void banKick(String sender, String reason, List<String> arguments){
		getPlayer().kickPlayer(Messages.getMessage(Messages.BanMessage, getPlayer()).replace("{from}", sender).replace("{reason}", reason));
	}
	
	/**
	 * Reads the newest ban by using the entry count as its key, which holds because entries are
	 * numbered 1 to n; with 3 bans it reads key 3.
	 */
	public void banKick(){
		String sender = playerConfig.getString("ban-manager.bans."+(this.bans().size())+".sender");
		String reason = playerConfig.getString("ban-manager.bans."+(this.bans().size())+".reason");
		getPlayer().kickPlayer(Messages.getMessage(Messages.BanMessage, getPlayer()).replace("{from}", sender).replace("{reason}", reason));
	}
	
	@Override
	public Set<String> bans(){
		// Throws NullPointerException when no ban has been recorded, since the section is then
		// missing; ban relies on catching that.
		return playerConfig.getConfigurationSection("ban-manager.bans").getKeys(false);
	}
	
	@Override
	public void warn(String sender, String reason, List<String> arguments){
		int warns = 0;
		// Numbered like ban records, so the first warning goes under key 1.
		try{warns = warns().size();}catch (NullPointerException e){}
		playerConfig.set("ban-manager.warns."+(warns+1)+".sender", sender);
		playerConfig.set("ban-manager.warns."+(warns+1)+".reason", reason);
		playerConfig.set("ban-manager.warns."+(warns+1)+".arguments", arguments);
		playerConfig.set("ban-manager.warns."+(warns+1)+".time", new Date().getTime());
	}
	
	@Override
	public Set<String> warns(){
		return playerConfig.getConfigurationSection("ban-manager.warns").getKeys(false);
	}
	
	@Override
	public void mute(String sender, String reason, List<String> arguments){
		// Sets the muted flag, then appends a numbered record the same way ban does.
		playerConfig.set("ban-manager.muted", true);
		int mutes = 0;
		try{mutes = mutes().size();}catch (NullPointerException e){}
		playerConfig.set("ban-manager.mutes."+(mutes+1)+".sender", sender);
		playerConfig.set("ban-manager.mutes."+(mutes+1)+".reason", reason);
		playerConfig.set("ban-manager.mutes."+(mutes+1)+".arguments", arguments);
		playerConfig.set("ban-manager.mutes."+(mutes+1)+".time", new Date().getTime());
	}
	
	@Override
	public void unmute(){
		playerConfig.set("ban-manager.muted", false);
	}
	
	@Override
	public Set<String> mutes(){
		return playerConfig.getConfigurationSection("ban-manager.mutes").getKeys(false);
	}
	
	@Override
	public void kick(String sender, String reason, List<String> arguments){
		getPlayer().kickPlayer(Messages.getMessage(Messages.KickMessage, getPlayer()).replace("{reason}", reason).replace("{from}", sender));
		
		// The record is written after the kick message, numbered from 1 like bans.
		int kicks = 0;
		try{kicks = kicks().size(); }catch (NullPointerException e){}
		playerConfig.set("ban-manager.kicks."+(kicks+1)+".sender", sender);
		playerConfig.set("ban-manager.kicks."+(kicks+1)+".reason", reason);
		playerConfig.set("ban-manager.kicks."+(kicks+1)+".arguments", arguments);
		playerConfig.set("ban-manager.kicks."+(kicks+1)+".time", new Date().getTime());
		if (getPlayer() != null)
			getPlayer().kickPlayer(Messages.getMessage(Messages.KickMessage, getPlayer()).replace("{from}", sender).replace("{reason}", reason));
	}
	
	@Override
	public Set<String> kicks(){
		return playerConfig.getConfigurationSection("ban-manager.kicks").getKeys(false);
	}
	
}
