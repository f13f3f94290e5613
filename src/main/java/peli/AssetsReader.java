/*
 * Turns image files and a sectioned text definition file into game data stored on a Model. PNG
 * textures are scanned pixel by pixel into lists of colored Atom points, either as single sprites
 * (acquirePNGAssets) or as animations whose frames are stacked vertically (aqcuireAnimation with
 * readFromTexture). readAssets fixes the load order: letters, labels, interface elements, the
 * drone sprite, the definition file, then boss fragments. acquireAssets feeds each line of the
 * definition file to processAssets, a state machine driven by "## ..." headers and blank lines,
 * and builds blueprints when it sees an end flag. Loaders report results through the shared fields
 * animaatio and the size bounds, so callers must read them right after each load, before the next
 * load overwrites them.
 */
package peli;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.Log;
import org.newdawn.slick.util.ResourceLoader;

public class AssetsReader{
    private boolean noDefaultWave=false;
    private Brain b;
    private String creature;
    /**
     * Per-section scratch state: processAssets resets the relevant group to defaults at each
     * section header and overwrites it from the section's lines, and the values are copied into a
     * blueprint when the section ends.
     */
    private int rivi,numberOfDifferentEnemies=0,waveInitialAmount,waveSkipLevelsDivisable,waveType,
    waveMinLevel,waveMaxLevel,bulletFrames,bulletShield;
    private Animation bulletRep,animaatio;
    private float bulletSpeed,bulletXVector,waveIncreaseAmount;
    /**
     * Current entity's static sprite, held as one inner list of atoms, so that enemy.get(0) works
     * even when a section has no sprite line.
     */
    ArrayList<ArrayList<Atom>> enemy;
    private ArrayList<Integer> waveXDiff,waveYDiff,waveEnemies,waveParents;
    private ArrayList<Animation> animations;
    private float explosionStcFactorial;
    private int explosionflameMultiplier;
    private int explosionTemp,explosionMassMult,explosionintBetweenFlames,explosionTimeToLive,
    explosionRndFactorial,explosionNumber,entityParent,entityShields,entityWeaponType;
    /**
     * Begin flags mark which section is open; the entity, wave, brain and bullet end flags are
     * raised by processAssets on the closing line and cleared by acquireAssets once it has built
     * the blueprint.
     */
    private boolean entityBegin,entityEnd,waveBegin,waveEnd,brainEnd,brainBegin,bulletBegin,bulletEnd,
    bulletDeadlyToEnemies,bulletDeadlyToPlayer,explosionBegin,explosionEnd,enemyLock,entitySticksToParent=false;
    /**
     * Bounds written by the image loaders and read by callers right after a load, to set
     * coordinate limits and player offsets; each load overwrites them.
     */
    private float suurinX,suurinY,pieninY,pieninX,explosionMD,zoomlevel,entitySpeed;
    private Explosion e;
    private String assetDirectory,bulletType,entityClass,animationName;
    private int animationFPS,animationType,animationFrames;
    private int entityExplosion;
    private HashMap<String,ArrayList<Animation>> allAnimations;
    
    AssetsReader(){
       waveEnemies=new ArrayList<>();
       allAnimations=new HashMap<String,ArrayList<Animation>>();
       waveParents=new ArrayList<>();
       waveXDiff=new ArrayList<>();
       waveYDiff=new ArrayList<>();
       enemy=new ArrayList<>();
       animations=new ArrayList<>();
       // Start with one empty inner list so enemy.get(0) is valid for an entity section that has
       // no static sprite.
       enemy.add(new ArrayList<Atom>());
    }

    public void readAssets(Model w,String directory){
        assetDirectory=directory;
        this.zoomlevel=w.getZoomLevel();
        readLetters(w);
        readLabels(w);
        readTDElements(w);
        // Loaded from the file system rather than the classpath; arrayListToArray returns a single
        // row, which [0] takes as the drone's atoms.
        w.droneRep=this.arrayListToArray(acquirePNGAssets(assetDirectory+"/drone.png",1,false))[0];
        acquireAssets("assets",w);

        System.out.println("Number of different type of enemies: "+numberOfDifferentEnemies);
        // Runs after the definition file, so the boss fragments are appended after every enemy
        // blueprint that the file produced.
        acquireBossFragments(w);
    }
    
