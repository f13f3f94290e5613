package peli;

import java.util.Random;

import org.lwjgl.Sys;

public class GameEntity extends Entity {

	protected String type;
	protected float speed;
	protected int shields;
	protected boolean alive = true;
	int targeted = 0;
	protected long delta = 0;
	protected long lastTime;
	protected int explosionDelay;
	protected boolean isBig = false;

	/** the vector from the source of the GameEntity when fired to the target fired at */
	protected float xVector;
	protected float yVector;

	/**
	 * is the GameObject Destroyed, fading out, fading in, etc.
	 */
	protected String state;

	/**
	 * timer is used for controlling amount of milliseconds in various states of the gameEntity
	 */
	protected long timer;

	boolean indestructable = false;

	protected Explosion boom;

	public boolean hasEnteredPlayfield = true;

	protected float xUnitVector;
	protected float yUnitVector;
	protected float length;
	protected boolean hasFired;
	protected Model world;
	protected int xsize;
	protected int ysize;
	protected int zoomlevel;
	boolean deadlyToPlayer;

	boolean deadlyToEnemies;

	public int getxPlus() {
		return xPlus;
	}

	public int getyPlus() {
		return yPlus;
	}

	boolean isPlayer = false;
	boolean isBullet = false;
	boolean pause;
	boolean isHit;
	boolean middleShot = false;

	protected int xborder;
	protected int yborder;
	protected int xPlus = 1;
	protected int yPlus = 1;
	public int timeInPlay = 0;
	public int boomDelayFactor;
	private long thisTime;
	protected int randomSeed;
	/** Explosion radius is used for explosion fireballs */
	protected float explosionRadius;

	/**
	 * do we increase powershots
	 */
	boolean increasesPowershots = false;

	int breakdown = 0;

	GameEntity() {
		setAlive(true);
		willBeDrawn = true;
		boom = new Explosion();
		timer = 5000;
	}

	public void setCoordLimits(int x, int y) {
		xPlus = x;
		yPlus = y;
	}

