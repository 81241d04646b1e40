/*
 * Stores each player's Vault balance at "economy.balance" in the config that
 * Configurations.getPlayerConfig returns for that name, and serves Vault's economy calls from it.
 * Every read and write looks the config up again by name, so the methods share no balance state of
 * their own. Withdraw first calls has(), which calls getBalance(), and only then writes the new
 * value, while deposit reads and writes with no check. Bank calls either return a NOT_IMPLEMENTED
 * or null response, or treat the bank name as a player name and move that player's balance. Each
 * world-specific overload ignores the world and calls the name-only version.
 */
package com.aldevik.spigot.xssentials.economy;

import com.aldevik.spigot.xssentials.methods.Configurations;

import java.util.List;

import net.milkbowl.vault.economy.AbstractEconomy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class Economy_Xssentials extends AbstractEconomy{
	/**
	 * Field initializers run once per instance, so startAmount keeps the
	 * DefaultPlayerConfig.Balance value read at construction; later config edits do not reach it
	 * until a new instance is made.
	 */
	private FileConfiguration config = Configurations.getConfig("config");
	private double startAmount = this.config.getDouble("DefaultPlayerConfig.Balance");   //REsponsible for the ammount that a new account starts
    private String economyName = "Xssentials Economy";  //Reponsible for the name of the economy
    /**
     * One shared response, with amount and balance both 0, returned by the unsupported bank calls.
     */
    private EconomyResponse notImplemented = new EconomyResponse(0,0,ResponseType.NOT_IMPLEMENTED, "This feature has not been implemented yet");
    
    private static FileConfiguration playerConfig(String playerName){
    	return Configurations.getPlayerConfig(playerName);
    }

	@Override
	public EconomyResponse bankBalance(@SuppressWarnings("deprecation") String playerName) {
		return this.notImplemented;
	}

	@Override
	public EconomyResponse bankDeposit(@SuppressWarnings("deprecation") String playerName, double amount) {
		// The playerName argument is used as the account, so a bank deposit credits that player's
		// own balance.
		return depositPlayer(playerName, amount);
	}

	@Override
	public EconomyResponse bankHas(@SuppressWarnings("deprecation") String playerName, double amount) {
		return this.notImplemented;
	}

	@Override
	public EconomyResponse bankWithdraw(@SuppressWarnings("deprecation") String playerName, double amount) {
		return withdrawPlayer(playerName, amount);
	}

	@Override
	public EconomyResponse createBank(String bankName, @SuppressWarnings("deprecation") String playerName) {
		return this.notImplemented;
	}

	@Override
	public boolean createPlayerAccount(@SuppressWarnings("deprecation") String playerName) {
		// An account counts as existing when the player config has any "economy" key. Only a new
		// account is seeded with startAmount, and an existing one returns false with its balance
		// untouched.
		if (!hasAccount(playerName)){
			playerConfig(playerName).set("economy.balance", this.startAmount);
			return true;
		}
		else
			return false;
	}

	@Override
	public boolean hasAccount(@SuppressWarnings("deprecation") String playerName) {
		// Checks for the section, not a value, so a stored balance of 0 still counts as an
		// account.
		if (playerConfig(playerName).contains("economy")){
			return true;
		}
		else{
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean hasAccount(String playerName, String worldName) {
		return hasAccount(playerName);
	}

	@Override
	public String getName() {
		return this.economyName;
	}

	@Override
	public String currencyNamePlural() {
		return "pluralTest";
	}

	@Override
	public String currencyNameSingular() {
		return "singularTest";
	}

	@Override
	public EconomyResponse deleteBank(String bankName) {
		return this.notImplemented;
	}

	@Override
	public String format(double amount) {
		// Plain Double.toString with no currency name, so 12.5 gives "12.5" and 100 gives "100.0".
		return Double.toString(amount);
	}

	@Override
	public int fractionalDigits() {
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public double getBalance(@SuppressWarnings("deprecation") String playerName) {
		// A missing key makes getString return null, and the balance is reported as 0. When a
		// value is present it is read as a double.
		if (Configurations.getPlayerConfig(playerName).getString("economy.balance") != null)
			return Configurations.getPlayerConfig(playerName).getDouble("economy.balance");
		else
			return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public double getBalance(String playerName, String worldName) {
		return getBalance(playerName);
	}

	@Override
	public List<String> getBanks() {
		return null;
	}

	@Override
	public boolean hasBankSupport() {
		// Reports no bank support, although bankDeposit and bankWithdraw still move the named
		// player's balance.
		return false;
	}

	@Override
	public EconomyResponse isBankMember(String bankName, @SuppressWarnings("deprecation") String playerName) {
		return null;
	}

	@Override
	public EconomyResponse isBankOwner(String bankName, @SuppressWarnings("deprecation") String playerName) {
		return null;
	}

	@Override
	public boolean isEnabled() {
		// Tied to the Bukkit plugin manager, so it is true only while the plugin named
		// "Xssentials" is enabled.
		return Bukkit.getPluginManager().isPluginEnabled("Xssentials");
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean has(String playerName, double amount) {
		// A balance equal to the amount passes: with a balance of 50, an amount of 50 returns
		// true.
		if (getBalance(playerName) >= amount)
			return true;
		else
			return false;
	}
	@SuppressWarnings("deprecation")
	@Override
	public boolean has(String playerName, String worldName, double amount) {
		return has(playerName, amount);
	}

	@SuppressWarnings("deprecation")
	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		// Example: with a balance of 80, withdrawing 30 stores 50 and returns SUCCESS(30, 50).
		// With a balance of 20, it returns FAILURE with amount 0 and the unchanged balance 20.
		if (has(playerName, amount)){
			playerConfig(playerName).set("economy.balance", getBalance(playerName) - amount);
			// The balance in the response is read back from the config after the write.
			return new EconomyResponse(amount, playerConfig(playerName).getDouble("economy.balance"), ResponseType.SUCCESS, "");
		}
		else{
			return new EconomyResponse(0, getBalance(playerName), ResponseType.FAILURE, "Not Enough Funds");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public EconomyResponse withdrawPlayer(String playerName, String worldName, double amount) {
		return withdrawPlayer(playerName, amount);
	}

	@SuppressWarnings("deprecation")
	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {
		// No funds or sign check: the current balance is read, the amount is added and the sum is
		// stored, so 50 plus 25 stores 75. The response balance is then re-read through
		// getBalance.
		playerConfig(playerName).set("economy.balance", getBalance(playerName) + amount);
		return new EconomyResponse(amount, getBalance(playerName), ResponseType.SUCCESS, "");
	}

	@SuppressWarnings("deprecation")
	@Override
	public EconomyResponse depositPlayer(String playerName, String worldName, double amount) {
		return depositPlayer(playerName,amount);
	}

	@Override
	public boolean createPlayerAccount(String playerName, String worldName) {
		return createPlayerAccount(playerName);
	}
	

}