    /**
     * Adds one stationary boss blueprint per fragment image; laskuri gives them consecutive
     * indexes 0 to 3 in the order of the array.
     */
    private void acquireBossFragments(Model w) {
    	 int laskuri=0;
         String[] fragments={"plate1.png","plate2.png","powerpoint1.png","160.png"};
         for(String file:fragments){
         	Enemy e=new Enemy(0,0,0,w,laskuri,false,false);
         	e.isBoss=true;
             aqcuireAnimation(assetDirectory+file,1,file,1,1,false);
             // suurinX and suurinY were just set by aqcuireAnimation, so the limits are half of
             // this fragment's last-frame extent.
             e.setCoordLimits((int)suurinX/2, (int)suurinY/2);
             // A copy is stored because animaatio is replaced on the next loop pass.
             e.addAnimation(animaatio.copyMe());
             e.speed=0;//plates don't move
             laskuri++;
             w.enemyBluePrints.add(e);
         }
		
	}

	/** Read button representations*/
    public void readButtons(View v){
        String[] labelNames={"start1","start2","bigger","smaller","achievements","1ploptions","2ploptions",
        "help","hiscores","campaign","campaignoptions","attack","production","defences",
        "backtomainmenu","title","title2","achieved","notAchieved"};
        for(String s:labelNames){
           // Buttons come from the classpath, and the map key keeps the .png suffix, so callers
           // look up keys such as "start1.png".
           v.buttonReps.put(s+".png",arrayListToArray(acquirePNGAssets(s+".png",1,true))[0]);
       }  	    	        
    }

    private void readTDElements(Model w) {
		// Each call replaces animaatio, so it must be stored before the next load. Most elements
		// get fps 1 and type 2; targetting gets fps 10 and type 1.
		aqcuireAnimation("TDelements/stats.png",1,"stats.png",1,2,true);
		w.animations.put("stats.png", animaatio);
		aqcuireAnimation("TDelements/secondweapon.png",3,"secondweapon.png",1,2,true);
		w.animations.put("secondweapon.png", animaatio);
		aqcuireAnimation("TDelements/missiles.png",3,"missiles.png",1,2,true);
		w.animations.put("missiles.png", animaatio);
		aqcuireAnimation("TDelements/shields.png",3,"shields.png",1,2,true);
		w.animations.put("shields.png", animaatio);
		aqcuireAnimation("TDelements/leftthrusters2.png",3,"leftthrusters.png",1,2,true);
		w.animations.put("leftthrusters.png", animaatio);
		aqcuireAnimation("TDelements/rightthrusters2.png",3,"rightthrusters.png",1,2,true);
		w.animations.put("rightthrusters.png", animaatio);
		aqcuireAnimation("TDelements/backthrusters2.png",3,"backthrusters.png",1,2,true);
		w.animations.put("backthrusters.png", animaatio);
		aqcuireAnimation("TDelements/frontthrusters2.png",3,"frontthrusters.png",1,2,true);
		w.animations.put("frontthrusters.png", animaatio);
		aqcuireAnimation("TDelements/firstweapon2.png",3,"firstweapon.png",1,2,true);
		w.animations.put("firstweapon.png", animaatio);
		aqcuireAnimation("TDelements/chargings.png",3,"chargings.png",1,2,true);
		w.animations.put("chargings.png", animaatio);
		aqcuireAnimation("TDelements/shieldgauge3.png",14,"shieldgauge3.png",1,2,true);
		w.animations.put("shieldgauge3.png", animaatio); 
		aqcuireAnimation("TDelements/targetting.png",6,"targetting.png",10,1,true);
		w.animations.put("targetting.png", animaatio);
		aqcuireAnimation("TDelements/engineoutput.png",1,"engineoutput.png",1,2,true);
		w.animations.put("engineoutput.png", animaatio);
		aqcuireAnimation("TDelements/quickkill.png",1,"quickkill.png",1,2,true);
		w.animations.put("quickkill.png", animaatio); 
		// Loaded from the classpath root rather than the TDelements folder.
		aqcuireAnimation("radar.png",1,"radar.png",1,2,true);
		w.animations.put("radar.png", animaatio); 
		aqcuireAnimation("TDelements/jumpcomplete.png",1,"jumpcomplete.png",1,2,true);
		w.animations.put("jumpcomplete.png", animaatio); 
		aqcuireAnimation("TDelements/destinationreached.png",1,"destinationreached.png",1,2,true);
		w.animations.put("destinationreached.png", animaatio); 
		aqcuireAnimation("TDelements/enemyinfo.png",2,"enemyinfo.png",1,2,true);
		// Instead of going into the animation map, this one becomes a label on the play screen at
		// position 0,0.
		w.play.labels.add(new Label(0,0,animaatio,"enemyinfo.png",0,0,false)); 
	}
    
    /** read labels in ingame menu*/
    private void readLabels(Model w){
        String[] labelNames={"planet"};
        for(String s:labelNames){
            // Unlike buttons, the whole one-row array is stored, not just its first row.
            w.labelReps.put(s+".png",arrayListToArray(acquirePNGAssets(s+".png",1,true)));
        }
    }
    
