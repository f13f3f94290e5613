/*
 * Runs one enemy ship as a per-frame state machine: Live() measures delta since lastTime, and when
 * the current order is done it asks its Brain for the next Idea, turning that order's type into a
 * state string, a timer and a destination. moveIt() moves toward that destination, wraps the ship
 * around the borders and raises done again on arrival. Ships can be chained to a parent: children
 * carry a fixed offset from it, add their points to it, die when it is destroyed, and report their
 * deaths so the top ancestor becomes vulnerable once every child is gone. On death the ship
 * explodes and its atoms drift apart until the explosion's time runs out.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Enemy extends GameEntity{
	
	
/**
 * The point the current move heads for. Relative orders add to it rather than to the current
 * position.
 */
private float destinationX;
private float destinationY;
int type;
int shot_freq;
Random rand;
private Enemy parent = null;
public boolean isBoss = false;
public boolean enterStage = false;
public boolean done = false;
public boolean followParentOrders = false;

public boolean stickToParent = false;
public String classOfShip = "standard";
/**
 * Starts unset; setParent treats -1 as "no children yet" and jumps straight to 1.
 */
public int numberOfChildren;
/**
 * Offset from the parent's position, fixed when setParent is called.
 */
float xAddParent;
float yAddParent;
private Brain brain;
Idea currentOrder;
protected int points;
boolean noDefaultWave;
boolean isLocked;
public int parentIndex;

int projectile;
int weaponType = 0;
private ArrayList<Idea> previousOrders;
private int extraIndex = 0;
/**
 * The parent's position plus the offset. Live subtracts it at the start of a frame and adds it
 * back at the end, so a stuck child runs its logic in coordinates relative to the parent.
 */
