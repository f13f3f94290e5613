/*
 * Drives a campaign Universe over one shared Model the way View does, and checks the results
 * through getters and public fields. Each test builds a fresh Universe, puts the ship, a fleet or
 * a planet owner where the case needs them, and then advances time. It does this either with fly,
 * which fakes 100 ms per frame, or with single Live calls. engage and afterMath come in pairs:
 * engage starts a battle in the Model and afterMath reports its outcome back.
 */
package campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.Sys;

import peli.Model;
import peli.Player;
import peli.TestWorld;

/** The campaign as View drives it: createUniverse, Live, clickedCoordinates, engage and afterMath. */
public class UniverseTest {

	/**
	 * Built once for the whole class, so every test's Universe works on the same Model and its
	 * players.
	 */
	static Model world;

	@BeforeClass
	public static void setUp() throws Exception {
		world = TestWorld.newModel();
	}

	/**
	 * Every test except the first builds its universe from this one scenario.
	 */
	private Universe newUniverse() {
		Universe u = new Universe(world);
		u.createUniverse(new Scenario(10, 1, 3, new int[] { 2, 2, 2 }, "d", "Scenario 1", u, false));
		return u;
	}

	/** Live with 100 ms passed each frame, until the ship is at (x, y) or the mode changes. */
	private void fly(Universe u, float x, float y) {
		// Stops on exact arrival, on a mode change such as the start of a battle, or after 200
		// frames, so a ship that never arrives cannot hang the test.
		for (int i = 0; i < 200 && u.getMode() == "Campaign" && !(u.playerX == x && u.playerY == y); i++) {
			// Winding lastTime back makes each Live see 100 ms passed, however fast the loop runs.
			u.lastTime = Sys.getTime() - 100;
			u.Live();
		}
	}