    /** read letters in ingame menu*/
    private void readLetters(Model w) {
        String[]labelNames={"a","b","c","d","e","f","g","h","i","j",
        "k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z",
        "1","2","3","4","5","6","7","8","9","0","_",",","!",".","colon","asterisk","questionmark","=","^"};
        
 
        // Each symbol is loaded from the classpath as its own image and stored under its name plus
        // ".png", for example "a.png" or "colon.png".
        for(String s:labelNames){
            w.labelReps.put(s+".png",arrayListToArray(acquirePNGAssets(s+".png",1,true)));
        }
    }
    
    /** Converts 2dim arraylist to two-dim array*/
    public Atom[][] arrayListToArray(ArrayList<ArrayList<Atom>> ar){
        Atom[][] palautus=new Atom[1][ar.get(0).size()];
        for(int j=0;j<ar.size();j++){
            int laskuri=0;
            for(Atom a:ar.get(j)){
                palautus[j][laskuri]=new Atom(a.x_coord,a.y_coord,a.material,a.color);
                laskuri++;
            }
        }
        return palautus;
    }

    public Object readAsset(String type) {
        return null;
    }
    
    public void acquireAssets(String file,Model w) {
        Scanner scanner;
        try {
            // Only a missing file is caught; it is printed and nothing is loaded.
            scanner = new Scanner(new FileReader(assetDirectory+file));
            rivi=0;
            String line;
            while(scanner.hasNextLine()){
                line=scanner.nextLine();
                // Lines outside an "Assets begin" / "Assets end" pair are ignored, and the file
                // may hold several such blocks.
                if(line.equals("Assets begin")){
                    // Reaching the end of the file before "Assets end" makes nextLine throw
                    // NoSuchElementException.
                    line=scanner.nextLine();
                    while(!line.equals("Assets end")){
                        processAssets(line,w);
                        line=scanner.nextLine();
                        // Checked after every line: processAssets raises the end flags and this
                        // loop turns them into blueprints. The != comparison is by reference;
                        // processAssets assigns the literal "Player1" for the player, so the
                        // player never takes this branch, and player objects are built in
                        // processAssets instead.
                        if(creature!="Player1"&&entityEnd){
                            Atom[] a;
                            a=new Atom[enemy.get(0).size()];
                            for(int p=0;p<enemy.get(0).size();p++){
                                a[p]=enemy.get(0).get(p);
                            }
                            // creature holds the text after "## Enemy ", so "## Enemy 5" gives 5.
                            // parseInt does not trim, so the header must end right after the
                            // number.
                            Enemy e=new Enemy(0,0,0,w,Integer.parseInt(creature),noDefaultWave,enemyLock);
                            
                          e.setRep(a);  
                            // Limits come from whichever image of the section was loaded last.
                            e.setCoordLimits((int)suurinX/2,(int)suurinY/2);
                            for(Animation aa:animations){
                                e.addAnimation(aa.copyMe());
                            }
                            // 0 is the default set at each header and means no parent is assigned.
                            if(entityParent!=0){
                                e.parentIndex=entityParent;
                            }
                            e.speed=entitySpeed;
                            e.shields=entityShields;
                            e.weaponType=entityWeaponType;
                            e.classOfShip=entityClass;
                            if(entitySticksToParent){
                            	e.stickToParent=true;
                            }
                            w.enemyBluePrints.add(e);
                            entityEnd=false;
                            // Reset to one empty inner list so the next entity does not reuse this
                            // sprite.
                            enemy.clear();
                            enemy.add(new ArrayList<Atom>());
                        }
                        if(waveEnd){
                            waveEnemies.trimToSize();
                            // waveEnemies holds n enemy numbers and the difference lists hold n-1
                            // offsets, one between each pair of consecutive enemies. A wave
                            // therefore needs at least one enemies line; with none, the n-1 arrays
                            // get size -1 and throw.
                            int[] e=new int[waveEnemies.size()];
                            int[] xDif=new int[waveEnemies.size()-1];
                            int[] yDif=new int[waveEnemies.size()-1];
                            // waveParents gets one entry per enemies line, so par is as long as e.
                            int[] par=new int[waveParents.size()];
                            for(int p=0;p<waveEnemies.size();p++){
                                e[p]=waveEnemies.get(p);
                            }
                            for(int p=0;p<waveEnemies.size()-1;p++){
                                xDif[p]=waveXDiff.get(p);
                            }
                            for(int p=0;p<waveEnemies.size()-1;p++){
                                yDif[p]=waveYDiff.get(p);
                            }
                            for(int p=0;p<waveParents.size();p++){
                                par[p]=waveParents.get(p);
                            }
                            w.waves.add(new Wave(e, xDif,yDif,par,waveMinLevel,
                            waveMaxLevel,waveInitialAmount,waveIncreaseAmount,waveSkipLevelsDivisable,w,waveType));
                            waveEnd=false;
                        }
                        if(brainEnd){
                            // The Brain was built line by line in processAssets; b is replaced at
                            // the next brain header, so the stored object is not touched again
                            // here.
                            w.brainBluePrints.add(b);
                            brainEnd=false;
                        }
                        if(bulletEnd){
                            // Inside this block the local b shadows the Brain field; bulletRep is
                            // the animation loaded from the section's last png line.
                            Bullet b=new Bullet(bulletType,bulletDeadlyToEnemies,bulletDeadlyToPlayer,bulletShield,
                            bulletSpeed,bulletRep,null);
                            b.xVector=bulletXVector;
                            // Bullets of type "2" are the only ones that raise power shots.
                            if(bulletType.equals("2"))b.increasesPowershots=true;
                            b.setCoordLimits((int)suurinX/2, (int)suurinY/2);
                            w.bulletBluePrints.add(b);
                            bulletEnd=false;
                        }
                    }
                    rivi=0;
                }
            }
            scanner.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }

    }

