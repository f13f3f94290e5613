package peli;
// STUB: to be filled
public class Weapon {
	public Weapon(Player owner, Model world, Bullet blueprint, int quantity, int recharge, boolean primary) {}
	public void setOwner(Player p) {}
	public boolean Shoot() { return false; }
	public int getAmountOfShots() { return 1; }
	public void upgradeWeapon(String what, int amount) {}
	public int getCurrentChargeLevel() { return 1; }
	public void updateCurrentChargeLevel(int i) {}
	public void addToQuantity(float f) {}
	public float getQuantity() { return 0; }
	public float getChargeCapFactorial() { return 1; }
	public void setChargeCapFactorial(float f) {}
}
