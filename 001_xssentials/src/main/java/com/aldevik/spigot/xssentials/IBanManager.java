/*
 * Contract for moderation actions: ban, warn, mute and kick each take the issuing sender, a reason
 * and detail lines, and matching methods return recorded entries as sets.
 */
package com.aldevik.spigot.xssentials;

import java.util.List;
import java.util.Set;

public interface IBanManager
{
	public void ban(String sender, String reason, List<String> details);
	public void unban();
	public Set<String> bans();
	
	public void warn(String sender, String reason, List<String> details);
	public Set<String> warns();
	
	public void mute(String sender, String reason, List<String> details);
	public void unmute();
	public Set<String> mutes();
	
	public void kick(String sender, String reason, List<String> details);
	public Set<String> kicks();
}
