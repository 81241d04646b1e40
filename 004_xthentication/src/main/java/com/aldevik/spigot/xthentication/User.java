/*
 * Wraps one player's config, loaded by name, exposing the UUID, salt and salted SHA-512 password
 * hash stored there. Login state lives in a static map keyed by UUID, so every User built for the
 * same player sees the same state. A user counts as registered once a password hash is present.
 * checkPassword and setPassword both hash with the salt read from the config, so a salt has to be
 * stored there first; generateSalt only returns a new salt and stores nothing.
 */
package com.aldevik.spigot.xthentication;

import com.aldevik.spigot.xthentication.methods.Configurations;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class User {

	/**
	 * A UUID absent from the map means logged out. Entries are kept only in memory and are not
	 * written to the player config here.
	 */
	private static HashMap<String, Boolean> userStatus = new HashMap<String, Boolean>();
	private long joinDate;
	private String name;
	private String uuid;
	private String password = null;
	private String salt;
	private boolean isLoggedIn;
	private boolean isRegistered = false;
	private FileConfiguration playerConfig;
	private static Set<String> loggedInUsers;
	
	public User(String playerName) {
		FileConfiguration playerConfig = Configurations.getPlayerConfig(playerName);
		initializeUser(playerName, playerConfig);
	}
	
	public User(Player player) {
		FileConfiguration playerConfig = Configurations.getPlayerConfig(player.getName());
		initializeUser(player.getName(), playerConfig);
	}
	
	private void initializeUser(String playerName, FileConfiguration playerConfig) {
		this.playerConfig = playerConfig;
		this.uuid = playerConfig.getString("UUID");
		this.joinDate = playerConfig.getLong("JoinDate");
		this.name = playerName;
		this.salt = playerConfig.getString("salt");
		this.password = playerConfig.getString("password");
	}
	
	/**
	 * Reads the "Name" entry from the config, not the name passed to the constructor, so the two
	 * can differ.
	 */
	public String getName() {
		return playerConfig.getString("Name");
	}
	
	public String getUUID()  {
		return playerConfig.getString("UUID");
	}
	
	public String getPassword() {
		if(password == null) {
			return null;
		}
		return password;
	}
	
	public String getSalt() {
		return playerConfig.getString("salt");
	}
	
	public boolean isRegistered() {
		if(getPassword() != null) {
			return true;
		}
		return false;
	}
	
	public boolean isLoggedIn() {
		if(!userStatus.containsKey(getUUID())) {
			return false;
		}	
		return userStatus.get(getUUID());
	}
	
	public boolean checkPassword(String password) {
		// A null salt in the config makes hashPassword throw a NullPointerException at
		// salt.getBytes.
		if(hashPassword(password, getSalt()).equals(getPassword())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Updates this User and the in-memory config; it reaches disk when configs are saved.
	 */
	public void setPassword(String password) {
		this.password = hashPassword(password, getSalt());
		// Stores the hash, not the plain text, under "password", which getPassword and
		// isRegistered read back on the next load.
		playerConfig.set("password", this.password);
	}
	
	public String hashPassword(String password, String salt) {
		String generatedPassword = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            // The salt bytes go in before the password bytes, so the digest is SHA-512 over salt
            // followed by password.
            md.update(salt.getBytes("UTF-8"));
            byte[] bytes = md.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for(int i=0; i< bytes.length ;i++)
            {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two. Byte
                // 0x0A becomes 0x10A, then "10a", then "0a", so the result is always 128 hex
                // characters.
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            generatedPassword = sb.toString();
        } 
        catch (NoSuchAlgorithmException e) 
        {
            e.printStackTrace();
        } 
        catch (UnsupportedEncodingException e) 
        {
            e.printStackTrace();
        }
        // Stays null if either exception was caught above.
        return generatedPassword;
        
	}
	
	public void login() {
		userStatus.put(getUUID(), true);
	}
	
	public void logout() {
		userStatus.put(getUUID(), false);
	}
	
	public String generateSalt() {
        final String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder salt = new StringBuilder();
        Random rnd = new Random();
        while (salt.length() < 18) { // length of the random string.
            // nextFloat is in [0, 1), so the index runs from 0 to 35 over the 36-character
            // alphabet.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        return salt.toString();
		
	}
}
