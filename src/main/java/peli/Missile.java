package peli;

/**
 * 
 * This is the Missile Class
 * 
 */

public class Missile extends Bullet {

	/**
	 * This is the target for the missile.
	 */
	private GameEntity target;
	/**
	 * This is the owner player for the missile
	 */
	private Player owner;

	/**
	 * The WORLD.
	 */
	private Model world;
	/**
	 * The blips between MS exhaust bursts. Basically it shows itself for every
	 * xth frame
	 */
	private int tick;

	/**
	 * Empty constructor for empty Missile
	 */
	Missile() {

	}

	Missile(Player p, GameEntity t, Model w) {

		type = "Missile1";
		shields = 4000;
		// The second player's missiles get their own type.
		if (p.type.matches("Player2")) {
			type = "Missile2";
		}

		owner = p;
		originator = p;
		target = t;
		world = w;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = true;
		state = "Moving";
		speed = 0.18f;
		ySpeed = 0;
		xSpeed = 0;
		tick = 0;
		this.xborder = w.getXsize();
		this.yborder = w.getYsize();

		xVector = (target.xx - this.xx) / 2;
		yVector = (target.yy - this.yy) / 2;

		xx = p.xx;
		yy = p.yy;

		length = (float) Math.sqrt((xVector * xVector)
				+ (yVector * yVector));
		xUnitVector = xVector / length;
		yUnitVector = yVector / length;
		rep = new Atom[1];
		rep[0] = new Atom(0, 0, 4);
		rep[0].sparkle = true;

	}

	public GameEntity getTarget() {
		return target;
	}

	float xSpeed;
	float ySpeed;

	@Override
	public void Live() {

		if (state == "Destroyed") {
			this.setAlive(false);
		}
		// When the missile is gone, its target is cast to Enemy and released.
		if (!isAlive()) {
			if (!target.isAlive()) {
				((Enemy) target).beingTargeted(-1);
			} else if (target != originator) {
				((Enemy) target).releaseTarget();
			}
		} else {
			tick++;

			// An exhaust atom is left every second call.
			if (tick > 1) {
				world.addToResidue(new Atom(xx, yy, 7, 0, 0, 1000));
				tick = 0;
			}

			// pick a new target when the current one is lost, is the owner or is destroyed
			if (target == null || target == owner
					|| target.state == "Destroyed"
					|| (xUnitVector == 0 && yUnitVector == 0)) {
				target = world.pickTarget(owner);

			}

			// With nothing to target, the warhead goes back to the owner and the missile ends.
			if (target == null) {

				target = owner;
				owner.numberOfWarheads++;
				setAlive(false);
			}

			if (target != null) {
				xVector = (target.xx - this.xx);
				yVector = (target.yy - this.yy);
			}

			// Each axis accelerates toward the target by speed per call until it passes 2.7, so
			// the speed can overshoot that limit by up to one step.
			if (xVector > 0 && xSpeed < 2.7) {
				xSpeed += speed;
			}
			if (xVector < 0 && xSpeed > -2.7) {
				xSpeed -= speed;
			}

			if (yVector > 0 && ySpeed < 2.7) {
				ySpeed += speed;
			}
			if (yVector < 0 && ySpeed > -2.7) {
				ySpeed -= speed;
			}

			xx += xSpeed;
			yy += ySpeed;
		}
	}

}
