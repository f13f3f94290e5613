package peli;

import org.lwjgl.Sys;

/** A player's gun: puts copies of its bullet blueprint into the world, paced by its recharge time. */
public class Weapon {
	private Player owner;
	private Model world;
	private Bullet blueprint;
	/** -1: unlimited */
	private float quantity;
	private int recharge;
	boolean primary;
	private int currentChargeLevel = 1;
	private float chargeCapFactorial = 1;
	private int amountOfShots = 1;
	long lastShot = 0;

	public Weapon(Player owner, Model world, Bullet blueprint, int quantity, int recharge, boolean primary) {
		this.world = world;
		this.blueprint = blueprint;
		this.quantity = quantity;
		this.recharge = recharge;
		this.primary = primary;
		setOwner(owner);
	}

	public void setOwner(Player p) {
		owner = p;
		blueprint.originator = p;
	}

	/**
	 * Fires when the recharge time (recharge * 50 ms, shorter at a higher charge level and charge cap) has
	 * passed and there are shots left.
	 * 
	 * @return whether it fired
	 */
	public boolean Shoot() {
		long nyt = Sys.getTime();
		if (nyt - lastShot < recharge * 50 / (currentChargeLevel * chargeCapFactorial)) {
			return false;
		}
		if (quantity != -1) {
			if (quantity < 1) {
				return false;
			}
			quantity--;
		}
		lastShot = nyt;
		for (int k = 0; k < amountOfShots; k++) {
			Bullet b = blueprint.copyMe();
			// straight up, spread sideways when there are more
			b.setDestination(b.xx + (k - (amountOfShots - 1) / 2f), b.yy - 10);
			world.AddToAdditions(b);
			owner.shotsMade++;
		}
		return true;
	}

	public int getAmountOfShots() {
		return amountOfShots;
	}

	/** "Power" adds to the shots' shields, "Quantity" adds shots per Shoot. */
	public void upgradeWeapon(String what, int amount) {
		if (what == "Power") {
			blueprint.shields += amount;
		}
		if (what == "Quantity") {
			amountOfShots += amount;
		}
	}

	public int getCurrentChargeLevel() {
		return currentChargeLevel;
	}

	/** Steps the charge level 1..3, 3 wraps to 1. */
	public void updateCurrentChargeLevel(int i) {
		currentChargeLevel += i;
		if (currentChargeLevel > 3) {
			currentChargeLevel = 1;
		}
	}

	public void addToQuantity(float f) {
		if (quantity != -1) {
			quantity += f;
		}
	}

	public float getQuantity() {
		return quantity;
	}

	public float getChargeCapFactorial() {
		return chargeCapFactorial;
	}

	public void setChargeCapFactorial(float f) {
		chargeCapFactorial = f;
	}
}