private float xExtraAdd = 0;
private float yExtraAdd = 0;
Animation currentAnimation;
	Enemy(){
		
		animations = new ArrayList<Animation>();		
	}
	/**
	 * Points follow shields by integer division, so 2500 shields give 2 points and anything below
	 * 1000 gives 0.
	 */
	public void setShields(int i){
		shields = i;
		points = shields/1000;
	}
	
	Enemy (float x, float y, int timer, Model w, int type, boolean b, boolean c){
		noDefaultWave = b;
		isLocked = false;
		deadlyToPlayer = true;
		deadlyToEnemies = false;
		willBeDrawn = false;
		checkCollisions = false;
		isBullet = false;
		rand = new Random();
		isLocked = c;
		world = w;
		xborder = w.getXsize();
		yborder = w.getYsize();
		xsize = xborder;
		ysize = yborder;
		this.state = "Dormant";
		currentOrder = new Idea("",null);
		
		this.timer = timer;
		this.type = type;
		super.type = "Enemy";
		previousOrders = new ArrayList<Idea>();
		boom = new Explosion();
		shot_freq = 9900;
		speed = 0.5f;
		shields = 1000;
		points = shields/1000;
		explosionDelay = 0;
		xx = x;
		yy = y;
		delta = 0;
		lastTime = Sys.getTime();
		hasEnteredPlayfield = false;
		
	}
	
	public int getTypeInt(){
		return type;
	}
	
	public void addAnimation(Animation anim){
		if(animations.size()==0)currentAnimation=anim;
		animations.add(anim);
	}
	/**
	 * Example: child at (110,50) and parent at (100,40) gives an offset of (10,10) and an extra
	 * add of (110,50), which is the child's current position. The destination is reset to that
	 * position so the first relative move starts from it.
	 */
	public void setParent(Enemy par, boolean increaseNumbers){
		parent = par;
		this.xAddParent = xx-parent.xx;
		this.yAddParent = yy-parent.yy;
		this.xExtraAdd = parent.xx+xAddParent;
		this.yExtraAdd = parent.yy+yAddParent;
		destinationX = xx;
		destinationY = yy;
		if(increaseNumbers){
			if(par.numberOfChildren == -1){
				par.numberOfChildren = 1;
			} else {
				par.numberOfChildren++;
			}
		}
		// The parent's score includes every child attached to it, whether or not the child is
		// counted.
		par.points += points;
	}
	
	
	/**
	 * The fraction is dropped when it is added to the int counter, so 99 plus 2.5 gives 101.
	 * Growth stops once the counter reaches 100. Passing 0 forces the counter to 101, above that
	 * limit.
	 */
	public void beingTargeted(float amount){
		if(targeted<100) targeted +=amount;
		if(amount == 0) targeted = 101;
	}
	public void releaseTarget(){
		targeted = 0;
	}
	public int getTargeted(){
		return targeted;
	}

	public void setType(int i){
		type = i;
	}
	public boolean anyAnimation(){
		if(animations.size() == 0)return false;
		return animations.get(0).areThereAnyAnimation();
		
	}
	public void setBrain(Brain ai){
		brain = ai;
	}
	public Brain getBrain(){
		return brain;
	}
	
	
	/**
	 * The timer is compared with delta, which is the time since lastTime. That clock is reset
	 * whenever a new order starts, so timed states such as Waiting or Shooting end once delta
	 * passes the timer.
	 */
	public void Live(){
			
		delta = Sys.getTime()-lastTime;
		
		
		
		if(state == "almost destroyed"){
			if(delta>timer){
				Explode();
				willBeDrawn = true;
				state = "Destroyed";
			}
			
		} else {

			// Once a moving ship drops below the top edge it is drawn. Bosses stay out of
			// collision checks here.
			if(willBeDrawn == false && checkCollisions == false && yy+yPlus >0 && state == "Moving") {
				willBeDrawn = true;
				if(!isBoss)checkCollisions = true;
			}
			
			
			//death
			if(state == "Destroyed"){
				
				if(boom.timeIsNow && boom.secondBoom){
					Explode();
					boom.secondBoom = false;
					
				}
				if(delta>timer){
					willBeDrawn = true;
					coolDown();
					disperseAtoms();
				} else {
					alive = false;
				}
				return;
			}
			
			// Zero shields halts the ship, stops collisions and restarts the clock for the
			// explosion sequence. It also tells the parent to lower its child count.
			if(shields <=0){//becoming dead
				xVector = 0;
				yVector = 0;
				checkCollisions = false;
				lastTime = Sys.getTime();
				state = "About to be destroyed";
				Explode();
				if(parent != null)parent.decreaseNumberOfChildren();
				return;

			} else {
				
				// The child is taken back out of absolute coordinates using last frame's parent
				// position, and the offset is then recomputed from the parent's new position.
				if(this.stickToParent == true ){
					if(hasEnteredPlayfield==false && parent.hasEnteredPlayfield) {
						hasEnteredPlayfield = true;
						willBeDrawn = true;
						checkCollisions = true;
						done = true;
					}
					if(hasEnteredPlayfield) {
						xx-=xExtraAdd;
						yy-=yExtraAdd;
					}
					xExtraAdd =parent.xx + xAddParent;
					yExtraAdd =parent.yy + yAddParent;

				}
	
				
				if(hasEnteredPlayfield == false && yy-yPlus > 0 && this.stickToParent == false) hasEnteredPlayfield = true;
				if(hasEnteredPlayfield)timeInPlay++;

				// The timer is cleared, so orders that set no timer of their own leave it at 0.
				if(done){
					done = false;
					timer = 0;
					
					// A ship still more than 20 above the top is given a fixed order to move 10
					// further down from its destination, until it gets close enough to ask the
					// brain.
					if((yy < -20) && (currentOrder.type != "Move to first place")){
												
						currentOrder = new Idea("First move", new float[]{0,10});
					} else currentOrder = brain.getNewOrder(0);
					
					// This order uses absolute coordinates. A ship already below the top keeps
					// done set and retries next frame rather than being sent back to the entry
					// point.
					if(currentOrder.type == "Move to first place"){
						if(yy>0){
							done = true;//we're too far down, we don't want the units to fall down inside the playfield
							return;
						}
						state = "Moving";
						destinationX = ((float[])currentOrder.value)[0];
						destinationY = ((float[])currentOrder.value)[1];
						refreshVectors();
					}
					
					if(currentOrder.type == "Shoot laser"){
						
						state = "Shooting";
						timer = 2000;//shooting takes two seconds
					}
					if(currentOrder.type == "Shoot missile"){
						
						state = "Shooting";
						timer = 2000;//shooting takes two seconds
						world.addEnemyBullet(63352, this);
					}
					
					
					// Relative move: the offset is added to the previous destination, not to
					// xx/yy. For example, destination (200,100) with order {0,10} gives (200,110).
					if(currentOrder.type == "First move" || currentOrder.type == "Move"){
	
						state = "Moving";
						destinationX = destinationX+ ((float[])currentOrder.value)[0];
						destinationY = destinationY+ ((float[])currentOrder.value)[1];
						refreshVectors();
					}
					if(currentOrder.type == "Stop"){
						state = "Stopped";
						destinationX = 0;
						destinationY = 0;
					}
					if(currentOrder.type == "Wait"){
						// Wait and Fade orders carry an Integer duration, while move orders carry
						// a float[] pair.
						timer = (Integer)currentOrder.value;
						state = "Waiting";
						destinationX = 0;
						destinationY = 0;
						
					}
					if(currentOrder.type == "None"){
						state = "Nothing";
						
					}
					
					if(currentOrder.type == "Escape"){
						willBeDrawn = false;
						this.setAlive(false);
						this.world.levelNotClear = true;
						
					}
					// The target is player 1's position at the moment the order is taken, cut to
					// whole units. It is not updated while following.
					if(currentOrder.type == "Follow player"){
						destinationX = (int)world.getPlayer(1).xx;
						destinationY = (int)world.getPlayer(1).yy;
						refreshVectors();
						state = "Following";
						timer = 5000;//following takes some time
						
					}
					if(currentOrder.type == "Fade out" || currentOrder.type == "Fade in"){
						checkCollisions = false;
						timer = (Integer)currentOrder.value;
						// The current direction is frozen so the base-class movement during a fade
						// keeps a straight heading.
						xUnitVector = xVector/length;//have these directions be constant
						yUnitVector = yVector/length;
						if(currentOrder.type == "Fade out"){
							state = "Fading out";
							checkCollisions = false;
						}
						if(currentOrder.type == "Fade in") {
							state = "Fading in";
							
							checkCollisions = true;
						}
					}
					
					
					
					
					
					// Restarting the clock makes delta measure the new order from zero.
					lastTime = Sys.getTime();
					delta = 0;
					
				}
				// Each frame the child copies events from its parent: a destroyed parent zeroes
				// the child's shields so it dies next frame, explosion timing is shared, and a
				// child on a "None" order advances whenever its parent does.
				if(parent != null) {
					if(parent.state.equals("Destroyed") && shields > 0){
						shields = 0;
					}
					if(parent.boom.timeIsNow)boom.timeIsNow = true;
					if(parent.done && currentOrder.type == "None")done = true;
				}
				// When a shot ends, the destination is set to the current position so the next
				// relative Move starts from where the ship stopped.
				if((state =="Fading in" || state=="Waiting" || state == "Fading out" || state == "Dormant" || state =="Following"|| state=="Shooting") && delta > timer){
					done = true;
					if(state == "Shooting"){
						destinationX = xx;
						destinationY = yy;
					}
				}
				
				// A hit flag lasts 50 ticks. While it is set, a Moving ship does not advance.
				if(isHit && delta>50){
					isHit = false;
				}
	
				if(state == "Breaking up") {
					breakUp();
					return;
					
				} else {
					

					
					if(state=="Shooting"){
						moveIt();
						// Bullets are spawned from the ship's absolute position, so a stuck child
						// is shifted out by the parent offset for the call and then shifted back.
						if(this.currentOrder.type=="Shoot laser" && yy <= ysize && yy>= 0){
							if(stickToParent){
								xx+=xExtraAdd;
								yy+=yExtraAdd;
							}
							world.addEnemyBullet(12, this);
							if(stickToParent){
								xx-=xExtraAdd;
								yy-=yExtraAdd;
							}
						}
						if(this.weaponType==1 && yy<ysize){
							world.addEnemyBullet(63452, this);
							
						}
					} 
					if(state== "Fading in" || state== "Fading out") super.moveIt();
					if(state != "Dormant"){
						if(stickToParent){
							xx+=xExtraAdd;
							yy+=yExtraAdd;
						}
						
						// With shot_freq 9900 only draws 9901 to 9999 fire, which is 99 in 10000
						// per frame. At 9000 the rate rises to 999 in 10000.
						if(rand.nextInt(10000)>shot_freq && hasEnteredPlayfield){
							world.addEnemyBullet(weaponType, this);
						}
						if(stickToParent){
							xx-=xExtraAdd;
							yy-=yExtraAdd;
						}
					}
					if(state =="Moving" && !isHit){
						this.moveIt();
						// The clock is reset on every moving frame, so delta stays near one
						// frame's length while Moving.
						lastTime = Sys.getTime();
					}
					
					
				}
				 
			}
	
			// Before the parent has entered, the child is placed directly at the parent's position
			// plus the offset.
			if(stickToParent){
				if(parent.hasEnteredPlayfield){
					xx+=xExtraAdd;
					yy+=yExtraAdd;
				} else {
					xx = parent.xx+xAddParent;
					yy = parent.yy+yAddParent;
				}
			}
		}	
	}
	/**
	 * When the count reaches zero, a ship with no parent drops its invulnerability, takes
	 * collisions and fires more often. A ship with a parent passes the decrement up, so the chain
	 * reaches the top ancestor.
	 */
	private void decreaseNumberOfChildren(){
			numberOfChildren--;
			if(numberOfChildren==0){
				if(parent == null){
					shot_freq = 9000;
					this.indestructable = false;
					checkCollisions = true;
				} else {
					parent.decreaseNumberOfChildren();
					System.out.println(parent.numberOfChildren);
				}
			}
			
		
	}
	/**
	 * The index is shifted by extraIndex. Anything outside the stored list gives null.
	 */
	private Idea getOrder(int i){
		Idea idea;
		if(i-extraIndex>=previousOrders.size() || i -extraIndex<0){
		idea = null;
		}
			else idea = previousOrders.get(i-extraIndex);
			return idea;
		}
	
	

	public int getIntType(){
		return type;
	}
	public String getOrderType(){
		return currentOrder.type;
		
	}
	private void breakUp(){
		
	}
	private void disperseAtoms(){ 
		
		// Until the explosion's lifetime passes, each atom moves by its vector, which is then
		// scaled by the dampening. For example, a vector of 10 at 0.95 becomes 9.5. After that the
		// ship is marked not alive.
		if(delta<boom.timeToLive){
		for(Atom kohta: getRep()){
			kohta.x_coord += kohta.getXVector();
			kohta.y_coord += kohta.getYVector();
			
			
			
			if(!boom.timeIsNow){
				kohta.setXVector(kohta.getXVector()*boom.getMassDampening());
				kohta.setYVector(kohta.getYVector()*boom.getMassDampening());
			} else {
				kohta.setXVector(kohta.getXVector()*boom.getMassDampening());
				kohta.setYVector(kohta.getYVector()*boom.getMassDampening());
			}
		}
		} else {
			setAlive(false);
			//animation has completed
		}
		
		
	}
	/**
	 * The vector spans the whole remaining distance, and the unit vectors give the heading.
	 */
	public void refreshVectors(){
		this.xVector = destinationX-xx;//moving there in one time-unit
		this.yVector = destinationY-yy;
		this.length = (float)Math.sqrt((xVector*xVector+yVector*yVector));
		this.xUnitVector = xVector/length;//have these directions be constant
		this.yUnitVector = yVector/length;
		
	}
	public void moveIt(){
		
			super.moveIt();
			
			// Big ships wrap with an extra margin. The destination shifts by the same amount so
			// the remaining path is unchanged. Example: border 800, xx 801 moving right gives xx 1
			// and a destination 800 smaller. Going past the bottom clears world.firstPassOnly and
			// moves the ship back above the top.
			if(isBig){
				if(xx+xPlus>=xborder && xVector>0){
					xx-=xborder+xPlus;//kick us to the other side of the detection zone
					destinationX -=xborder +xPlus;
				}
				if(xx+xPlus<=0 && xVector<0){
					xx+=xborder+xPlus;
					destinationX +=xborder +xPlus;
				}
				if(yy>yborder+yPlus){
					world.firstPassOnly = false;
					yy-=yborder+2*yPlus;
					destinationY -=yborder +2*yPlus;
				}
				
			} else if(!stickToParent){
				if(xx>=xborder && xVector>0){
					xx-=xborder;//kick us to the other side of the detection zone
					destinationX -=xborder;
				}
				if(xx<=0 && xVector<0){
					xx+=xborder;
					destinationX +=xborder;
				}
				if(yy>yborder+yPlus){
					world.firstPassOnly = false;
					yy-=yborder+yPlus;
					destinationY -=yborder +yPlus;
				}
			}
			
			
			// Arrival means being within 1 unit on both axes. This ends the Moving order.
			if(this.state == "Moving" && destinationX - xx <=1 && destinationX - xx >=-1 && destinationY-yy <=1 && destinationY - yy >=-1){
				done = true;
			}
		
	}
	public boolean typeMatches(int typeFromAttacker){
		if(typeFromAttacker == type )return true;
		else return false;
		
	}
	/**
	 * Selects the animation whose state matches the ship's state, falling back to the first one,
	 * and advances it one step. Once destroyed, the last frame is returned without advancing. A
	 * ship without animations uses its static rep.
	 */
	public Atom[] getRep(){
		if(animations.size()>0){
			if(state!= "Destroyed"){
				if(animations.size()>1 && state != currentAnimation.state){
					currentAnimation = animations.get(0);
					
					for(Animation anim : animations){
						if(anim.state==state) {
								currentAnimation = anim;
						}
					}
					
				}
				currentAnimation.Live(true);
			}
			
			return currentAnimation.getCurrent();
		} else {
			return rep;
		}
		
	}
	public int getPoints() {
		return points;
	}
	public void setDestinationToMiddle() {
		destinationX = xx;
		destinationY = yy;
		
	}
	public void setPoints(int i) {
		points = i;
		
	}

}
