package peli;

/** A shot of a player or an enemy, a player's drone or an enemy's laser beam. */
public class Bullet extends GameEntity {
	GameEntity originator;
	private Animation animaatio;
	/** the drone's place on its circle around the originator */
	private float kulma = 0;
	/** frames a laser beam has left */
	private int elinaika = 3;

	Bullet() {
		isBullet = true;
		state = "Moving";
	}

	/** A bullet blueprint (AssetsReader, originator null) or a copy of one at its originator. */
	Bullet(String type, boolean deadlyToEnemies, boolean deadlyToPlayer, int shields, float speed, Animation rep, GameEntity originator) {
		this();
		this.type = type;
		this.deadlyToEnemies = deadlyToEnemies;
		this.deadlyToPlayer = deadlyToPlayer;
		this.shields = shields;
		this.speed = speed;
		animaatio = rep;
		if (originator != null) {
			asetaOriginaattori(originator);
			xx = originator.xx;
			yy = originator.yy;
		}
	}

	/** A "Drone" circling a player or an "Enemy Laser" beam straight down from an enemy. */
	Bullet(String type, float x, float y, GameEntity originator) {
		this();
		this.type = type;
		xx = x;
		yy = y;
		asetaOriginaattori(originator);
		if (type == "Enemy Laser") {
			deadlyToPlayer = true;
			deadlyToEnemies = false;
			shields = 40;
			float alku = originator.yy + originator.yPlus;
			int pituus = (int) (ysize - alku);
			if (pituus < 0) {
				pituus = 0;
			}
			rep = new Atom[pituus];
			byte[] vari = new byte[] {127, 30, 30};
			for (int k = 0; k < pituus; k++) {
				rep[k] = new Atom(0, k - pituus / 2f, 1, vari);
			}
			xx = originator.xx;
			yy = alku + pituus / 2f;
			setCoordLimits(1, pituus / 2 + 1);
		}
	}

	private void asetaOriginaattori(GameEntity o) {
		originator = o;
		if (o.isPlayer) {
			world = ((Player) o).getWorld();
		} else {
			world = o.world;
		}
		xsize = o.xsize;
		ysize = o.ysize;
		xborder = o.xsize;
		yborder = o.ysize;
	}

	public GameEntity getOriginator() {
		return originator;
	}

	/** A new bullet like this one at its originator, with its own copy of the animation. */
	public Bullet copyMe() {
		Bullet palautus = new Bullet(type, deadlyToEnemies, deadlyToPlayer, shields, speed, animaatio.copyMe(), originator);
		palautus.xVector = xVector;
		palautus.xUnitVector = xUnitVector;
		palautus.yUnitVector = yUnitVector;
		palautus.increasesPowershots = increasesPowershots;
		palautus.setCoordLimits(xPlus, yPlus);
		return palautus;
	}

	/** Aims the bullet at the point: the unit vector from its position toward it. */
	public void setDestination(double x, double y) {
		float dx = (float) (x - xx);
		float dy = (float) (y - yy);
		length = (float) Math.sqrt(dx * dx + dy * dy);
		if (length > 0) {
			xUnitVector = dx / length;
			yUnitVector = dy / length;
		}
	}

	@Override
	public Atom[] getRep() {
		if (animaatio != null) {
			return animaatio.getCurrent();
		}
		return rep;
	}

	@Override
	public void Live() {
		if (!isAlive()) {
			return;
		}
		if (type == "Drone") {
			kulma += speed / 10;
			xx = originator.xx + (float) Math.cos(kulma) * 10;
			yy = originator.yy + (float) Math.sin(kulma) * 10;
			if (!originator.isAlive()) {
				kuole();
			}
			return;
		}
		if (type == "Enemy Laser") {
			elinaika--;
			if (elinaika <= 0) {
				kuole();
			}
			return;
		}
		if (animaatio != null) {
			animaatio.Live(true);
		}
		xx += xUnitVector * speed + xVector;
		yy += yUnitVector * speed;
		if (xx < 0 || xx > xsize || yy < 0 || yy > ysize) {
			kuole();
		}
	}

	/** GameEntity's damage, then a player's bookkeeping of the hit; a bullet with spent shields dies. */
	@Override
	public void youWereHit(GameEntity other, boolean firstHit) {
		super.youWereHit(other, firstHit);
		if (originator != null && originator.isPlayer && other.type == "Enemy") {
			Player p = (Player) originator;
			if (this instanceof Missile) {
				p.hitsWithMissiles++;
			} else {
				if (increasesPowershots) {
					p.addShot2Amount();
				}
				if (type.equals("2")) {
					p.hitsWithFirstWeapon++;
				}
				if (type.equals("3")) {
					p.hitsWithSecondWeapon++;
				}
				// a bullseye: the enemy's middle column
				if (type != "Drone" && xx - other.xx <= 1 && xx - other.xx >= -1) {
					originator.middleShot = true;
				}
			}
		}
		if (shields <= 0) {
			kuole();
		}
	}

	private void kuole() {
		setAlive(false);
		willBeDrawn = false;
	}
}
