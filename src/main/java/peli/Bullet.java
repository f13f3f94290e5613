package peli;
// STUB: to be filled
public class Bullet extends GameEntity {
	GameEntity originator;
	Bullet() {}
	Bullet(String type, boolean deadlyToEnemies, boolean deadlyToPlayer, int shields, float speed, Animation rep, GameEntity originator) {}
	Bullet(String type, float x, float y, GameEntity originator) {}
	public GameEntity getOriginator() { return originator; }
	public Bullet copyMe() { return null; }
	public void setDestination(double x, double y) {}
}