    public float getFloat(String s) {
        return 0;
    }

    public int getInt(String s) {
        // Reads the integer after the first '=', so "fps = 5" gives 5; a line without '=' throws
        // ArrayIndexOutOfBoundsException.
        String[] apu=s.split("=");
        return Integer.parseInt(apu[1].trim());
    }

    /**
     * Handles one line of a definition block. Header lines start a section and reset its defaults,
     * a blank line closes the open bullet, entity, wave or explosion section, "Brain end" closes a
     * brain, and any other line is matched against the keys of each open section. Values are taken
     * either after '=' or at a fixed substring offset, so keyed lines must follow the "key =
     * value" spacing, as in "speed = 0.9".
     */
    public void processAssets(String s,Model w) {
        if(s.matches("^## Enemy.*")||s.matches("^## Player1.*")){
            entityBegin=true;
            enemyLock=false;
            noDefaultWave=false;
            entityExplosion=0;
            entitySpeed=(float) 0.7;
            entityParent=0;
            entityShields=1000;
            entityWeaponType=1;
            entityClass="standard";
            animationType=1;
            animationName="default";
            animationFPS=5;
            animationFrames=1;
            entitySticksToParent=false;
            animations=new ArrayList<>();
            // Enemy headers return here; the player header falls through to the remaining checks.
            if(!s.substring(3).matches("Player1")){
                // substring(9) skips "## Enemy ", leaving the enemy number as text.
                creature=s.substring(9);
                rivi=0;
                return;
            }else creature="Player1";
        }
        
        if(s.matches("^## Explosion.*")){
            explosionMD=(float)0.85;
            explosionflameMultiplier=1; 
            explosionTemp=2000;
            explosionMassMult=3;
            explosionStcFactorial=(float)0.4;
            explosionRndFactorial=14;
            explosionintBetweenFlames=50;
            explosionTimeToLive=3000;
            explosionBegin=true;
            // "## Explosion " is 13 characters long, so "## Explosion 2" gives number 2, which
            // keys the blueprint in explosionBluePrints.
            explosionNumber=Integer.parseInt(s.substring(13).trim());
            return;
        }
        
        if(s.matches("^## Wave.*")){
            waveXDiff.clear();
            waveYDiff.clear();
            waveEnemies.clear();
            waveBegin=true;
            // The text after "## Wave " is the wave type and is parsed without trimming.
            waveType=Integer.parseInt(s.substring(8));
            waveParents.clear();
            return;
        }
        
        if(s.matches("^## Brain.*")){
            b=new Brain();
            brainBegin=true;
            return;
        }
        
         if(s.matches("^## Bullet.*")){
            bulletDeadlyToEnemies=false;
            bulletDeadlyToPlayer=false;
            bulletSpeed=(float)0.5;
            bulletShield=1000;
            bulletBegin=true;
            bulletEnd=false;
            bulletXVector=0;
            bulletFrames=1;
            // The text after "## Bullet ", as in "## Bullet 2", is kept as the type string.
            bulletType=s.substring(10).trim();
            return;
        }
         
         // Closing checks come before the key checks so that a blank line only ends the open
         // section.
         if(bulletBegin&&s.matches("")){
             bulletEnd=true;
             bulletBegin=false;
             return;
         }
         
         // Brains end on an explicit line rather than a blank one, so blank lines inside a brain
         // are passed to getOrder and ignored.
         if(s.matches("Brain end")){
             brainEnd=true;
             brainBegin=false;
             return;
         }
         
         if(entityBegin&&(s.matches(""))){
             entityEnd=true;entityBegin=false;
             // Records which explosion each enemy number uses, defaulting to 0 when the section
             // had no explosion type line.
             if(creature!="Player1") w.entitiesAndExplosions.put(Integer.parseInt(creature),entityExplosion);
             if(creature=="Player1"){
                // Cleared so acquireAssets does not treat the player as an enemy; the two players
                // are built right here.
                entityEnd=false;
                // Half of the last loaded image's bounds become the player offsets.
                w.playerXplus=(int)(suurinX/2.0f);
                w.playerYplus=(int)(suurinY/2.0f);
                // Both players start centered horizontally and four fifths of the way down the
                // screen. The last argument tells the second player apart, and each player gets
                // its own copy of every animation.
                Player p=new Player(w.getXsize()/2,w.getYsize()/5*4,w,false);
                Player p2=new Player(w.getXsize()/2,w.getYsize()/5*4,w,true);
                for(Animation a:animations){
                    p.animations.add(a.copyMe());
                    p2.animations.add(a.copyMe());}
                w.zoo.put("Player1",p);w.zoo.put("Player2",p2);
            }
            return;
         }
         
         // The line is trimmed, so a line of only spaces also ends a wave.
         if(waveBegin&&s.trim().matches("")){
             waveEnd=true;
             waveBegin=false;
             return;
         }
         
         
         // Explosions are built here rather than in acquireAssets, straight from the values
         // gathered since the header.
         if(explosionBegin&&s.matches("")){
             explosionEnd=true;
             explosionBegin=false;
             e=new Explosion(explosionMD,explosionTemp,explosionMassMult,explosionRndFactorial,
             explosionStcFactorial,explosionflameMultiplier, explosionintBetweenFlames,explosionTimeToLive,explosionNumber);
             w.explosionBluePrints.put(explosionNumber,e);
         }
         
         if(bulletBegin){
             // Uses the frame count given so far, so a "frames = N" line must come before the
             // bullet's png line. The regex dot matches any character, so any line ending in a
             // character followed by "png" counts.
             if(s.matches(".*.png")){
                aqcuireAnimation(assetDirectory+s,bulletFrames,s,10,1,false);
                bulletRep=animaatio;
             }
             if(s.matches(".*frames.*")){
                 bulletFrames=Integer.parseInt(s.split("=")[1].trim());
             }
             if(s.matches(".*deadly to enemies.*")) bulletDeadlyToEnemies=true;
             if(s.matches(".*deadly to player.*")) bulletDeadlyToPlayer=true;
             // Offsets 9, 7 and 13 skip "shields =", "speed =" and "xdifference =", leaving the
             // number to trim.
             if(s.matches("shields.*")) bulletShield=Integer.parseInt(s.substring(9).trim());
             if(s.matches("speed.*")) bulletSpeed=Float.parseFloat(s.substring(7).trim());
             if(s.matches("xdifference.*")) bulletXVector=Float.parseFloat(s.substring(13).trim());
         }
    
         if(brainBegin){
             // Every brain line returns below, so it never reaches the wave, entity or explosion
             // checks. Lines that getOrder does not know give null and are skipped.
             Idea o=getOrder(s);
             // substring(7) skips "enemy =", so "enemy = 4" sets enemyType to 4.
             if(s.matches("enemy.*")) b.enemyType=Integer.parseInt(s.substring(7).trim());
             if(s.matches("^Parental order:.*")){
                 // A line such as "Parental order: X > Follow player" becomes an Idea named by the
                 // trimmed text before '>' (the whole "Parental order: X" part), carrying the
                 // order parsed from the text after it.
                 String[] apu =s.split(">");
                 o=new Idea(apu[0].trim(),getOrder( apu[1].trim() ) ); //set parental order here
             }
             if(o!=null) b.addOrder(o);
             return;
         }
        
         if(waveBegin){
             // substring(10) skips "enemies = ". Each enemy starts with parent 0, which a
             // following parent line can replace.
             if(s.matches("enemies.*")) {waveEnemies.add(Integer.parseInt(s.substring(10).trim()));
              waveParents.add(new Integer(0));
             }
            if(s.matches("x difference.*")) waveXDiff.add(Integer.parseInt(s.substring(15).trim()));
            if(s.matches("y difference.*")) waveYDiff.add(Integer.parseInt(s.substring(15).trim()));
            // Pads the difference lists to n-1 entries after every wave line, so a difference line
            // belongs between the two enemies lines it separates. For example, enemies A, x
            // difference = 10, enemies B gives [10]. But enemies A, enemies B, x difference = 10
            // gives [0, 10], so the 10 lands between B and a third enemy.
            if(waveXDiff.size()<waveEnemies.size()-1) waveXDiff.add(new Integer(0));
            if(waveYDiff.size()<waveEnemies.size()-1) waveYDiff.add(new Integer(0));
            if(s.matches("minLevel.*")) waveMinLevel=Integer.parseInt(s.substring(11).trim());
            if(s.matches("maxLevel.*")) waveMaxLevel=Integer.parseInt(s.substring(11).trim());
            if(s.matches("initialAmount.*")) waveInitialAmount=Integer.parseInt(s.substring(16).trim());
            if(s.matches("increaseAmount.*")) waveIncreaseAmount=Float.parseFloat(s.substring(17).trim());
            // Offset 22 is the length of "skipLevelsDivisable = "; unlike the other keys, the
            // value is not trimmed.
            if(s.matches("skipLevelsDivisable.*")) waveSkipLevelsDivisable=Integer.parseInt(s.substring(22));
            if(s.matches("^parent.*")){
              // Overrides the parent of the most recent enemies line; a parent line before any
              // enemies line gives index -1 and throws.
              waveParents.set(waveParents.size()-1, Integer.parseInt(s.substring(8).trim())  );  
            }
        }
        
        if(entityBegin){
            // Lines ending in anim.png become animations using the frames, state, fps and
            // animation type given before them. Any other png line becomes the static sprite and
            // counts as a new enemy type.
            if(s.matches(".*anim.png")){
                aqcuireAnimation(assetDirectory+s,animationFrames,animationName,animationFPS,
                animationType,false);
                animations.add(animaatio);
            }else if(s.matches(".*.png")) {
                enemy=acquirePNGAssets(assetDirectory+s,1,false);
                numberOfDifferentEnemies++;
            }
            
            // A class line clears a lock set earlier, so "locked" only holds if it comes after the
            // class line.
            if(s.matches("^class.*")) {enemyLock=false;entityClass=s.split("=")[1].trim();}
            if(s.matches("^frames.*")) animationFrames=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^state.*")) animationName=s.split("=")[1].trim();
            if(s.matches("^fps.*")) animationFPS=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^animation type.*")) animationType=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^locked.*")) enemyLock=true;
            // Offset 16 skips "explosion type =".
            if(s.matches("^explosion type.*"))entityExplosion=Integer.parseInt(s.substring(16).trim());
            if(s.matches("^no default wave.*"))noDefaultWave=true;
            if(s.matches("^speed.*"))entitySpeed=Float.parseFloat(s.substring(7).trim());
            if(s.matches("^shields.*"))entityShields=Integer.parseInt(s.substring(9).trim());
            if(s.matches("^weapon type.*"))entityWeaponType=Integer.parseInt(s.split("=")[1].trim());
            if(s.equalsIgnoreCase("sticks to parent")) entitySticksToParent=true;
            if(s.matches("end"))entityEnd=true;
        }
         
         if(explosionBegin){
            if(s.matches("^massDampening.*")) explosionMD=Float.parseFloat(s.split("=")[1].trim());
            if(s.matches("^number of flames.*")) explosionflameMultiplier=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^temperature.*")) explosionTemp=Integer.parseInt(s.split("=")[1].trim()); 
            if(s.matches("^mass multiplier.*")) explosionMassMult=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^random factorial.*")) explosionRndFactorial=Integer.parseInt(s.split("=")[1].trim());
            // Offset 18 skips "static factorial ="; the other explosion keys are read after '='.
            if(s.matches("^static factorial.*")) explosionStcFactorial=Float.parseFloat(s.substring(18).trim());
            if(s.matches("^time between flames.*")) explosionintBetweenFlames=Integer.parseInt(s.split("=")[1].trim());
            if(s.matches("^time to live.*")) explosionTimeToLive=Integer.parseInt(s.split("=")[1].trim());
         }
         
    }
    /**
     * Maps one order line to an Idea, or to null if no pattern matches. Patterns are tried in
     * order and each must match the whole line. The second Idea argument carries the order's
     * parameter: null, a two-number float array, or a single number.
     */
    private Idea getOrder(String s){
             if(s.matches("Follow parent.*")){
                 return new Idea("Follow parent",null);
             }
             // "Open right" and "Open left" are stored as "Move right" and "Move left".
             if(s.matches("Open right")){
                 return new Idea("Move right",null);
             }
             if(s.matches("Open left")){
                 return new Idea("Move left",null);
             }
             if(s.matches("Random.*")){
             return new Idea("Random",null);}
             if(s.matches("First move.*")){
                 // substring(11) skips "First move ", so "First move 10, -20" gives {10, -20}; the
                 // values must be whole numbers although they are stored as floats.
                 String[] apu=s.substring(11).split(",");
             return new Idea("First move",new float[]{Integer.parseInt(apu[0].trim()),
             Integer.parseInt(apu[1].trim())});}
             // Excludes "Move to first place", which also starts with Move and is handled next;
             // "Move 0.5, 1" gives {0.5, 1}.
             if(s.matches("Move.*")&&!(s.matches("Move to first place.*"))){
             String[] apu=s.substring(5).split(",");
             return new Idea("Move", new float[]{Float.parseFloat(apu[0].trim()),
             Float.parseFloat(apu[1].trim())});}
             if(s.matches("Move to first place.*")){
                 String[] apu=s.substring(20).split(",");
             return new Idea("Move to first place", new float[]{Integer.parseInt(apu[0].trim()),
             Integer.parseInt(apu[1].trim())});}
             if(s.matches("Change speed.*")){
             // The speed is the text after the first comma, so "Change speed, 1.5" gives 1.5.
             return  new Idea("Change speed",Float.parseFloat( s.split(",")[1].trim()  ));}
             if(s.matches("Shoot laser.*")){
             return  new Idea("Shoot laser",null);}
             if(s.matches("Shoot missile.*")){
             return  new Idea("Shoot missile",null);}
             if(s.matches("Follow player.*")){
             return new Idea("Follow player",null);}
             
             if(s.matches("Fade in.*")){ 
             // substring(8) skips "Fade in ", so "Fade in 40" gives 40.
             return new Idea("Fade in",    Integer.parseInt(s.substring(8).trim())  );}
             if(s.matches("Wait.*")){
             // The value is the second space-separated word, so "Wait 300" gives 300.
             return new Idea("Wait",Integer.parseInt( s.split(" ")[1].trim()  ));}
             if(s.matches("Stop.*")){
             return new Idea("Stop",null);}
             if(s.matches("Fade out.*")){
             return new Idea("Fade out",Integer.parseInt(s.substring(9).trim()  ));}
             if(s.matches("Escape.*")){
             return new Idea("Escape",null);}
             if(s.matches("Reset.*")){
             return new Idea("Reset",null);}
             return null;
    }

    /**
     * Loads an image whose frames are stacked vertically, each imageHeight/frames pixels tall,
     * into a new Animation left in animaatio with the given state name, fps and type. inClassPath
     * selects a classpath lookup with a leading '/' instead of Slick's ResourceLoader.
     */
    private void aqcuireAnimation(String file, int frames, String name, int fps, int type, boolean inClassPath) {
        String textureType="PNG";
        Texture texture=null;
        byte[] bytes;
    ArrayList<ArrayList<Atom>> atomit=new ArrayList<>();
    ArrayList<Atom> atoms=new ArrayList<>();
    try {
        Log.setVerbose(false);
        if(!inClassPath) texture=TextureLoader.getTexture(textureType, ResourceLoader.getResourceAsStream(file));
        else texture=TextureLoader.getTexture(textureType, getClass().getResourceAsStream("/"+file));
        bytes=texture.getTextureData();
    } catch (IOException e) {e.printStackTrace();}
        // These values only last until readFromTexture resets them; after the call they hold the
        // last frame's largest pixel coordinates, which callers read as the sprite size.
        suurinX=texture.getImageWidth();
        suurinY=texture.getImageHeight()/frames;
        animaatio=new Animation();
        animaatio.state=name;
        animaatio.fps=fps;
        animaatio.type=type;
        for(int j=0;j<frames;j++){
        atoms=readFromTexture(texture,frames,j);
            Atom[] aa=new Atom[atoms.size()];
            for(int p=0;p<atoms.size();p++){
                aa[p]=atoms.get(p);
                // Shifts each atom by the frame's smallest pixel coordinates and then by half its
                // largest ones, both set by the readFromTexture call just above.
                aa[p].x_coord-=pieninX;
                aa[p].y_coord-=pieninY;
                aa[p].x_coord-=(int)(suurinX/2);
                aa[p].y_coord-=(int)(suurinY/2);
            }
        animaatio.addFrame(aa);}
    }
    
    /**
     * Loads a single-frame image into one list of atoms, one per pixel whose first byte is
     * nonzero, and leaves the sprite extent in suurinX and suurinY. The frames argument is not
     * read, and b selects a classpath lookup. On an IOException the returned outer list is empty.
     */
    private ArrayList<ArrayList<Atom>> acquirePNGAssets(String s,int frames,boolean b) {
        String textureType="PNG";
        Texture texture=null;
        byte[] bytes;
    ArrayList<ArrayList<Atom>> palautus=new ArrayList<>();
    ArrayList<Atom> atoms=new ArrayList<>();
    try {

        Log.setVerbose(false);
        if(!b)texture=TextureLoader.getTexture(textureType, ResourceLoader.getResourceAsStream(s));
        else texture=TextureLoader.getTexture(textureType, getClass().getResourceAsStream("/"+s));
        bytes=texture.getTextureData();
        float x=0,y=0;
        suurinX=0;
        suurinY=0;
        // RGBA bytes; rows are padded up to the texture width
        for(int p=0;p<bytes.length;p=p+4){
            // x and y are 1-based: x is incremented before the atom is made, so the first pixel of
            // a row has x 1.
            if(y==texture.getImageHeight()) break;
            if(x==texture.getImageWidth()){
                // Skips the padding bytes beyond the image width; for example, a 30-pixel image in
                // a 32-pixel texture skips 8 bytes per row.
                p+=(texture.getTextureWidth()-texture.getImageWidth())*4;
                x=0;
                y++;
            }
            x++;
            int add=128;
            int add2=128;
            if(p>=bytes.length)break;
            // Pixels whose first byte is 0 are left out, whatever their other channels hold.
            if(bytes[p]!=0){
            byte[] f=new byte[3];
            // Shifts each channel by 128 into the signed byte range: unsigned 255 (byte -1)
            // becomes 127 and unsigned 64 becomes -64.
            if(bytes[p]<0) f[0]=(byte)(bytes[p]+add2);else f[0]=(byte)(bytes[p]-add);
            if(bytes[p+1]<0)f[1]=(byte)(bytes[p+1]+add2);else f[1]=(byte)(bytes[p+1]-add);
            if(bytes[p+2]<0)f[2]=(byte)(bytes[p+2]+add2);else f[2]=(byte)(bytes[p+2]-add);
            Atom a=new Atom(x,y,1,f);
            if(x>suurinX)suurinX=x;
            if(y>suurinY)suurinY=y;
            atoms.add(a);}
           }
            // Rounds the extent up to the next even number strictly above it, so 10 becomes 12 and
            // 11 becomes 12, and halving is exact.
            if(suurinX%2==0)suurinX+=2;if(suurinY%2==0)suurinY+=2;
            if(suurinX%2!=0)suurinX+=1;if(suurinY%2!=0)suurinY+=1;

            // Recentres around the origin: with suurinX 12, x from 1 to 10 becomes -5 to 4.
            for(Atom a:atoms){
                a.x_coord-=suurinX/2;
                a.y_coord-=suurinY/2;
            }
            palautus.add(atoms);
            return palautus;
         
    } catch (IOException e) {
        e.printStackTrace();
    }
        return palautus;
    }
    

    /**
     * Reads frame frameIndex of a vertically stacked texture into atoms at frame-local pixel
     * positions. It records the largest and smallest x and y of the kept pixels in the shared
     * bound fields.
     */
    private ArrayList<Atom> readFromTexture(Texture texture, int maxFrames,int frameIndex) {
        ArrayList<Atom> atoms=new ArrayList<>();
        int tavulaskuri=0;
        byte[] f=new byte[3];
        int x=texture.getImageWidth();
        int xlaskuri=0;
        int y=texture.getImageHeight()/maxFrames;
        int ylaskuri=0;
        suurinY=0;suurinX=0;
        pieninX=x;pieninY=y;
        byte b;
        // Each frame is taken as (width+1)*frameHeight*4 bytes, so width 15 and frame height 16
        // put frame 1 at byte 1024.
        for(int t=(x+1)*y*frameIndex*4;t<(x+1)*y*(frameIndex+1)*4;t++){
            b=texture.getTextureData()[t];
            if(tavulaskuri<3){
                // Color bytes are shifted by 128 except 0, which stays 0: unsigned 200 (byte -56)
                // becomes 72 and unsigned 100 becomes -28. The fourth byte is left as it is.
                if(b>0) b-=128; else if(b<0) b+=128;
                f[tavulaskuri]=b;
            }
            if(tavulaskuri==3){
                tavulaskuri=-1;
                // A pixel is kept unless all three shifted channels are 0, which happens when each
                // raw channel is 0 or 128. A fresh array is made only after a kept pixel, so atoms
                // do not share color arrays.
                if(f[0]!=0||f[1]!=0||f[2]!=0){
                    atoms.add(new Atom(xlaskuri,ylaskuri,1,f));
                    if(xlaskuri>suurinX) suurinX=xlaskuri;
                    if(xlaskuri<pieninX) pieninX=xlaskuri;
                    if(ylaskuri>suurinY) suurinY=ylaskuri;
                    if(ylaskuri<pieninY) pieninY=ylaskuri;
                    f=new byte[3];
                }
                // b now holds the pixel's fourth byte, and the position only advances when it is
                // nonzero.
                if(b!=0){
                    xlaskuri++;
                    if(xlaskuri==x){
                       xlaskuri=0;
                       ylaskuri++; 
                    }      
                }
                
            }
            
            tavulaskuri++;
            // Stops once the frame's rows are used up, which can happen before the byte range
            // ends.
            if(ylaskuri==y)break;
        }
                
    return atoms;
    }

}
