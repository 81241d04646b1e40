// Stand-in for Vault (net.milkbowl.vault), which no registry serves: only the members the plug-ins call.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

/** Vault's plug-in: other plug-ins register their economy with the server's services under it. */
public class Vault extends JavaPlugin {
}
