// Stand-in for Vault (net.milkbowl.vault), which no registry serves: only the members the plug-ins call.
package net.milkbowl.vault.economy;

/** The base an economy implementation extends. */
public abstract class AbstractEconomy implements Economy {
}
