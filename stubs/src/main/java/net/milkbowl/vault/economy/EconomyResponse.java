// Stand-in for Vault (net.milkbowl.vault), which no registry serves: only the members the plug-ins call.
package net.milkbowl.vault.economy;

/** The outcome of an economy operation: the amount moved, the balance after it, and whether it worked. */
public class EconomyResponse {
	public enum ResponseType {
		SUCCESS, FAILURE, NOT_IMPLEMENTED
	}

	public final double amount;
	public final double balance;
	public final ResponseType type;
	public final String errorMessage;

	public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
		this.amount = amount;
		this.balance = balance;
		this.type = type;
		this.errorMessage = errorMessage;
	}

	public boolean transactionSuccess() {
		return type == ResponseType.SUCCESS;
	}
}
