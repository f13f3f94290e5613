/*
 * Holds explosion parameters and drives the atoms of a shattered entity. Explode gives each atom a
 * temperature that falls with its distance from the origin, and an outward velocity proportional
 * to its position scaled by a random factor. disperseAtoms then moves the atoms and damps them
 * each frame, and getAlpha fades them over timeToLive measured from hitTime. copyMe gives each
 * entity its own instance of a shared template.
 */
package peli;

import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

public class Explosion {
float massDampening;
int temperature = 3000;//affects the color of the explosions
int massMultiplier ;
int randomFactorial =15;
float staticFactorial = 10;
int flameMultiplier = 3;
int intervalBetweenFlames = 30;
int timeToLive = 1000;
long hitTime = 0;
float hitCoordX = 0;
float hitCoordY = 0;
int type;
int sampleBufferPos;
public long explosionTime = 0;
/**
 * Cleared after the second explosion, so a multi-part entity triggers it only once.
 */
public boolean secondBoom = true;//so that only one of the parts of large entities explodes more than once
public boolean timeIsNow = true;
public boolean partOfASequence = false;//whether this is part of a sequence of explosions


public void setHitPoint(float x, float y){
	hitCoordX = x;
	hitCoordY = y;
}
public int getMassMultiplier() {
	return massMultiplier; 
}
public void setMassMultiplier(int massMultiplier) {
	this.massMultiplier = massMultiplier;
}
public ArrayList<Atom> Explode(ArrayList<Atom> atomQueue){
	ArrayList<Atom> returnQueue = null;

	
	return returnQueue;
	
}

/**
 * Overrides the field defaults: randomFactorial becomes 25 and staticFactorial becomes 20.1, while
 * temperature stays 3000.
 */
Explosion() {
	massDampening = 0.95f;
	massMultiplier =3;
	randomFactorial =25;
	staticFactorial = 20.1f;
	flameMultiplier = 3;
	intervalBetweenFlames = 30;
	timeToLive = 1000;
}

Explosion(float mdamp, int temp, int massM, int random,float stat, int flaM, int flIn, int ttl, int type){
	if(mdamp <0)mdamp=0;
	if(mdamp >100)mdamp=100;
	// mdamp is clamped to 0 to 100 and mapped linearly: 0 gives 1.0 (no slowing), 100 gives 0.9
	// and 50 gives 0.95.
	massDampening = 0.8f+(200-mdamp)/1000;
	temperature=temp;
	massMultiplier =massM;
	randomFactorial =random;
	staticFactorial = stat;
	flameMultiplier = flaM;
	intervalBetweenFlames = flIn;
	timeToLive = ttl;
	this.type = type;
}


/**
 * hitTime, the hit point and partOfASequence are not copied, so the copy starts with their
 * defaults.
 */
public Explosion copyMe(){
	Explosion copy = new Explosion();
	copy.massDampening = this.massDampening;
	copy.temperature = this.temperature;//affects the color of the explosions
	copy.massMultiplier = this.massMultiplier;
	copy.randomFactorial = this.randomFactorial;
	copy.staticFactorial = this.staticFactorial;
	copy.flameMultiplier = this.flameMultiplier;
	copy.intervalBetweenFlames = this.intervalBetweenFlames;
	copy.timeToLive = this.timeToLive;
	copy.type = this.type;
	copy.explosionTime = this.explosionTime; 
	copy.secondBoom = this.secondBoom;//so that only one of the parts of large entities explodes more than once
	copy.timeIsNow = this.timeIsNow;
	
	
	return copy;
}

public float getMassDampening(){
	return massDampening;
	
}

public void setMassDampening(float massDampening) {
	this.massDampening = massDampening;
}

public float getAlpha(){
	// A zero hitTime means fully opaque. Otherwise alpha falls linearly: 250 ticks into a 1000
	// lifetime gives 0.75, and it goes below zero after timeToLive.
	if(hitTime == 0) return 1.0f;
	return (timeToLive-(Sys.getTime()-hitTime))/(float)timeToLive;
}

public int getTemperature() {
	return temperature;
}

public void setTemperature(int temperature) {
	this.temperature = temperature;
}

public void Explode(Atom[] atomlist){
	Random rand = new Random();
	float explosionRadius = 0;
	for(Atom atom : atomlist){
		atom.temperature = (int) (temperature*(1/Math.sqrt((atom.x_coord*atom.x_coord+atom.y_coord*atom.y_coord))));//smaller the distance the higher the temperature...
		atom.setColorToTheTemperature();
		// With the defaults the factor is 0.201 up to just under 0.451, so an atom at (10,0) gets
		// an x speed between 2.01 and about 4.51. The temperature at distance 10 is 3000/10, which
		// is 300.
		explosionRadius = (staticFactorial+rand.nextFloat()*randomFactorial)/100;
		atom.setXVector(atom.x_coord*explosionRadius);
		atom.setYVector(atom.y_coord*explosionRadius);
		
	}
	explosionTime = Sys.getTime();
	
	
}

public void disperseAtoms(Atom[] atomlist) {
	for(Atom kohta: atomlist){
		kohta.x_coord += kohta.getXVector();
		kohta.y_coord += kohta.getYVector();
		
		kohta.setXVector(kohta.getXVector()*this.getMassDampening());
		kohta.setYVector(kohta.getYVector()*this.getMassDampening());
	}
	
}


}
