package campaign;
// STUB: to be filled
public class Fleet {
	public CampaignPlayer owner;
	public int strength;
	public Planet current;
	public float getXx() { return 0; }
	public float getYy() { return 0; }
	public boolean isVisible() { return true; }
	public Order getCurrentOrder() { return null; }
}