	private Planet planetOf(Universe u, String owner) {
		for (Planet p : u.getPlanets()) {
			if (p.getOwner().nimi == owner) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void aPlanetIsTakenInABattleOfTheModel() {
		Universe u = new Universe(world);
		// Gamestate hands over achievements before any campaign
		u.makeAchievementChanges("Score 10000 points");
		assertTrue(world.canHaveDrone);

		u.createUniverse(new Scenario(10, 1, 3, new int[] { 2, 2, 2 }, "d", "Scenario 1", u, false));
		assertSame("Campaign", u.getMode());
		assertSame(u.getPlayer(), world.getPlayer(1));
		assertEquals(u.getHomeBase().getXx(), u.playerX, 0);

		Planet p = planetOf(u, "Enemy2");
		// Starting 30 units off the planet keeps the flight short.
		u.playerX = p.getXx() + 30;
		u.playerY = p.getYy();
		u.clickedCoordinates(p.getXx(), p.getYy(), true);
		assertSame(p, u.getTargetPlanet());
		fly(u, p.getXx(), p.getYy());
		assertTrue(u.isPlayerInOrbit());

		int defenders = u.getDefenders(p);
		u.engage();
		assertSame("Attack", u.getMode());
		assertSame("Campaign", world.getMode());
		assertSame(u.getPlayer(), world.getPlayer(1));
		// The Model is expected to hold one enemy for each defender of the planet.
		assertEquals(defenders, world.getEnemies().size());

		u.afterMath(true, 0);
		assertSame("Campaign", u.getMode());
		assertSame("Player1", p.getOwner().nimi);
		// Its home base and the planet just taken.
		assertEquals(2, u.getPlanets("Player1"));
	}

	@Test
	public void eachSideStartsWithItsPlanetsAndAShipyardDepot() {
		Universe u = newUniverse();
		// 10 free planets, 1 of the player and 2 for each of the three enemies: 10 + 1 + 6 = 17.
		assertEquals(17, u.getPlanets().size());
		assertEquals(10, u.getPlanets("None"));
		assertEquals(1, u.getPlanets("Player1"));
		for (String e : new String[] { "Enemy1", "Enemy2", "Enemy3" }) {
			assertEquals(2, u.getPlanets(e));
			// The first listed planet of each enemy side holds its shipyard and depot.
			Planet eka = planetOf(u, e);
			assertTrue(eka.isHasShipYard() && eka.isDepot());
		}
		assertTrue(u.getHomeBase().isHasShipYard() && u.getHomeBase().isDepot());
		for (Planet p : u.getPlanets()) {
			assertTrue(p.getXx() > 0 && p.getXx() < 824 && p.getYy() > 0 && p.getYy() < 768);
			for (Planet q : u.getPlanets()) {
				// Every pair of distinct planets is at least Universe.VALI apart.
				assertTrue(p == q || Math.hypot(p.getXx() - q.getXx(), p.getYy() - q.getYy()) >= Universe.VALI);
			}
		}
	}

	@Test
	public void theShipFliesWithinItsFuelAndRefuelsAtADepot() {
		Universe u = newUniverse();
		Player ship = u.getPlayer();
		Planet home = u.getHomeBase();
		Planet far = null;
		for (Planet p : u.getPlanets()) {
			// Keeps the last planet found more than 150 units from home.
			if (Math.hypot(p.getXx() - home.getXx(), p.getYy() - home.getYy()) > 150) {
				far = p;
			}
		}
		ship.setAmountOfFuel(100);
		u.clickedCoordinates(far.getXx(), far.getYy(), true);
		// With 100 fuel the far planet can't be targeted, and it stays unseen.
		assertNull(u.getTargetPlanet());
		assertFalse(far.isVisible());

		u.playerX = home.getXx() + 50;
		u.playerY = home.getYy();
		u.clickedCoordinates(home.getXx(), home.getYy(), true);
		assertSame(home, u.getTargetPlanet());
		u.lastTime = Sys.getTime() - 100;
		u.Live();
		assertFalse(u.isPlayerInOrbit());
		// One 100 ms frame of flight burns 6 fuel, so 100 becomes 94, and the ship is not yet in
		// orbit.
		assertEquals(94, ship.getAmountOfFuel(), 0.01);
		fly(u, home.getXx(), home.getYy());
		assertTrue(u.isPlayerInOrbit());
		// The home base is a depot, so orbiting it refills the tanks to 350.
		assertEquals(350, ship.getAmountOfFuel(), 0.01);
	}

	@Test
	public void theDefendersAreDownToThoseLeftAndALostShipEndsTheCampaign() {
		Universe u = newUniverse();
		Planet p = planetOf(u, "Enemy1");
		u.playerX = p.getXx();
		u.playerY = p.getYy() + 20;
		u.clickedCoordinates(p.getXx(), p.getYy(), true);
		fly(u, p.getXx(), p.getYy());
		int defenders = u.getDefenders(p);
		u.engage();
		// A win reported with 2 left sets the planet's defenders to 2, and the planet stays
		// Enemy1's.
		u.afterMath(true, 2);
		assertEquals(2, u.getDefenders(p));
		assertSame("Enemy1", p.getOwner().nimi);
		assertTrue(defenders > 2);

		// a jump out with more than it started with loses nothing
		u.engage();
		u.afterMath(true, 7);
		assertEquals(2, u.getDefenders(p));

		// A lost battle ends the whole campaign.
		u.engage();
		u.afterMath(false, 0);
		assertSame("Game Over", u.getMode());
	}

	@Test
	public void aSideSendsItsGarrisonAndTakesThePlanet() {
		Universe u = newUniverse();
		CampaignPlayer e1 = u.getCampaignPlayerByName("Enemy1");
		Fleet g = u.getGarrison(planetOf(u, "Enemy1"));
		g.strength = 20;
		// With these set, one Live is expected to send the garrison out: it leaves its planet, so
		// current is null, and the target is no longer safe.
		u.kello = 1000;
		u.Live();
		Planet t = e1.getPrimaryTarget();
		assertSame("Attack planet", g.getCurrentOrder().getOrder());
		assertNull(g.current);
		assertFalse(t.isSafe());
		assertSame("Attacking", e1.getModeInText());

		int defenders = u.getDefenders(t);
		// Putting the fleet on the target lets the next Live resolve the attack: the fleet takes
		// the planet, loses one strength per defender, and one battle is recorded.
		g.xx = t.getXx();
		g.yy = t.getYy();
		u.Live();
		assertSame(e1, t.getOwner());
		assertSame(t, g.current);
		assertEquals(20 - defenders, g.strength);
		assertEquals(0, t.getPlanetaryDefences());
		assertEquals(1, u.battles.size());
	}

	@Test
	public void theShipCatchesAnEnemyFleetAndFightsIt() {
		Universe u = newUniverse();
		Fleet g = u.getGarrison(planetOf(u, "Enemy3"));
		// A strength of 12 is expected to become 12 enemies in the battle.
		g.strength = 12;
		u.kello = 1000;
		u.Live();
		assertNull(g.current);
		// away from the planets, the ship close by
		g.xx = -100;
		g.yy = -100;
		u.playerX = -70;
		u.playerY = -100;
		// on its picture, which View draws left of it
		u.clickedCoordinates(-133, -100, true);
		// The fleet never reaches this destination, so fly runs until the chase turns into a
		// battle.
		fly(u, 1000, 1000);
		assertSame("Attack", u.getMode());
		assertEquals(12, world.getEnemies().size());
		u.afterMath(true, 0);
		// A beaten fleet is removed from the universe.
		assertFalse(u.getFleets().contains(g));
		assertSame("Campaign", u.getMode());
	}

	@Test
	public void noEnemyPlanetsWinsAndNoOwnPlanetsLoses() {
		Universe u = newUniverse();
		CampaignPlayer oma = u.getCampaignPlayerByName("Player1");
		for (Planet p : u.getPlanets()) {
			// Handing every owned planet to Player1 leaves no enemy planets.
			if (p.getOwner().nimi != "None") {
				p.owner = oma;
			}
		}
		u.Live();
		assertSame("Campaign Won!", u.getMode());

		u = newUniverse();
		// The player's only planet is its home base, so giving it away leaves the player none.
		u.getHomeBase().owner = u.getCampaignPlayerByName("Enemy1");
		u.Live();
		assertSame("Campaign Lost!", u.getMode());
	}

	@Test
	public void aLocationStartsASpecialEncounterThatRewardsAWin() {
		Universe u = newUniverse();
		StellarLocation l = u.getLocations().get(0);
		l.reward = "Fuel";
		// Setting the reward to Fuel makes the outcome known; the flight starts 20 units away.
		u.playerX = l.xx + 20;
		u.playerY = l.yy;
		u.clickedCoordinates(l.xx, l.yy, true);
		fly(u, l.xx, l.yy);
		assertSame("Special", u.getMode());
		assertSame("Special", world.getMode());
		assertTrue(l.isVisited());
		assertSame(l, u.getPlayer().getLocation());

		// A won special encounter clears the location, grants the reward and shows its message.
		u.afterMath(true, 0);
		assertSame("Campaign", u.getMode());
		assertNull(u.getPlayer().getLocation());
		assertEquals(450, u.getPlayer().getAmountOfFuel(), 0.01);
		assertEquals("Fuel tanks enlarged", TestWorld.lastLabelOnTheField(world));
	}
}
