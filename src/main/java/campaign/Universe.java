package campaign;
import java.util.ArrayList;
import peli.Model;
import peli.Player;
// STUB: to be filled
public class Universe {
	public String mode;
	public ArrayList<Battle> battles = new ArrayList<Battle>();
	public float playerX, playerY;
	public Universe(Model world) {}
	public void createUniverse(Scenario s) {}
	public void Live() {}
	public void clickedCoordinates(int x, int y, boolean b) {}
	public Planet getTargetPlanet() { return null; }
	public Planet getHomeBase() { return null; }
	public void engage() {}
	public void afterMath(boolean playerAlive, int enemiesLeft) {}
	public ArrayList<Planet> getPlanets() { return null; }
	public int getPlanets(String owner) { return 0; }
	public int getPlanetsWithShipyards(String owner) { return 0; }
	public ArrayList<CampaignPlayer> getCampaignPlayers() { return null; }
	public CampaignPlayer getCampaignPlayerByName(String s) { return null; }
	public ArrayList<Fleet> getFleets() { return null; }
	public ArrayList<StellarLocation> getLocations() { return null; }
	public Player getPlayer() { return null; }
	public String getMode() { return mode; }
	public void togglePause() {}
	public void makeAchievementChanges(String nimi) {}
	public boolean isPlayerInOrbit() { return false; }
	public double getRadius() { return 0; }
}