	/**
	 * Maybe should be overridden in every class, however defaults to this
	 * implementation, for checking if the Gameentity hits another object
	 */
	public boolean didItHit(float x, float y, boolean inTheField) {
		// The probe point is shifted back by one field size when it lies outside the field. A
		// negative y is wrapped only when inTheField is set.
		if (x > xsize) {
			x -= xsize;
		} else if (x < 0) {
			x += xsize;
		}
		if (y > ysize) {
			y -= ysize;
		} else {
			if (y < 0 && inTheField) {
				y += ysize;
			}
		}
		// A hit is any atom within one unit of the point on both axes. Entities that are not big
		// are tested a second time, with the atom's position wrapped onto the field.
		for (Atom a : getRep()) {
			float realX = a.x_coord + xx;
			float realY = a.y_coord + yy;
			if ((realX - x <= 1 && realX - x >= -1
					&& realY - y <= 1 && realY - y >= -1)) {
				return true;
			}
			if (!isBig) {
				if (realX >= xsize) {
					realX -= xsize;
				}
				if (realY >= ysize) {
					realY -= ysize;
				}
				if (realX < 0) {
					realX += xsize;
				}
				if (realY < 0 && hasEnteredPlayfield) {
					realY += ysize;
				}

				if (realX - x <= 1 && realX - x >= -1
						&& realY - y <= 1 && realY - y >= -1) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * changes a shield when it's hit.
	 * 
	 * @param other
	 *            the GameEntity that hit this one, contains the damage
	 * @param firstHit
	 *            whether to inflict damage to the object that fired. basically
	 *            just shots from player weapons and missiles. set to false
	 *            always if reversed collision is in play.
	 */
	public void youWereHit(GameEntity other, boolean firstHit) {
		isHit = true;
		// The other entity's shields are read before they change, so each side loses the other's
		// pre-hit value. Example: this 3000 and other 4000 leaves other at 1000 and this at -1000,
		// which is then clamped to 0.
		int apu = other.shields;
		if (firstHit && shields > 0) {
			other.shields -= shields;
			if (!indestructable) {
				this.shields -= apu;
			}
		}

		// Indestructible entities skip the clamp and the damage bookkeeping below.
		if (indestructable) {
			return;
		}

		if (shields < 0) {
			shields = 0;

		}

		if (isPlayer) {
			((Player) this).addToDamageTaken(apu);
		}

		// An enemy left with under 1000 shields drops straight to 0.
		if (type == "Enemy" && shields < 1000) {
			shields = 0;
		}
	}

	/**
	 * notifies the gameEntity that it has being fired by something
	 */
	public void setFired() {
		hasFired = true;
	}

	/** Sets the Pause for the game, or releases it. */
	public void togglePause() {
		if (pause) {
			pause = false;
			// shift lastTime so the time spent paused is not counted
			lastTime = Sys.getTime() - delta;
		}
		else {
			pause = true;
		}
	}

	/**
	 * States are compared with ==, so they must be set from these same literals. Alpha runs
	 * between 1 and 0 over the interval: timer 5000 and delta 1250 give 0.75 when fading out and
	 * 0.25 when fading in. Results are not clamped once delta passes the end.
	 */
	public float getAlpha() {
		// alpha = timeToLive - delta which runs from timeToLive milliseconds
		if (state == "Destroyed") {
			return ((float) boom.timeToLive - delta) / boom.timeToLive;
		}
		if (state == "Fading out") {
			return ((float) timer - delta) / timer;
		}
		if (state == "Fading in") {
			return 1 - ((float) timer - delta) / timer;
		} else {
			return 1;
		}
	}

	public void Explode() {
		isHit = false;
		Random rand = new Random();
		if (boom == null) {
			System.out.println("Ou Nou!");
			for (Atom a : getRep()) {

				explosionRadius = rand.nextFloat() * 80 - 40;
				a.setXVector((a.x_coord + 1) / explosionRadius);
				a.setYVector((a.y_coord + 1) / explosionRadius);
			}
			return;
		}
		for (Atom a : getRep()) {

			// Heat falls with the atom's distance from the centre: temperature 1000 at (3,4) gives
			// 200.
			int x = (int) (boom.temperature * (1 / (Math.sqrt(a.x_coord
					* a.x_coord + a.y_coord * a.y_coord))));

			a.temperature = x;
			a.setColorToTheTemperature();
			// Each atom gets a velocity pointing away from the centre, scaled by its own random
			// factor.
			explosionRadius = (boom.staticFactorial + rand.nextFloat()
					* boom.randomFactorial) / 100;
			a.setXVector(a.x_coord * explosionRadius);
			a.setYVector(a.y_coord * explosionRadius);
		}
	}

	public void coolDown() {
		for (Atom a : getRep()) {
			// Temperature drops by 5 per call and stops once it is 6 or below.
			if (a.temperature > 6) {
				a.temperature -= 5;
			}
			a.setColorToTheTemperature();
		}
	}

	public String getState() {
		return state;
	}

	/**
	 * Sets the state of this object.
	 * @param newState
	 * 		new state to set the entity into
	 */
	public void setState(String newState) {

		state = newState;
		
		
	}

	public double getSpeed() {
		return speed;
	}

	public boolean isAlive() {
		return alive;
	}

	public void moveIt() {
		xx += xUnitVector * speed;
		yy += yUnitVector * speed;
	}

	public void Live() {
		if (!isAlive()) {
			return;
		}
		delta = (Sys.getTime() - lastTime);
		// the Label state turns into Destroyed and restarts the timer
		if (state == "Label") {
			state = "Destroyed";

			lastTime = Sys.getTime();
		}
		// The entity dies once a Destroyed state has lasted longer than the explosion's time to
		// live.
		if (delta > boom.timeToLive && state == "Destroyed") {
			alive = false;
		}
	}

	/**
	 * @return the shields
	 */
	public int getShields() {
		return shields;
	}

	public String getType() {
		return type;
	}

	public long getTimer() {
		return timer;
	}

	public void setTimer(long newTimer) {
		timer = newTimer;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
		// Collision checks are switched on and off together with the alive flag.
		checkCollisions = alive;
	}

	public int getRandomSeed() {
		return randomSeed;
	}

	public void checkScreenOverflow(boolean wrap) {
		if (isBullet || isBig) {
			return;
		}

		// Nothing to do while the whole extent given by xPlus and yPlus lies inside the borders.
		if (xx + xPlus < xborder && xx - xPlus > 0 && yy + yPlus < yborder
				&& yy - yPlus > 0) {
			return;
		}
		for(Atom a :getRep()){
			// Atoms are shifted by one border so their drawn position lands back on the field.
			// Entities deadly to the player are not wrapped below y zero.
			if (wrap) {
			if (a.x_coord + xx > xborder) {
				a.x_coord -= xborder;
			}
			if (a.x_coord + xx < 0) {
				a.x_coord += xborder;
			}
			if (a.y_coord + yy > yborder) {
				a.y_coord -= yborder;
			}
			if (a.y_coord + yy < 0 && !deadlyToPlayer) {
				a.y_coord += yborder;
			}
		}
		else {

			// Atoms that drift further than the extent from the entity's origin are shifted back
			// by one border.
			if (a.x_coord < -xPlus) {
				a.x_coord += xborder;
			}
			if (a.x_coord > xPlus) {
				a.x_coord -= xborder;
			}
			if (a.y_coord < -yPlus) {
				a.y_coord += yborder;
			}
			if (a.y_coord > yPlus && !deadlyToPlayer) {
				a.y_coord -= yborder;
			}
		}
	
	}
	}

}
