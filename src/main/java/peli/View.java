/*
 * Runs the game's window and main loop with LWJGL and Slick, and switches between screens by
 * setting the `views` string: start menu, help, key options, hiscores, achievements, campaign
 * options, the campaign map, one- and two-player play, and game over. `start()` creates the
 * display, the `Model`, the `GameView` drawer and the campaign `Universe`, reads assets and
 * buttons, and then loops. Each frame it calls the `view*` method that matches `views`, then
 * `processKeyboard`, `processMouse` and `processButtons`, and then presents the frame. Those input
 * methods can change `views`, start games or rebind keys for the next frame. The inner `Optiot`
 * holds the key codes that keyboard handling reads every frame, and each `Optio` pairs one binding
 * with the on-screen box that shows its key name.
 */
package peli;

import GUI.Boksi;
import GUI.ClickableBox;
import GUI.ClickableRangeBoxes;
import GUI.DrawingTools;
import GUI.Dropdownmenu;
import GUI.arvoBoksi;

import campaign.Battle;
import campaign.CampaignPlayer;
import campaign.Fleet;
import campaign.Planet;
import campaign.Scenario;
import campaign.StellarLocation;
import campaign.Universe;

import java.awt.Font;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

/**
 * Holds all state shared between frames: the current screen, the players, the scenario being
 * edited and the button lists whose positions other methods refer to by index. `start()` must run
 * before any drawing method, because the display, fonts, `piirtaja` and `world` are created there.
 */
public class View {
        
        /**
         * Arcade game model, created in `start()`. Its `Live()` advances play each frame while
         * `views` is "Game" or "twoPlayer", and its `labelReps` are shared with the drawer and the
         * range boxes.
         */
        private Model world;
        
        /**
         * Receives `world` and `maailma` in `start()` so it can save and load values. It supplies
         * the achievement list for the achievements grid and is saved after the loop ends.
         */
        private Gamestate tila;
        
        //Some behaviour constants
        private final int INITIAL_ENEMY_STRENGTH = 100;
        
        
        //Fonts
        private TrueTypeFont font2;
        private TrueTypeFont font3;
        private TrueTypeFont font33;
        private TrueTypeFont font4;
        private TrueTypeFont font5;
        /**
         * The main loop keeps running while this is false and no window close has been requested.
         */
        private boolean suljetaan;
        /**
         * Name of the screen currently shown. The main loop compares it against fixed names to
         * choose which view method runs. Buttons and `Boksi` entries are drawn and hit-tested only
         * when their context or origin equals it.
         */
        String views;
        /**
         * Key name typed while a binding is being changed. A null value means nothing has been
         * typed yet, and `viewOptions` then replaces it with a prompt.
         */
        String option;
        private int kuvaKaappausMode = 0;
               
        
        /**
         * Enemy template taken from the world. On the campaign map its atom representation is
         * drawn at every visible non-player fleet that is not at a planet.
         */
        private Enemy malli;
        
        
        //Universal values
        private int xsize;
        private int ysize;
        /**
         * Pixel scale. `xsize / zoomlevel` is the logical width used by `GameView` and for button
         * positions, and `start()` also uses it as the GL point size.
         */
        private int zoomlevel;
        
        
        /**
         * Hiscore table. `checkScores` decides whether a score qualifies, and `checkHiScore`
         * stores the score and writes the whole table to disk.
         */
        private Hiscoretable taulu;
        /**
         * Name typed on the game-over screen, at most 15 characters and filtered to the letters
         * accepted by `isLetter`.
         */
        private String nimi;
        /**
         * Set by Return on the game-over screen. Together with the 7000-tick wait it lets
         * `viewGameOver` move on to the next player.
         */
        boolean nameWasEntered;
        /**
         * True while an options box waits for a new key. While it is set, hovering no longer moves
         * the highlight and key events are read as the new binding.
         */
        boolean changingOption;
        /**
         * Mouse latch: it becomes true when button 0 goes down and false once it is up again, so
         * toggles and value boxes act on release rather than on every held frame.
         */
        boolean klicka;
        
        /**
         * Top-left point of the achievements grid. `viewAchievements` and the hover test in
         * `processMouse` walk the same grid, so hovering matches what is drawn.
         */
        private int achievementX = 150;
        private int achievementY = 150;
        
        
        /**
         * Campaign universe. `current` and `currentPlanet` are the planet selected with the Left
         * key, and `currentPlanet` wraps to 0 after the last planet.
         */
        private Universe maailma;
        private Planet current;
        private int currentPlanet;
        
        /**
         * The four toggle boxes below are added to `boksit` with origin "Campaign", so they are
         * drawn and clicked only on the campaign map.
         */
        private Boksi sc;        
        private Boksi switchshowPlanetNames;
        private Boksi switchshowPlanetProduction;
        private Boksi switchshowPlanetSize;
        private Boksi switchResources;
        /**
         * Lines drawn as an overlay on the campaign map while Tab is held.
         */
        private ArrayList <String> campaignHelpText;
                         
        
        //Campaign options
        private Dropdownmenu scenarios;
        /**
         * Scenario list behind the `scenarios` dropdown, rebuilt by `prepareScenarios` each time
         * the campaign options screen is entered through a `Boksi`.
         */
        private ArrayList <Scenario> skenaariot;
        private DrawingTools dt;
        /**
         * Current campaign settings. `updateCampaignOptions` recomputes them every frame from the
         * range boxes or from a fixed scenario.
         */
        private int neutralPlanets = 1;
        private int ownPlanets = 1;
        private int numberOfCampaignEnemies = 1;
        /**
         * One planet count per enemy, so its length equals `numberOfCampaignEnemies` after each
         * update.
         */
        private int [] enemyPlanets = { 1 };
        /**
         * Boxes drawn by `drawStartUI` and hit-tested by `processMouse`, each for the view named
         * by its `viewOrigin`.
         */
        private ArrayList <Boksi> boksit;
        private ArrayList <arvoBoksi> arvoBoksit; 
        
        /**
         * Achievement under the mouse, set by `processMouse`. Because the view is drawn before
         * input is read, the text shown reflects the mouse position of the previous frame.
         */
        Achievement hoveringAchievement;
        
        private Optiot valinnat;
               
        /**
         * Frames counted in `laskuri` during a window of under 1000 timer ticks. When `delta`
         * reaches 1000, the count is copied here and `lastTime` restarts the window.
         */
        int fps;
        private Random rand;
        private Player pl1;
        private Player pl2;
        private ArrayList<Player> players;
        Player pl;
        private boolean ninja;
        private boolean pl1hiscore;
        private boolean pl2hiscore;
        ArrayList <String> tt;
        double laskuri = 0.0;
       /**
        * Ticks since `lastTime`, recomputed at the top of every frame. `lastTime` is reset by the
        * fps counter and when a game ends.
        */
       long delta;
       long lastTime;
       boolean campaignStart = true;
       /**
        * True only while Tab is held on the campaign map, which makes `viewCampaign` draw the help
        * overlay.
        */
       private boolean campaignHelp;
       /**
        * Timer value when the one-player quick-change key was first seen held; 0 means it is not
        * held. Holding the key for more than 2000 ticks turns on dash.
        */
       private long dashTimer;
	
	/**
	 * Game drawer. It receives the `buttons` and `rangeButtons` lists themselves, so it draws the
	 * same objects that the input code updates.
	 */
	GameView piirtaja;
	
	ClickableBox button;
        /**
         * Order matters: index 0 is the attack button, and `processButtons` and `setUpButtons`
         * re-highlight indices 1, 9, 10 and 14 as the first button of a screen.
         */
        ArrayList <ClickableBox> buttons;
        /**
         * Button images filled by `AssetsReader.readButtons` and keyed by file name, for example
         * "attack.png". They must be loaded before `setUpButtons` reads them.
         */
        public HashMap<String, Atom[]> buttonReps;
        
        /**
         * Scenario handed to `createUniverse` when a campaign starts. On the options screen it is
         * rebuilt every frame from the current settings.
         */
        Scenario currentScenario;
        private int x1;
        private int y1;
        private int x2;
        private int y2;
        private int height;
        private int width;
        private int bpp;
        private File file;
        private String format;
        private ArrayList <BufferedImage> kuvat;
        private int playerPos = 0;
        
        
        
        /**
         * Half the logical width, worked out in integer arithmetic before it is stored: 800 / 2 /
         * 2 gives 200, and 810 / 4 / 2 gives 202 / 2 = 101.
         */
        private float middleX;
        /**
         * Set by Return or the one-player shot key while menus are shown. `processButtons`
         * consumes it for the highlighted button of the current view.
         */
        private boolean enterWaspushed = false;
        private ClickableRangeBoxes neutralPlanetsBox;
        private ClickableRangeBoxes playerPlanetsBox;
        private ClickableRangeBoxes numberOfEnemiesBox;
        private ClickableBox attackButton;
        /**
         * The first three entries are the neutral, player and enemy-count boxes. Entry k + 3 holds
         * the planet count of enemy k.
         */
        private ArrayList<ClickableRangeBoxes> rangeButtons;
        /**
         * Folder passed to `AssetsReader`; the constructor uses the official assets path when it
         * is given null.
         */
        private String assetDirectory;
        /**
         * Index into `players` of the player whose game-over screen is shown. It advances after a
         * name is entered or a wait of 7000 ticks.
         */
        private int playerIndex = 0;
    
    /**
     * Stores sizes, state objects and defaults and builds the menu toggle boxes and key options.
     * It does not open a window; `start()` does that.
     */
    View(int xkoko, int ykoko, int zoom, Hiscoretable tab, Gamestate stat, String directory){
   	if(directory == null){
   		assetDirectory = "Assets/Official/";
       }else{
	        assetDirectory = directory;
		}
       
       taulu = tab;
       tila = stat;
       changingOption = false;
       klicka = false;
       pl2hiscore = false;
       pl1hiscore = false;
        
       buttonReps = new HashMap <String, Atom[]>();
       skenaariot = new ArrayList <Scenario>();  
       boksit = new ArrayList <Boksi>();
       arvoBoksit = new ArrayList <arvoBoksi> ();
      dt = new DrawingTools(xsize);
       valinnat = new Optiot(xkoko, ykoko);
       players = new ArrayList <Player>();
       ninja = false;
       zoomlevel = zoom;
       xsize = xkoko;
       ysize = ykoko;
       views = "Start";
       rand = new Random();       
       // Integer division happens before the float store, so the result is always a whole number.
       middleX = xsize/zoom/2 ;
       buttons = new ArrayList <ClickableBox>();
                 
       // The toggles form a 70-pixel column at the right edge. Heights use `ykoko / 100` first, so
       // for 768 the first box spans 7 * 95 = 665 to 7 * 99 = 693.
       switchshowPlanetNames = new Boksi("Plt Names", new Point (xkoko - 70, ykoko/100 * 95), new Point (xkoko, ykoko/100 * 99), "Campaign", "", dt);
       switchshowPlanetNames.isToggle = true;
       boksit.add(switchshowPlanetNames);
       
       switchshowPlanetProduction = new Boksi("Prod", new Point (xkoko - 70, ykoko/100 * 90), new Point (xkoko, ykoko/100 * 94), "Campaign", "", dt);
       switchshowPlanetProduction.isToggle = true;
    
       
       boksit.add(switchshowPlanetProduction);
       
       switchshowPlanetSize = new Boksi("Plt Size", new Point (xkoko - 70, ykoko/100 * 85), new Point (xkoko, ykoko/100 * 89), "Campaign", "", dt);
       switchshowPlanetSize.isToggle = true;
       boksit.add(switchshowPlanetSize);
       
       switchResources = new Boksi("Show Rsc", new Point (xkoko - 70, ykoko/100 * 80), new Point (xkoko, ykoko/100 * 84), "Campaign", "", dt);
       switchResources.isToggle = true;
       boksit.add(switchResources);
   
    
       setupCampaignHelpText();
       
       
       suljetaan = false;
       nimi = new String();
       nameWasEntered = false;
       tt = new ArrayList <String>();
    }    
    
    /**
     * Builds the campaign help lines; empty strings become blank rows in the overlay.
     */
    private void setupCampaignHelpText(){
    	this.campaignHelpText = new ArrayList <String>();
    	this.campaignHelpText.add("Welcome to the Goldwingu Campaign Mode!");
    	this.campaignHelpText.add("Attack enemy fleets with your ship to give us a chance to build our own production capacity.");
    	this.campaignHelpText.add("Click on a planet or an enemy fleet to attack it.");
    	this.campaignHelpText.add("");
    	this.campaignHelpText.add("Adjust GUI with buttons on the right hand bottom corner");
    	this.campaignHelpText.add("Show Rsc: toggles showing whether the planet has a shipyard 'S' and/or fuel depot 'D',");
    	this.campaignHelpText.add("and also number of planetary defences and the production value for the planet.");
    	this.campaignHelpText.add("Plt Size: toggles the size of planets on screen.");
    	this.campaignHelpText.add("Prod: toggles showing the production capability of the planet");
    	this.campaignHelpText.add("Plt Names: toggles showing the planets names on screen.");
    	this.campaignHelpText.add("");
    	this.campaignHelpText.add("At the top right corner you can see some info on the players: ");
    	this.campaignHelpText.add("Name of player: Total # of planets / # planets with a shipyard : Current mode : # of the ships in all fleets ");
    	this.campaignHelpText.add("");
    	this.campaignHelpText.add("Question marks on the screen represent locations that might offer benefits upon visiting them.");
    	this.campaignHelpText.add("Also displayed on screen are the limits of players fueltanks for both one-way and two-trips. ");
    }
    
    /**
     * Turns on alpha blending, which Slick font glyphs need, and leaves it on for later draws.
     */
    public void GLSetupForText(){
    	GL11.glEnable(GL11.GL_BLEND);
    	GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
    }
    	
    /**
     * Centers text across the full window width, with x = (xsize - width) / 2: a 200-pixel string
     * in an 800-pixel window starts at 300. Blending is switched off afterwards.
     */
    public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c){
    	GL11.glEnable(GL11.GL_BLEND);
        f.drawString((this.xsize - f.getWidth(s))/2, y, s, c);
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    public String getViews(){
        return this.views;
    }
    
    
    
    /**
     * `j` is increased before it is used, so the first line is drawn one font height below `y`.
     * When `justified` is true, `x` is ignored.
     */
    public void drawTextArray (TrueTypeFont f, ArrayList <String> ss, int x, int y, Color c, boolean justified ){
    	GL11.glEnable(GL11.GL_BLEND);
    	GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
    	int j = 0;
    	for(String k : ss){
    		j++;
    		if(justified){
    			this.drawJustifiedText(f, y + j * f.getHeight(), k, c);
    		}else{
    			this.drawText(f, x, y + j * f.getHeight(), k, c);
    		}
    	}
    	GL11.glDisable(GL11.GL_BLEND);
    }
    
    /**
     * Creates the display, builds the model, drawer and universe, loads assets, sets up a 2D
     * projection and fonts, then runs the frame loop until the window closes. After the loop it
     * stops music, saves state and destroys the display.
     */
    public void start() throws InterruptedException{
        
    	try {
        PixelFormat pixelFormat = new PixelFormat();
        
        Display.setDisplayMode(new DisplayMode(xsize, ysize));
        Display.create(pixelFormat);
        Display.setTitle("Goldwingu!");
    	}catch (LWJGLException e){
    		e.printStackTrace();
    		// Without a display nothing can be drawn, so the program exits here.
    		System.exit(0); //Exit the game if at all something could not be loaded
            }
    	
    // The drawer works in logical pixels, `xsize / zoomlevel` wide, scaled by `zoomlevel`.
    this.piirtaja = new GameView(xsize/zoomlevel, zoomlevel);
    // The play area is 200 pixels narrower than the window. `viewCampaign` uses the same 200 to
    // clip the fuel-range points.
    this.world = new Model(xsize - 200, ysize, this.zoomlevel, this.tila, this.piirtaja);
    // The drawer shares the model's label images, so labels loaded later are visible to both.
    this.piirtaja.labelReps = this.world.labelReps;
    	
    this.maailma = new Universe(this.world);
    this.currentScenario = new Scenario(this.neutralPlanets, this.ownPlanets, this.numberOfCampaignEnemies, this.enemyPlanets,"Everything is allowed.", "Open Scenario", this.maailma, true);
    
    
    // Assets and button images must be read before `setUpButtons` and `setUpRangeButtons`, which
    // look images up in `buttonReps`.
    AssetsReader assReader = new AssetsReader();
   
    assReader.readAssets(this.world, this.assetDirectory);
    assReader.readButtons(this);
    
    
   
    // Range boxes are built after the buttons and after `currentScenario`, whose `changeable` flag
    // they receive.
    this.setUpButtons();
    this.setUpRangeButtons();
       
    this.malli = this.world.getCopyOfEnemy(INITIAL_ENEMY_STRENGTH, 0, 0, 0, false); //Base enemy used for drawing fleets only
    this.tila.setWorldAndMaailma(this.world, this.maailma); //Allows saving and loading of values
    // Achievements are prepared first, then already-stored ones are marked, then current progress
    // is checked, so the grid is correct from the first frame.
    this.tila.prepareAchievements();
    this.tila.checkAllreadyAchievedAchievements();
    this.tila.checkForAchievements();
        
    // The orthographic projection puts the origin at the top-left with y growing downward. For
    // this reason mouse y is flipped with `ysize - Mouse.getY()` elsewhere.
    GL11.glDisable(GL11.GL_DEPTH_TEST);
    GL11.glMatrixMode(GL11.GL_PROJECTION);
    GL11.glOrtho(0,xsize,ysize,0,-1,1);
        
    GL11.glViewport(0,0,xsize,ysize);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
    GL11.glPointSize(zoomlevel);
        
    //Fonts
        
    this.prepareFonts();
    
	// The dropdown is built with `font2`, so `prepareFonts` has to run just before this call.
	this.prepareScenarios();
        
    try {
		// A keyboard failure is only printed, and the loop still starts.
		Keyboard.create();
	} catch (LWJGLException e1) {
		e1.printStackTrace();
	} 

    
    //Visual main loop 
    this.delta = 0;
    lastTime = Sys.getTime();       
    // Each pass clears the screen, draws the current view, handles input and buttons, then
    // presents the frame, capped at 60 per second.
    while(!Display.isCloseRequested() && !suljetaan){
        this.delta = Sys.getTime() - lastTime;
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        // These are separate ifs, not else-ifs. If a view method changes `views`, a later branch
        // can run in the same pass: `viewCampaign` switching to "Game" lets the game branch below
        // run at once.
        if(this.views == "Help"){
        	this.viewHelp();
        }
        if(this.views == "Start"){            
            this.viewStart();
        }
        if(this.views == "Game Over"){
        	this.viewGameOver(delta, lastTime);
		}
        if(this.views == "Hiscoretable"){
            this.viewHighscoretable();
        }               
        if(this.views == "Achievements"){
        	this.viewAchievements();
		}
        if(this.views == "Campaign options"){  
        	this.viewCampaignOptions();     
		}
        if(this.views == "Options1" || this.views == "Options2"){
        	this.viewOptions();
		}
        if(this.views == "Campaign"){
        	
    	// Counts frames until one second's worth of ticks has passed, then publishes the count as
    	// `fps`.
    	if ( delta < 1000 ) laskuri++;
    	else {
        	lastTime = Sys.getTime();
                fps = (int)laskuri;
                laskuri = 0;
            }	
         this.viewCampaign();
        }                    	
     	if(this.views == "Game" || this.views == "twoPlayer"){
	    
            if ( this.delta < 1000 ){
            	this.laskuri++;
			}else{
				lastTime = Sys.getTime();
				this.fps = (int)this.laskuri;
				this.laskuri = 0;
            }
	    	    
    		this.world.Live();
    		this.drawUI();
    		
    		// A finished campaign battle returns to the map. `afterMath` gets whether player 1
    		// survived and how many enemies remain.
    		if (this.world.getState() == "Campaign Over" || this.world.getState() == "Special Over"){
    			this.views = "Campaign";
    			this.tila.checkForAchievements();
    			this.maailma.afterMath(this.world.getPlayer(1).isAlive(), this.world.getEnemies().size());
    		}
            // The hiscore flags are taken from raw scores. `lastTime` restarts here so the
            // game-over screen measures its wait from this moment.
            if(this.world.getState() == "Game Over"){
            	this.views = "Game Over";            	
            	this.pl1hiscore = this.taulu.checkScores(pl1.getScore());
                if (this.pl2 != null){this.pl2hiscore = this.taulu.checkScores(pl2.getScore());}
                lastTime = Sys.getTime();
            }
            
        }
    	
        // Input is read after the view is drawn, and the buttons are drawn last so they appear
        // over the view.
        this.processKeyboard();
        this.processMouse();
	this.processButtons();
        Display.update();
        Display.sync(60);  //60 fps	
        
    }      
    this.world.killMusic(); //Turn the music off when the window is closed
    // State is saved only after a normal loop exit; the `System.exit` path above skips it.
    this.tila.save();
    Display.destroy();
}
    

/**
 * Creates the menu buttons, each bound to the view in which it appears and to an action string
 * that `processButtons` dispatches on. Positions use logical x at the screen center and y steps of
 * 15. Buttons with the same y, such as the y 205 ones, belong to different views, so they never
 * show together. Index 1 is highlighted first because it is the top button of the start menu.
 */
private void setUpButtons() {
	// The drawer gets the same list, so buttons added below are drawn as well.
	this.piirtaja.buttons = this.buttons;
	this.attackButton = new ClickableBox(xsize / zoomlevel / 2,205, ysize, zoomlevel, "Attack target planet", buttonReps.get("attack.png"), this,"Campaign",  "Attack target planet");	
	this.buttons.add(this.attackButton);
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,100, ysize, zoomlevel, "Start 1 player game", buttonReps.get("start1.png"), this,"Start", "Start the game"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,115, ysize, zoomlevel, "Start 2 player game", buttonReps.get("start2.png"), this,"Start",  "Start 2pl game"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,130, ysize, zoomlevel, "Achievements", buttonReps.get("achievements.png"), this,"Start",  "View achievements"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,145, ysize, zoomlevel, "Campaign", buttonReps.get("campaignoptions.png"), this,"Start",  "Start campaign game"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,160, ysize, zoomlevel, "Help", buttonReps.get("help.png"), this,"Start",  "View help"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,175, ysize, zoomlevel, "Hiscore Table", buttonReps.get("hiscores.png"), this,"Start", "View hiscore table"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,190, ysize, zoomlevel, "1PL Options", buttonReps.get("1ploptions.png"), this,"Start",  "View 1pl options"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,205, ysize, zoomlevel, "2PL Options", buttonReps.get("2ploptions.png"), this,"Start",  "View 2pl options"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,205, ysize, zoomlevel, "Campaign", buttonReps.get("campaign.png"), this,"Campaign options",  "Start campaign"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Hiscoretable", "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Campaign options",  "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Options1",  "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Options2", "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Achievements",  "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Campaign",  "Back to main menu"));
	this.buttons.add(new ClickableBox(xsize / zoomlevel / 2,220, ysize, zoomlevel, "Back to main menu", buttonReps.get("backtomainmenu.png"), this,"Help",  "Back to main menu"));
	this.buttons.get(1).isHighlighted = true;	
}

	/**
	 * Places the campaign range boxes in a column at logical x = width / 2 + 20, 10 units apart.
	 * For an 800x600 window at zoom 2, x is 220 and the rows start at y 150.
	 */
	private void setUpRangeButtons() {
	//Initialize ClickableRangeboxes
	int xplace = xsize / 2 / zoomlevel + 20; 
	int yplace = ysize / 2 / zoomlevel ;
	this.neutralPlanetsBox = new ClickableRangeBoxes( xplace, yplace, ysize, zoomlevel, "neutral planets", buttonReps.get("smaller.png"), buttonReps.get("bigger.png"), this,"Campaign options", "", this.world.labelReps,  this.currentScenario.changeable);
	this.playerPlanetsBox = new ClickableRangeBoxes( xplace, yplace +10, ysize, zoomlevel, "player planets", buttonReps.get("smaller.png"), buttonReps.get("bigger.png"), this,"Campaign options",  "", this.world.labelReps, this.currentScenario.changeable);
	this.numberOfEnemiesBox = new ClickableRangeBoxes( xplace, yplace + 20, ysize, zoomlevel, "number of enemies", buttonReps.get("smaller.png"), buttonReps.get("bigger.png"), this,"Campaign options",  "", this.world.labelReps, this.currentScenario.changeable);
	this.rangeButtons = new ArrayList <ClickableRangeBoxes> ();
	this.rangeButtons.add(this.neutralPlanetsBox);
	this.rangeButtons.add(this.playerPlanetsBox);
	this.rangeButtons.add(this.numberOfEnemiesBox);
        //One range box per enemy for its planet count
        for(int i : this.enemyPlanets){
        	// One box is added per entry of `enemyPlanets`, labelled "enemy0", "enemy1" and so on
        	// from the list size minus the three fixed boxes.
        	this.rangeButtons.add(new ClickableRangeBoxes( xplace, yplace + rangeButtons.size() * 10, ysize, zoomlevel, "enemy"+ (rangeButtons.size() -3) +" planets", buttonReps.get("smaller.png"), buttonReps.get("bigger.png"), this,"Campaign options",  "", this.world.labelReps, this.currentScenario.changeable));
        }
	this.piirtaja.rangeButtons = this.rangeButtons;
	}

	/**
	 * Draws the buttons and range boxes, updates each enabled button, and picks one action per
	 * frame: a click on a highlighted button, or Enter on the highlighted button of the current
	 * view. If several buttons qualify, the last in list order wins. The action then changes the
	 * view, starts a game or engages the campaign target.
	 */
	private void processButtons() {
		
	boolean wasItChanged;
		
		this.piirtaja.drawButtons();
		for (ClickableRangeBoxes crb : rangeButtons) crb.Live();
		this.piirtaja.drawClickableRangeButtons();
		
		String currentAction = "";
		
		wasItChanged = false;
		for(ClickableBox cb : this.buttons){
			if(! cb.isDisabled ){
				// The highlight state is saved before `Live()` so a change caused by the mouse can
				// be detected.
				wasItChanged = cb.isHighlighted;
				cb.Live();
				if(wasItChanged != cb.isHighlighted){
					//turn other boxes off
					for(ClickableBox cbox : this.buttons) cbox.isHighlighted = false;
					cb.isHighlighted = true;
				}
				// The Enter path also checks the view context, because a button from another view
				// can still be highlighted.
				if((cb.isClicked && cb.isHighlighted) || this.enterWaspushed && cb.isHighlighted && cb.getViewContext() == this.views) { //Mouse click or enter
					enterWaspushed = false;
					currentAction = cb.action;
					cb.isClicked = false;
				}
			}
		}
		if(currentAction == "Start the game") this.startNewGame("Game");
		if(currentAction == "Start 2pl game") this.startNewGame("twoPlayer");
		// Returning to the start menu clears all highlights and highlights index 1, the top
		// start-menu button.
		if(currentAction == "Back to main menu"){for(ClickableBox cbox : this.buttons) cbox.isHighlighted = false; this.views = "Start"; this.buttons.get(1).isHighlighted = true;}
		if(currentAction == "Start campaign") this.startNewGame("Campaign");
		// Index 14 is the back button of the achievements view, and index 9 below is the campaign
		// start button of the campaign options view.
		if(currentAction == "View achievements"){this.views = "Achievements";  this.buttons.get(14).isHighlighted = true;}
		 if(currentAction == "Start campaign game"){
			 this.views = "Campaign options";
			 this.buttons.get(9).isHighlighted = true;
		}
		if(currentAction == "View help")this.views = "Help";
		 if(currentAction == "View hiscore table"){
			 this.views = "Hiscoretable";
			 // Index 10 is the back button of the hiscore view.
			 this.buttons.get(10).isHighlighted = true;
		}
		if(currentAction == "View 1pl options") this.views = "Options1";
		if(currentAction == "View 2pl options") this.views = "Options2";
		if(currentAction == "Attack target planet") this.maailma.engage();
		
		
		this.GLSetupForText();
		
	
   
}
	
	/**
	 * Rebuilds the scenario list and its dropdown. The clear prevents the same scenarios from
	 * being added twice when the options screen is entered again.
	 */
	private void prepareScenarios(){
		//Prepare scenarios
		skenaariot.clear();
                
        skenaariot.add(new Scenario(10,1,3, new int [] {2, 2, 2}, "It is the start of everything.", "Scenario 1", this.maailma, false));
        skenaariot.add(new Scenario(10,1,1, new int [] { 1 }, "It is the end of everything.", "Make your own!", this.maailma, true));

		this.scenarios = new Dropdownmenu(font2, 50, 170, 200, 182); 
		for(Scenario s : this.skenaariot) this.scenarios.addMenuChoice(s.getName(), true);
		
	}

	/**
	 * Builds the Slick fonts from AWT fonts. The second argument turns anti-aliasing off.
	 */
	private void prepareFonts(){
        Font awtFont = new Font("Times New Roman", Font.BOLD, 44);
        TrueTypeFont font1 = new TrueTypeFont(awtFont, false);
        
        Font awtFont2 = new Font("Tahoma", Font.BOLD, 12);
        font2 = new TrueTypeFont(awtFont2, false);
                       
            
        Font awtFont3 = new Font("Tahoma", Font.PLAIN, 40);
        font3 = new TrueTypeFont(awtFont3, false);
        
        Font awtFont33 = new Font("Tahoma", Font.ITALIC, 30);
        font33 = new TrueTypeFont(awtFont33, false);
                       
            
        Font awtFont4 = new Font("Tahoma", Font.BOLD, 20);
        font4 = new TrueTypeFont(awtFont4, false);

        Font awtFont5 = new Font("Tahoma", Font.PLAIN, 10);
        font5 = new TrueTypeFont(awtFont5, false);	
        
	}

	/**
	 * Draws the scenario name and description, then recomputes the settings and range boxes from
	 * the current input.
	 */
	private void viewCampaignOptions() {
	//Draw campaign options menu
    	GL11.glEnable(GL11.GL_BLEND);
    	this.drawJustifiedText(this.font3, 80, this.currentScenario.getName(), Color.orange); 
    	this.drawJustifiedText(this.font2, 120, this.currentScenario.getDescription(), Color.orange);
    	GL11.glDisable(GL11.GL_BLEND);
    	this.updateCampaignOptions();
	}

	/**
	 * Reads the planet counts from the range boxes when the scenario is changeable, or from the
	 * scenario otherwise. It then resizes the per-enemy boxes and rebuilds `currentScenario`. The
	 * labels are parsed with `Integer.parseInt`, so a non-numeric label throws
	 * `NumberFormatException`.
	 */
	private void updateCampaignOptions() {
		// Set values of planets in scenario from the input (input in rangeboxes also)
		if(this.currentScenario.changeable){
			this.neutralPlanets = Integer.parseInt(this.neutralPlanetsBox.getValue());
			this.ownPlanets = Integer.parseInt(this.playerPlanetsBox.getValue());
			this.numberOfCampaignEnemies = Integer.parseInt(this.numberOfEnemiesBox.getValue());
		}else{
			this.neutralPlanets = this.currentScenario.getNeutralPlanets();
			this.ownPlanets = this.currentScenario.getOwnPlanets();
			this.numberOfCampaignEnemies = this.currentScenario.getNumberOfEnemies();
		}
		// Enemy k takes its count from range box k + 3 when that box exists and defaults to 1
		// otherwise.
		this.enemyPlanets = new int [ this.numberOfCampaignEnemies ]; 
		for(int k = 0; k < this.enemyPlanets.length; k++){
			if(k + 3 < this.rangeButtons.size()) this.enemyPlanets[k] = Integer.parseInt(this.rangeButtons.get( k + 3).value); else this.enemyPlanets[k] =1;
		}
		
		int xplace = xsize / 2 / zoomlevel + 20; 
		int yplace = ysize / 2 / zoomlevel ;
		// At most one box is added or removed per frame. Raising the count from 1 to 3 adds
		// "enemy1" in one frame and "enemy2" in the next.
		if(this.rangeButtons.size() - 3 < this.numberOfCampaignEnemies){
			this.rangeButtons.add(new ClickableRangeBoxes( xplace, yplace + rangeButtons.size() * 10, ysize, zoomlevel, "enemy"+ (rangeButtons.size() -3) +" planets", buttonReps.get("smaller.png"), buttonReps.get("bigger.png"), this,"Campaign options",  "", this.world.labelReps, this.currentScenario.changeable));
			this.rangeButtons.get(rangeButtons.size() - 1).updateLabelValue(""+ this.enemyPlanets[this.enemyPlanets.length -1]);
		}
		// Surplus boxes are removed from the end, one per frame, until the list holds three plus
		// one per enemy.
		if(this.rangeButtons.size() - 3 > this.numberOfCampaignEnemies){
			this.rangeButtons.remove(rangeButtons.size() - 1);
		}
		// A new scenario object is built every frame from the values just read, keeping the
		// previous `changeable` flag.
		this.currentScenario = new Scenario(this.neutralPlanets, this.ownPlanets, this.numberOfCampaignEnemies, this.enemyPlanets, "Everything is allowed", "First Scenario", this.maailma, this.currentScenario.changeable);
	}

	

	/**
	 * Draws one icon per achievement in a grid, choosing the image by achieved state. For the
	 * hovered one it also shows its locked or unlocked text and its name.
	 */
	private void viewAchievements() {
		//Draws a table showing which achievements the player has
		GL11.glEnable(GL11.GL_BLEND);
		this.drawJustifiedText(this.font3, 40, "Achievements", Color.orange);
				
		int x = this.achievementX;
		int y = this.achievementY;
		for(Achievement a : this.tila.getAchievements()){
			if(a.achieved){
				this.piirtaja.drawAtoms(this.buttonReps.get("achieved.png"), x, y);
				
			}else{
				this.piirtaja.drawAtoms(this.buttonReps.get("notAchieved.png"), x, y);
				
			}
			if(a == this.hoveringAchievement){
				if(a.achieved){this.piirtaja.drawCenteredText( this.hoveringAchievement.unlockedScreenText, this.middleX , 10, new byte [] {0x11, 0x59, 0x22});}
				else{this.piirtaja.drawCenteredText( this.hoveringAchievement.lockedScreenText, this.middleX , 10, new byte [] {127, 0, 0});}
				this.piirtaja.drawCenteredText(this.hoveringAchievement.nimi, this.middleX , 200, new byte [] {63, 63, 63 });
			}
			x += 70;
			// x moves by 70 and wraps once it passes `achievementX + 280`. Starting at 150 this
			// gives x 150, 220, 290, 360 and 430, so rows hold five icons and are 80 apart.
			if(x > this.achievementX + 280) {x = this.achievementX; y += 80;}
		}
		GL11.glDisable(GL11.GL_BLEND);
		
	}

	/**
	 * Draws the one-player or two-player key list. Each row has a name box 300 pixels to the left
	 * and a key box. While a key is being rebound, the highlighted row shows the typed key name,
	 * or a red warning if another row already uses it.
	 */
	private void viewOptions() {
        	GLSetupForText();              
                int j = 0;
                if(this.views == "Options1"){
	                for(Optio o : this.valinnat.optiot){ 
	                     if(option == null) this.option = "Push the key";
	                     // `checkCollisions` compares key names, so the warning appears as soon as
	                     // the typed name matches another row.
	                     if(this.changingOption && o.box.highlight){
	                    	 if(valinnat.checkCollisions(this.option, 1)){
	                    		 this.drawText(this.font2, o.box.eka.x, o.box.eka.y, "Key already in use!", Color.red);
	                    	 }else {
	                    		 this.drawText(this.font2, o.box.eka.x, o.box.eka.y, this.option, Color.orange);
	                    	 }
	                    }
	                else{
	                    this.drawBoxes(o.box);
	                    }                     
	                    // The label box is built anew each frame from the option at the same index
	                    // as `o`.
	                    this.drawBoxes(new Boksi(this.valinnat.optiot.get(j).name, new Point (o.box.eka.x - 300, o.box.eka.y), new Point (o.box.toka.x - 200, o.box.toka.y), "", "", this.dt));
	                    j++;
                	}
           	 	}
                j = 0;
                if(this.views == "Options2"){
	                for(Optio o : this.valinnat.twoploptiot){
	                        if(this.option == null) this.option = "Push the key";
	                        if(this.changingOption && o.box.highlight){
	                    	 if(valinnat.checkCollisions(this.option, 2)){
	                    		 this.drawText(this.font2, o.box.eka.x, o.box.eka.y, "Key already in use!", Color.red);
	                    	 }else {
	                    		 this.drawText(this.font2, o.box.eka.x, o.box.eka.y, this.option, Color.orange);
	                    	 }
	                    }
	                    else{
	                        this.drawBoxes(o.box);
	                        }                     
	                        this.drawBoxes(new Boksi(this.valinnat.twoploptiot.get(j).name, new Point (o.box.eka.x - 300, o.box.eka.y), new Point (o.box.toka.x - 200, o.box.toka.y), "", "", this.dt));
	                        j++;
	                }
                }
                GL11.glDisable(GL11.GL_BLEND);
                this.drawStartUI();
	}
        
        	
	/**
	 * Advances the campaign universe, then draws planets, the player marker with fuel rings,
	 * stellar locations, fleets, battles, the per-player summary, the help overlay and the attack
	 * button state. When the universe enters "Attack" or "Special" mode, the view switches to the
	 * arcade game.
	 */
	private void viewCampaign() {
		    this.maailma.Live();
			GL11.glColor3f(0.2f, 0.2f, 0.2f);
			GL11.glDisable(GL11.GL_BLEND);
			
			//Planets
			GL11.glColor3f(0.2f, 0.2f, 0.2f);
			for(Planet p : this.maailma.getPlanets()){
				
				int x1 = p.getXx();
				int y1 = p.getYy();
				// Planets producing at 100 or more use the owner's full color, and the others use
				// half intensity.
				if(p.getActualProduction() >= 100){
					this.changePlanetColor(p.getOwner(), true);
				}else{
					this.changePlanetColor(p.getOwner(), false);
				}
				 DrawingTools.drawRepsa(this.world.labelReps.get("planet.png")[0], x1, y1);
				// The target planet gets a 30-pixel square drawn around its center.
				if(this.maailma.getTargetPlanet() == p) DrawingTools.drawHollowRectangle(p.getXx()-15, p.getYy()-15, p.getXx()+15, p.getYy()+15, true,3);
                
				GL11.glEnable(GL11.GL_BLEND); 
				// A green mark sits over Player1's primary target and a red mark over any Player1
				// planet that is not safe.
				if( p == this.maailma.getCampaignPlayerByName("Player1").getPrimaryTarget()) this.drawCenterText(this.font5, x1, y1 - 22, "!", Color.green);
				if(!p.isSafe() && ((p.getOwner().nimi == "Player1"))) this.drawCenterText(this.font5, x1, y1 - 20, "!", Color.red);
                
				// Names and details are shown only for owned, visible planets; the owner name
				// "None" is used for neutral ones.
				if(p.getOwner().nimi != "None" && p.isVisible()){
	                if(this.switchshowPlanetNames.isOn) this.drawCenterText(this.font5, x1, y1 - 20,p.getName(), Color.red);
	                // Production figures appear only when actual production differs from 100
	                // percent.
	                if(this.switchshowPlanetProduction.isOn && p.getActualProductionInPercentage() != 100) this.drawCenterText(this.font5, x1, y1, ""+p.getActualProduction(), Color.white); 
                	if(this.switchshowPlanetProduction.isOn && p.getActualProductionInPercentage() != 100) this.drawCenterText(this.font5, x1, y1 + 25, p.getCurrentProduction(), Color.white);
                	if(this.switchResources.isOn) {
                		if(p.isHasShipYard()) this.drawCenterText(this.font5, x1 - 15, y1 - 5, "S", Color.green);
                		if(p.isDepot()) this.drawCenterText(this.font5, x1 - 15, y1 + 5, "D", Color.green);
                		this.drawText(this.font5, x1 + 35, y1 - 10, "Def:" + p.getPlanetaryDefences(), Color.white);
                		this.drawText(this.font5, x1 + 35, y1, "Val:" + (int)p.getProductionPotential(), Color.white);
                	}
				}
                GL11.glDisable(GL11.GL_BLEND);
				
				
			}
			GL11.glPointSize(1);
			// In an end state the result message is shown and achievements are checked again on
			// each frame it stays up.
			if(this.maailma.mode == "Campaign Won!" || this.maailma.mode == "Campaign Lost!" || this.maailma.mode == "Game Over"){
				GL11.glEnable(GL11.GL_BLEND);
                                String s = "You Win!";
                                if(this.maailma.mode == "Campaign Lost!") s = "You Lose!";
                                if(this.maailma.mode ==  "Game Over") s = "You're Dead!";
				this.drawCenterText(this.font3, this.xsize/2, this.ysize/2 + 200, s, Color.orange);
				this.tila.checkForAchievements();
				GL11.glDisable(GL11.GL_BLEND);
			}
                        
			//player
                                if(this.maailma.getMode() != "Game Over" && this.maailma.getPlayer().isAlive()){
				int playerX;
                                int playerY;
                                // In orbit, the marker circles 25 pixels from the stored position,
                                // at the angle given by `getRadius()`.
                                if(this.maailma.isPlayerInOrbit()) {
                                    playerX = (int) (this.maailma.playerX + 25 * Math.sin(this.maailma.getRadius())); 
                                    playerY = (int) (this.maailma.playerY + 25 * Math.cos(this.maailma.getRadius()));
                                }else{
                                    playerX = (int) this.maailma.playerX;
                                    playerY = (int) this.maailma.playerY;
                                }
                                GL11.glPointSize(3);
				GL11.glBegin(GL11.GL_POINTS);
				
				//Fuel range circles: full range and half way back
				double kerroin = 0.09773555555555556;
				// Draws 360 points at the player's fuel distance (magenta) and at half that
				// distance (yellow). The point angle is `kerroin * t`.
				for ( int t = 0; t < 360; t++ ){
                                    double angle = kerroin*t;
                                    double mc = Math.cos(angle);
                                    double ms = Math.sin(angle);
                                    double x = mc * this.maailma.getPlayer().getAmountOfFuel()  + this.maailma.playerX;
                                    double y = ms * this.maailma.getPlayer().getAmountOfFuel()  + this.maailma.playerY;
                                    double x2 = mc * this.maailma.getPlayer().getAmountOfFuel()/2 + this.maailma.playerX; //Half way back
                                    double y2 = ms * this.maailma.getPlayer().getAmountOfFuel()/2 + this.maailma.playerY;
                                    // Only the upper bounds are checked: points past the play
                                    // area's right edge or below the window are skipped.
                                    if(x < xsize - 200 && y < ysize){
                                    GL11.glColor3f(0.99f, 0.0f, 0.99f);
                                    GL11.glVertex2d(x, y);
                                    }
                                    if(x2 < xsize - 200 && y2 < ysize){
                                    GL11.glColor3f(0.99f, 0.99f, 0.0f);
                                    GL11.glVertex2d(x2, y2);
                                    }
				} 
				
				//cross around player
				
				 GL11.glVertex2f(playerX + 0.5f, playerY + 0.5f);
				 GL11.glVertex2f(playerX + 0.5f, playerY - 2.5f); 
				 GL11.glVertex2f(playerX + 0.5f, playerY + 3.5f); 
				 GL11.glVertex2f(playerX + 3.5f, playerY + 3.5f); 
				 GL11.glVertex2f(playerX - 2.5f, playerY + 3.5f); 
				
				GL11.glEnd();
                                }
				
				GL11.glPointSize(1);
				//system locations
				for(StellarLocation l : this.maailma.getLocations()){
					GL11.glColor3f(0.5f, 0.5f, 0.5f);
					DrawingTools.drawCircle(l.xx, l.yy, 10.0f);
					GL11.glEnable(GL11.GL_BLEND);
					// Unvisited locations show "?" and visited ones a red "X".
					if(!l.isVisited()) {
						this.drawCenterText(this.font5, l.xx , l.yy ,  "?", Color.white);
					}else{
						this.drawCenterText(this.font5, l.xx , l.yy , "X", Color.red);
				}
				GL11.glDisable(GL11.GL_BLEND);
			}
			//Fleets
			int jp = 620;
			// Only visible fleets are drawn, each with its strength to the right.
			for(Fleet f : this.maailma.getFleets()){
                            if(f.isVisible()){
				int x1 = (int) f.getXx();
				int y1 = (int) f.getYy();
				// Fleets not owned by Player1 and not at a planet get the enemy sprite, scaled by
				// 3 and shifted 33 pixels left of the fleet point.
				if(f.owner.nimi != "Player1" && f.current == null){
					GL11.glPushMatrix();
					GL11.glPointSize(this.zoomlevel);
					GL11.glTranslatef(x1 - 33, y1, 0);
					GL11.glBegin(GL11.GL_POINTS);
					for (Atom a : this.malli.getRep()){
						GL11.glColor3b(a.getColor()[0], a.getColor()[1], a.getColor()[2]);
						DrawingTools.drawPixel((int)a.x_coord * 3, (int)a.y_coord * 3);
					}
					GL11.glEnd();
					GL11.glPopMatrix();
				}
				GL11.glEnable(GL11.GL_BLEND);
				//big exclamation mark if under orders to attack fleet.
				if(f.getCurrentOrder().getOrder() == "Attack fleet") this.drawText(this.font2, x1, y1 - 20, "!", Color.red);
				this.drawText(this.font5, x1 + 12, y1 - this.font5.getHeight() / 2  , "" + f.strength, Color.white);
				// Player1's fleet in open space is marked with a centered "@".
				if(f.owner.nimi == "Player1" && f.current == null) this.drawText(this.font2, x1 - this.font2.getWidth("@") / 2, y1 - this.font2.getHeight() / 2  , "@", Color.green);
				GL11.glDisable(GL11.GL_BLEND);
                            }
									
			}
			//Battles
			jp = 0;
			for(Battle b : this.maailma.battles 	){
				GL11.glEnable(GL11.GL_BLEND);
				DrawingTools.drawRectangle(b.xcoord - 10, b.ycoord - 10, b.xcoord + 10, b.ycoord + 10);
				// Side 1's strength is drawn right of the battle square and side 2's on the left.
				// The larger is green and the smaller red; ties are both white.
				if(b.str1 > b.str2){
					drawText(this.font2, b.xcoord + 15, b.ycoord, "" + b.str1, Color.green);
					drawText(this.font2, b.xcoord - 15, b.ycoord, "" + b.str2, Color.red);
				}else if(b.str1 < b.str2){
					drawText(this.font2, b.xcoord + 15, b.ycoord, "" + b.str1, Color.red);
					drawText(this.font2, b.xcoord - 15, b.ycoord, "" + b.str2, Color.green);
				}else{
					drawText(this.font2, b.xcoord + 15, b.ycoord, "" + b.str1, Color.white);
					drawText(this.font2, b.xcoord - 15, b.ycoord, "" + b.str2, Color.white);

				}
				GL11.glDisable(GL11.GL_BLEND);
			}
			GL11.glEnable(GL11.GL_BLEND);
			// Prints one summary row per campaign player at x 600. A row shows production
			// efficiency, name, planets / shipyards, mode and fleet count.
			for(CampaignPlayer c : this.maailma.getCampaignPlayers()){
				if(c.nimi == "None") {
					this.drawText(this.font5, 600, 100 + jp, "Neutral: " + this.maailma.getPlanets("None"), Color.white);
				}else if (this.maailma.getPlanets(c.nimi) > 0){
					this.drawText(this.font5, 600, 100 + jp, "" + c.getProductionEfficency() + " " + c.nimi + " : " + this.maailma.getPlanets(c.nimi) + " / " + this.maailma.getPlanetsWithShipyards(c.nimi) + " : " +  c.getModeInText() + " : " + " All fleets: " + c.getTotalNumberOfFleets(), Color.white);
				}else jp -= 10;
				jp += 10;
										
			}
			GL11.glDisable(GL11.GL_BLEND);
			// Entering battle mode hands the campaign's player ship to the arcade model. The game
			// branch in the main loop then runs in this same frame.
			if(this.maailma.getMode() == "Attack" || this.maailma.getMode() == "Special"){
				this.views = "Game";
				this.pl1 = this.maailma.getPlayer();
				this.world.allEntities.add(this.pl1);
			}
			
			if(this.campaignHelp){
				// The overlay is a dark band starting at mid-screen, 15 pixels tall per help line
				// plus 5 pixels of padding above and below.
				int fl = this.ysize/2;
				GL11.glDisable(GL11.GL_BLEND);
				GL11.glColor3f(0.2F, 0.2F, 0.2F);
				GL11.glBegin(GL11.GL_TRIANGLES);
				DrawingTools.drawRectangle(50,fl - 5, xsize - 50, fl + 5 + this.campaignHelpText.size()*15);
				GL11.glEnd();
				GL11.glEnable(GL11.GL_BLEND);
				for(int j = 0; j < this.campaignHelpText.size(); j++ ) drawJustifiedText(this.font2, fl + j * 15, this.campaignHelpText.get(j), Color.white);	
				GL11.glDisable(GL11.GL_BLEND);
			}
			
			
			GL11.glPointSize(3);
			
			//Buttons
			
			if (this.maailma.getTargetPlanet() == null || this.maailma.getTargetPlanet() == this.maailma.getHomeBase()){
				this.attackButton.isDisabled = true;
				this.attackButton.willBeDrawn = false;
			}else{
				this.attackButton.isDisabled = false;
				this.attackButton.willBeDrawn = true;
			}
			 this.drawStartUI();
			 this.piirtaja.drawLabels();
		}

	/**
	 * Draws names in the left quarter and scores at three quarters of the logical width, matched
	 * by index. Row j is at y = 200 - 9j, so the first entry is lowest. Rows alternate between two
	 * colors by parity.
	 */
	private void viewHighscoretable() {
		this.piirtaja.drawCenteredText( "Hiscores", this.middleX , 15, new byte [] {127, 127, 127});
                        int j = 0;
                        for(String s : this.taulu.getNames()){
                            if(j%2 == 0) this.piirtaja.drawCenteredText( s, this.middleX / 2, 200 - j * 9, new byte [] {127, 127, 127}); else this.piirtaja.drawCenteredText( s, this.middleX / 2, 200 - j * 9, new byte [] {0x11, 0x59, 0x22});
                            this.piirtaja.drawCenteredText( ".............", this.middleX , 200 - j * 9, new byte [] {35, 35, 35});
                            j++;
                            
                        }
                        j = 0;
                        for(int i : this.taulu.getScores()){
                            if(j%2 == 0) this.piirtaja.drawCenteredText(""+i, this.middleX / 2 * 3, 200 - j * 9, new byte [] {127, 127, 127}); else this.piirtaja.drawCenteredText(""+i, this.middleX / 2 * 3, 200 - j * 9, new byte [] {0x11, 0x59, 0x22});
                            j++;
                        }
                        this.drawStartUI();
		
	}

	/**
	 * Shows the current player's score breakdown. The final score is (score + 10 per quick kill +
	 * 100 per medal) * 2^bosses. For example, 1000 with 3 quick kills, 2 medals and 2 bosses gives
	 * (1000 + 30 + 200) * 4 = 4920. The screen stays until 7000 ticks have passed and either a
	 * name was entered or the score does not qualify.
	 */
	private void viewGameOver(long delta, long lastTime) {
		this.tt.clear();
		Player p = this.players.get(this.playerIndex);			
        int finalScore = 0;
        int medalBonus = p.getMedals().size() * 100;
        // `Math.pow` returns a double that is cast to int, so 0 bosses gives a multiplier of 1.
        int bossBonus = (int)Math.pow(2,this.world.numberOfBossesVanguished);   //Boss multiplier 2^Vanguishedbosses
                 	
        delta = Sys.getTime() - lastTime;           
        finalScore = p.getScore();
        this.processKeyboard();
        this.piirtaja.drawCenteredText( "Game Over", this.middleX , 15, new byte [] {127, 127, 127});  
        this.piirtaja.drawCenteredText( ""+p.getType()+", Your score " +finalScore, this.middleX, 25, new byte [] {127, 127, 127});
                
        this.piirtaja.drawCenteredText( "quick kill bonus : "+p.quickKillsInGame+" * 10 = " + (p.quickKillsInGame *10), this.middleX, 35, new byte [] {127, 127, 127});
        finalScore += p.quickKillsInGame * 10;
                
        this.piirtaja.drawCenteredText( "Medals bonus : "+p.getMedals().size()+" * 100 = " + medalBonus, this.middleX, 45, new byte [] {127, 127, 127});
        finalScore += medalBonus;                
        this.piirtaja.drawCenteredText( "score: "+finalScore, this.middleX, 55, new byte [] {127, 127, 127});
                
        this.piirtaja.drawCenteredText( "Boss multiplier : 2^"+this.world.numberOfBossesVanguished+" = "+bossBonus, this.middleX, 65, new byte [] {127, 127, 127});
                
        finalScore *= bossBonus;                
        this.piirtaja.drawCenteredText( "final score: "+finalScore, this.middleX, 75, new byte [] {0x11, 0x59, 0x22});
                
        // A qualifying score shows the name prompt and the name typed so far, which
        // `processKeyboard` edits.
        if(this.taulu.checkScores(finalScore)){
				
            this.piirtaja.drawCenteredText( "You made the Highscore table!", this.middleX , 85, new byte [] {127, 127, 127});
            this.piirtaja.drawCenteredText( "Enter your name", this.middleX , 95, new byte [] {127, 127, 127});
            this.piirtaja.drawCenteredText( this.nimi, this.middleX , 105, new byte [] {127, 127, 127});
                    lastTime = Sys.getTime();
                    }

	            // `playerIndex` is increased before the score is saved, but `p` still refers to
	            // the player whose screen was shown.
	            if(delta > 7000 && (this.nameWasEntered || !this.taulu.checkScores(finalScore))){	            	
	                this.playerIndex++;
	                 // After the last player, the model is set back to "Playing" and the start
	                 // menu is shown.
	                 if(this.players.size() == this.playerIndex){

	                     this.checkHiScore(p, finalScore);
	                     lastTime = Sys.getTime();
	                     delta = Sys.getTime() - lastTime;
	                     this.nameWasEntered = false;
	                     this.world.setState("Playing");
	                     this.views = "Start";
                    }else{
                        // With players left, the score is saved and the name and timer are cleared
                        // for the next player's screen.
                        this.checkHiScore(p, finalScore);
                        this.nameWasEntered = false;
                        this.lastTime = Sys.getTime();
                        delta = 0;
                        this.nimi = "";
                    }
			}
	}
		
	/**
	 * Draws the two title images at the logical center, the start-menu buttons, the credits and
	 * the start-menu boxes. Blending is left on at the end.
	 */
	private void viewStart() {
		this.piirtaja.drawAtoms(buttonReps.get("title.png"), 1,this.xsize / this.zoomlevel / 2, 30, false, false);
		this.piirtaja.drawAtoms(buttonReps.get("title2.png"), 1,this.xsize / this.zoomlevel / 2, 55, false, false);
		this.piirtaja.drawButtons();
		this.GLSetupForText();
		
		  this.drawJustifiedText(this.font5, 200, "Conceived, designed and programmed by", Color.lightGray);
		  this.drawJustifiedText(this.font5, 210, "Alex Example, 2012-2014", Color.lightGray);
		  this.drawJustifiedText(this.font5, 220, "Version 0.33.1", Color.lightGray);
		this.drawStartUI();
				GL11.glEnable(GL11.GL_BLEND);
	}

	/**
	 * Rebuilds the help text every frame from the current key bindings, so rebound keys show their
	 * new names, and draws it centered from y 100.
	 */
	private void viewHelp() {
		this.tt.clear();
                        this.tt.add("Welcome to your destruction!");
                        this.tt.add(" ");
                        this.tt.add("One player instructions:");
                        this.tt.add(" ");
                        this.tt.add("Use cursor keys to move your ship.");
                        this.tt.add("Bring up tactical display with "+ Keyboard.getKeyName(this.valinnat.TGLDISPLAY)+",");
                        this.tt.add("Shoot normal shots with tapping '"+Keyboard.getKeyName(this.valinnat.NORMALSHOT)+"' and press it down to unleash power shots.");
                        this.tt.add("Shoot your missiles with '" + Keyboard.getKeyName(this.valinnat.MISSILE)+"' key.");
                        this.tt.add("Adjust your ships speed and weapons recharging rate with '"+Keyboard.getKeyName(this.valinnat.TGLQUICKCHANGE)+"'"+ " key.");
                        this.tt.add(" ");
                        this.tt.add("Two player (co-op) instructions:");
                        this.tt.add(" ");
                        this.tt.add("Player1 tactical display: "+Keyboard.getKeyName(this.valinnat.PL1TGLDISPLAY));
                        this.tt.add("Player2 tactical display: "+Keyboard.getKeyName(this.valinnat.PL2TGLDISPLAY));
                        this.tt.add("Player1 movement: ('"+Keyboard.getKeyName(this.valinnat.PL1UP)+"', '"+ Keyboard.getKeyName(this.valinnat.PL1DOWN) +"', '"+Keyboard.getKeyName(this.valinnat.PL1LEFT)+"', '"+Keyboard.getKeyName(this.valinnat.PL1RIGHT)+"')");
                        this.tt.add("Player2 movement: ("+Keyboard.getKeyName(this.valinnat.PL2UP)+" "+Keyboard.getKeyName(this.valinnat.PL2DOWN)+" "+Keyboard.getKeyName(this.valinnat.PL2LEFT)+" "+Keyboard.getKeyName(this.valinnat.PL2RIGHT)+")");
                        this.tt.add("Player1 normal and power shots '"+Keyboard.getKeyName(this.valinnat.PL1NORMALSHOT)+"' and missiles '"+Keyboard.getKeyName(this.valinnat.PL1MISSILE) +"'.");
                        this.tt.add("Player2 normal and power shots '"+Keyboard.getKeyName(this.valinnat.PL2NORMALSHOT)+"' and missiles '"+Keyboard.getKeyName(this.valinnat.PL2MISSILE) +"'.");
                        this.tt.add("Player1 Speed and weapon recharge change '"+Keyboard.getKeyName(this.valinnat.PL1TGLQUICKCHANGE)+"'.");
                        this.tt.add("Player2 Speed and weapon recharge change '"+Keyboard.getKeyName(this.valinnat.PL2TGLQUICKCHANGE)+"'.");
                        this.tt.add(" ");
                        this.tt.add("Campaign Instructions:");
                        this.tt.add(" ");
                        this.tt.add("In campaign mode you can save the universe from not being under Human rule");
                        this.tt.add(" with your awesome reflexes!");
                        this.tt.add("Attack enemy fleets with your ship to give us a chance to build our own production capacity.");
                        this.tt.add("Click a planet or an enemy fleet to attack it.");
                        this.tt.add(" ");
						this.tt.add("Be careful not to drain your shields though!");
						this.tt.add("Powershots are faster and more powerful but limited in number,");
						this.tt.add("you get more powershots from successful hits from your normal shots.");
						this.tt.add("The number of your missiles increases over time.");
						this.tt.add("You can earn medals for outstanding achievements.");						
                        this.drawTextArray(this.font2, this.tt, 0, 100, Color.white, true);
                        this.drawStartUI();
	}

        /**
         * Drains the keyboard event queue. Up and Down move the highlight, and Return or the
         * one-player shot key requests activation. Events read here are no longer available to any
         * later `Keyboard.next()` call in the same frame.
         */
        private void checkButtonHighlightChanges() {
		//Check for keyboard inputs to highlight correct options
		while(Keyboard.next()){
			if(Keyboard.getEventKeyState()){
				if(Keyboard.getEventKey() == Keyboard.KEY_UP){
					this.highlightNextButton(false);
				}
				if(Keyboard.getEventKey() == Keyboard.KEY_DOWN){
					this.highlightNextButton(true);
				}
				if(Keyboard.getEventKey() == Keyboard.KEY_RETURN){ 
					this.enterWaspushed = true;
				}
				if(Keyboard.getEventKey() == this.valinnat.NORMALSHOT){ 
					this.enterWaspushed = true;
				}
			}
		}
	}

	/**
	 * Sets the GL color from the owner's `a`, `b` and `c` components; the dim version halves each
	 * one.
	 */
	private void changePlanetColor(CampaignPlayer owner, boolean bright) {
		//Color the planets based on their owners color
		if(bright){
			GL11.glColor3f(owner.a, owner.b, owner.c);
		}else{
			
			GL11.glColor3f(owner.a / 2.0f, owner.b / 2.0f, owner.c / 2.0f);
		}
	}

	/**
	 * When the score qualifies, it is stored with the typed name and the player's medal string,
	 * the name is cleared, and the whole table is written with Java serialization to a file named
	 * "hiscoretable" in the working directory. Write errors are printed and otherwise ignored.
	 */
	private void checkHiScore(Player p, int score){

        String m = p.getMedalString();
        if(taulu.checkScores(score)){
        	taulu.putNewScore(score, nimi, m);
        	nimi = "";
        	//Write score to hiscoretable
        	FileOutputStream f_out;
    		try {
    			f_out = new FileOutputStream("hiscoretable");
    			ObjectOutputStream obj_out = new ObjectOutputStream (f_out);
    			obj_out.writeObject(this.taulu );
    			obj_out.close();
    		} catch (FileNotFoundException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}

        }


    }

	
	/**
	 * Handles keys for each view. Options handles rebinding or menu movement; Game Over handles
	 * name entry; the menus handle highlight movement; the campaign handles help, planet cycling
	 * and pause. The two game modes read held keys for movement and firing, and then queued
	 * key-press events for one-shot actions.
	 */
	public void processKeyboard() {
		
		if(this.views == "Options1" || this.views == "Options2"){
			if(this.changingOption){
				// Return and Escape are tested with `isKeyDown`, the current key state, and other
				// presses with the event key. The event that ends a rebind is therefore not
				// recorded as the new key.
				while(Keyboard.next()){
					if(Keyboard.isKeyDown(Keyboard.KEY_RETURN)){
						this.valinnat.changeHighlightedOption(this.option);
						this.changingOption = false;
						this.option = null;
					}
					else if(Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)){
						// Escape ends rebinding without applying it but keeps `option`, so the
						// next rebind prompt starts from the last typed name.
						this.changingOption = false;
					}else{
						// Each new press replaces the pending key name; the last one before Return
						// is the one applied.
						if(Keyboard.getEventKeyState()){
							this.option = Keyboard.getKeyName(Keyboard.getEventKey());
						}
					}
				}
			}else{
				this.checkButtonHighlightChanges();
			}
		}
		if(this.views == "Game Over"){
			while(Keyboard.next()){
				if(Keyboard.getEventKeyState()){
					// Name entry stays active while players remain; otherwise the keys move the
					// menu highlight.
					if(this.players.size() > this.playerIndex){
						if(Keyboard.getEventKey() == Keyboard.KEY_RETURN){
							this.nameWasEntered = true;
						}
						// Return's own event character is appended too, but `CheckForLetters`
						// removes it.
						if(Keyboard.getEventKey() == Keyboard.KEY_BACK && this.nimi.length() > 0){
							this.nimi = this.nimi.substring(0, this.nimi.length() - 1);
						}else{
							if(this.nimi.length() < 15) this.nimi = this.nimi + Keyboard.getEventCharacter();
						}
						// Any non-letter is stripped after each key: "Ann" followed by '3' becomes
						// "Ann3" and then "Ann" again.
						this.nimi = CheckForLetters(this.nimi);
					}else{
						this.checkButtonHighlightChanges();
					}
				}
			}
		}
		if(this.views == "Start" || this.views == "Campaign options" || this.views == "Achievements" || this.views == "Hiscoretable"){
			this.checkButtonHighlightChanges();
		}
		if(this.views == "Campaign"){
			// The help overlay follows the held state of Tab rather than key events.
			if(Keyboard.isKeyDown(Keyboard.KEY_TAB)){
				this.campaignHelp = true;
			}else{
				this.campaignHelp = false;
			}
			while(Keyboard.next()){
				if(Keyboard.getEventKeyState()){
					if(Keyboard.getEventKey() == Keyboard.KEY_LEFT) {
						// Left moves forward through the planet list and wraps from the last
						// planet to index 0.
						if(this.currentPlanet == this.maailma.getPlanets().size() - 1) this.currentPlanet = 0; else this.currentPlanet++;
						this.current = this.maailma.getPlanets().get(this.currentPlanet);
					}
					if(Keyboard.getEventKey() == this.valinnat.TOGGLEPAUSE){
						this.maailma.togglePause();
					}
				}
			}
		}
		if(this.views == "Game"){
			boolean shift = false;
                        // The tactical display is shown only while its key is held.
                        if(Keyboard.isKeyDown(this.valinnat.TGLDISPLAY)){
                            this.pl1.setTacticalDisplay(true);
                            }
                        else{
                            this.pl1.setTacticalDisplay(false);
                        }
                                                
			if(Keyboard.isKeyDown(this.valinnat.UP)){
                            this.pl1.setDirection(0, -1);
			}
			if(Keyboard.isKeyDown(this.valinnat.DOWN)){
                            this.pl1.setDirection(0, 1);
			}
			if(Keyboard.isKeyDown(this.valinnat.LEFT) && !shift){
                            this.pl1.setDirection(-1, 0);
			} 
			if(Keyboard.isKeyDown(this.valinnat.RIGHT)&& !shift){
                            this.pl1.setDirection(1, 0);
                        }
                        if(Keyboard.isKeyDown(this.valinnat.TGLQUICKCHANGE)){
                            shift = true;
                            
                        }
                        
                        
                       //Holding the quick change key long enough starts a dash
                       if(shift){
                            // The first frame with the key held stores the start time. After 2000
                            // ticks of holding, dash is turned on.
                            if(this.dashTimer == 0){
                                this.dashTimer = Sys.getTime();
                            }
                            if(Sys.getTime() - this.dashTimer > 2000 ){
                                this.pl1.setDash(shift);
                            }
                        }
                        
                        // Releasing the key clears the timer and turns dash off.
                        if(this.dashTimer > 0 && !shift){
                                   this.dashTimer = 0;
                                   this.pl1.setDash(shift);
                               
                        }
                        
                        if(Keyboard.isKeyDown(Keyboard.KEY_TAB)){
                              this.showHelp();
                         }
                        
			
			if(Keyboard.isKeyDown(this.valinnat.MISSILE)){
				this.pl1.setTargetting(true);
			}else{
				this.pl1.setTargetting(false);
			}
			if(Keyboard.isKeyDown(this.valinnat.NORMALSHOT)){
                            this.pl1.setShoot(true);
			}else{
                            this.pl1.setShoot(false);
                        }
			while(Keyboard.next()){
                            if(Keyboard.getEventKeyState()){
                                // A quick-change press adjusts both weapon and thruster charge.
                                // Left pressed while the key is held and no dash is active adjusts
                                // weapon charge as well.
                                if(Keyboard.getEventKey() == this.valinnat.TGLQUICKCHANGE ||(Keyboard.getEventKey() ==  this.valinnat.LEFT && shift && !this.pl1.getDash())) this.pl1.adjustWeaponCharge();
                                if(Keyboard.getEventKey() == this.valinnat.TGLQUICKCHANGE) this.pl1.adjustThrusterCharge();
                                if(Keyboard.getEventKey() == this.valinnat.MISSILE) this.pl1.setShootMissile();
				if(Keyboard.getEventKey() == this.valinnat.TOGGLEPAUSE) this.world.togglePause();
				if(Keyboard.getEventKey() == this.valinnat.TOGGLESOUND) this.world.flipSound();
                                if(Keyboard.getEventKey() ==  this.valinnat.VOLUMEUP) this.world.changeVolume(1);
                                if(Keyboard.getEventKey() ==  this.valinnat.VOLUMEDOWN) this.world.changeVolume(0);
				if(Keyboard.getEventKey() ==  this.valinnat.HYPERSPACE) this.world.setHyperSpace(1);
                                
                            }
                        }      
                    }
                    if(this.views == "twoPlayer"){
			boolean shift = false;
                        boolean shift2 = false;
                        
                        // The tactical display is shown only for a living player holding that
                        // player's key.
                        if(Keyboard.isKeyDown(this.valinnat.PL1TGLDISPLAY) && this.pl1.isAlive() ){
                            this.pl1.setTacticalDisplay(true);
                            }
                        else{
                            this.pl1.setTacticalDisplay(false);
                        }
                        
                        if(Keyboard.isKeyDown(this.valinnat.PL2TGLDISPLAY) && this.pl2.isAlive() ){
                            this.pl2.setTacticalDisplay(true);
                            }
                        else{
                            this.pl2.setTacticalDisplay(false);
                        }
                        
			if(Keyboard.isKeyDown(this.valinnat.PL1UP)){
                            this.pl1.setDirection(0, -1);
			}
                        if(Keyboard.isKeyDown(this.valinnat.PL2UP)){
                            this.pl2.setDirection(0, -1);
			}
                        if(Keyboard.isKeyDown(this.valinnat.PL2DOWN)){
                            this.pl2.setDirection(0, 1);
			}
                        if(Keyboard.isKeyDown(this.valinnat.PL2LEFT) && !shift2){
                            this.pl2.setDirection(-1, 0);
			} 
                        if(Keyboard.isKeyDown(this.valinnat.PL2RIGHT)&& !shift2){
                            this.pl2.setDirection(1, 0);
			} 
			if(Keyboard.isKeyDown(this.valinnat.PL1DOWN)){
                            this.pl1.setDirection(0, 1);
			}
			if(Keyboard.isKeyDown(this.valinnat.PL1LEFT) && !shift){
                            this.pl1.setDirection(-1, 0);
			} 
			if(Keyboard.isKeyDown(this.valinnat.PL1RIGHT)&& !shift){
                            this.pl1.setDirection(1, 0);
			}
			if(Keyboard.isKeyDown(this.valinnat.PL1TGLQUICKCHANGE)){
                            shift = true;
                            
			}
                        if(Keyboard.isKeyDown(this.valinnat.PL2TGLQUICKCHANGE)){
                            shift2 = true;
                            
			}
			if(Keyboard.isKeyDown(this.valinnat.PL1NORMALSHOT)){
                            this.pl1.setShoot(true);
			}else{
                            this.pl1.setShoot(false);
                        }
						            
		        if(Keyboard.isKeyDown(this.valinnat.PL2NORMALSHOT)){
                            this.pl2.setShoot(true);
			}else{
                            this.pl2.setShoot(false);
                        }
			this.pl1.setTargetting(Keyboard.isKeyDown(this.valinnat.PL1MISSILE));
			this.pl2.setTargetting(Keyboard.isKeyDown(this.valinnat.PL2MISSILE));
			while(Keyboard.next()){
                            if(Keyboard.getEventKeyState()){
                                // Each player's quick-change press adjusts both weapon and
                                // thruster charge for that player.
                                if(Keyboard.getEventKey() == this.valinnat.PL1TGLQUICKCHANGE && shift) {this.pl1.adjustWeaponCharge(); this.pl1.adjustThrusterCharge();}
                                if(Keyboard.getEventKey() == this.valinnat.PL2TGLQUICKCHANGE && shift2) {this.pl2.adjustWeaponCharge(); this.pl2.adjustThrusterCharge();}
                                if(Keyboard.getEventKey() == this.valinnat.PL1MISSILE) this.pl1.setShootMissile();
                                if(Keyboard.getEventKey() == this.valinnat.PL2MISSILE) this.pl2.setShootMissile();
                                if(Keyboard.getEventKey() == this.valinnat.TOGGLESOUND) this.world.flipSound();
                                if(Keyboard.getEventKey() == this.valinnat.TOGGLEPAUSE) this.world.togglePause();
                                if(Keyboard.getEventKey() ==  this.valinnat.VOLUMEUP) this.world.changeVolume(1);
                                if(Keyboard.getEventKey() ==  this.valinnat.VOLUMEDOWN) this.world.changeVolume(0);
                                
                            }
                        }
            
                    }
		}
        
    

	/**
	 * Draws label and key-name pairs while the help key is held in a one-player game. Labels go
	 * left of center and key names right, with rows 8 apart.
	 */
	private void showHelp() {
		int jj = 0;
		//Pairs of label and key name
		String [] helpText = new String [] {
				"Normal shots: " ,"" + Keyboard.getKeyName(this.valinnat.NORMALSHOT), 
				"Missiles: ", "" + Keyboard.getKeyName(this.valinnat.MISSILE), 
				"Tactical Display: ","" + Keyboard.getKeyName(this.valinnat.TGLDISPLAY), 
				"Pause: ", "" + Keyboard.getKeyName(this.valinnat.TOGGLEPAUSE),
				"Change recharge levels: ", "" + Keyboard.getKeyName(this.valinnat.TGLQUICKCHANGE),
				};
		for(int i = 0; i < helpText.length; i++){
			this.piirtaja.drawCenteredText( helpText[i], this.middleX -30, 20 + jj, new byte[] {0x11,0x59,0x22});
			this.piirtaja.drawCenteredText( helpText[i + 1], this.middleX + 40, 20 + jj, new byte[] {0x11,0x59,0x22});
			// `i` moves by two per pass, one step here and one in the loop header, so each pass
			// draws one pair. The array has an even length, so `i + 1` stays in range.
			i++;
			jj += 8;
			}
	}

	/**
	 * Moves the highlight among the current view's buttons: forward through the list for `true`,
	 * backward for `false`. The highlighted button is cleared and the next matching one is set. If
	 * the cleared button was the last one in walk order, the first matching button gets the
	 * highlight. If none was highlighted, nothing changes. For the start menu at index 8 going
	 * down, the first loop ends and the highlight wraps to index 1.
	 */
	private void highlightNextButton(boolean direction){
		boolean next = false;
		for(int j =0; j < this.buttons.size(); j++){
			ClickableBox x;
			if(direction){x = this.buttons.get(j);}else{x = this.buttons.get(this.buttons.size() - j -1);}
			if(x.getViewContext() == this.views){	
				if(next){x.setHighlighted();return;		}
				if(x.isHighlighted){x.isHighlighted = false; next = true;}	
			}
		}
		
		//Wrap around to the first button of the view
		if(next){
			for(int j =0; j < this.buttons.size(); j++){
				ClickableBox x;
				if(direction){x = this.buttons.get(j);}else{x = this.buttons.get(this.buttons.size() - j -1);}
				if(x.getViewContext() == this.views ){
					x.setHighlighted();return;
				}
			}
		}
		
		
		
	}

	
	private void startNewGame(String gameType) {
		//Starts a new game of chosen type
		this.playerIndex = 0;
		this.views = gameType;
		// A campaign builds its universe from `currentScenario` and selects planet 0.
		if(this.views == "Campaign"){
			this.maailma.createUniverse(this.currentScenario);
			this.current = this.maailma.getPlanets().get(0);
			this.currentPlanet = 0;
		}
		if(this.views == "Game" || this.views == "twoPlayer" || this.views == "ninjaMode"){			
			// Game modes reset the model and rebuild `players`. `pl2` is set only for "twoPlayer".
			this.world.newGame(this.views, 0);
			this.players.clear();//Cleans up the previous players
			this.pl1 = this.world.getPlayer(1);
			this.players.add(this.pl1);
			if(this.views.matches("twoPlayer")){
				this.pl2 = this.world.getPlayer(2);
				this.players.add(this.pl2);
			}
			// Prints a diagnostic if the model returned the same object for both players.
			if(this.pl2 == this.pl1) System.out.println("Tupla!");      
		}		
	}

	/**
	 * Finds the scenario whose name equals the dropdown choice, compared by reference.
	 */
	private Scenario getChosenScenario() {
		for(Scenario s : this.skenaariot){
			if(s.getName() == this.scenarios.getChosenOne()) return s;
		}
		return this.skenaariot.get(0); //If nothing matched the menu choice, use the first one
	}

	/**
	 * Keeps only the characters that `isLetter` accepts, in order: "Jo-e 2" becomes "Joe".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();
		for(char c : nimi2.toCharArray()){
			if(this.isLetter(c)) palautus += c;
		}
		return palautus;
	}

	/**
	 * Accepts the ASCII letters plus å, ä, ö and their capitals; every other character, including
	 * other accented letters, is rejected.
	 */
	private boolean isLetter(char eventCharacter) {
		char [] kirjaimet = new char []{'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z','å','ä','ö','A','B','C','D','E','F','G','H','I',
				'J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Å','Ä','Ö'};
		for(char f : kirjaimet){
			if(eventCharacter == f) return true;
		}
		return false;
	}
	
	
	/**
	 * Draws text with its top-left at (x, y), with blending switched on only for the draw.
	 */
	public void drawText(TrueTypeFont f, float x, float y, String s, Color c){
            GL11.glEnable(GL11.GL_BLEND);
            f.drawString(x, y, s, c);
          GL11.glDisable(GL11.GL_BLEND);
            
        }
	
	/**
	 * Centers text on (x, y). A 40 by 12 string at (100, 50) is drawn from (80, 44).
	 */
	public void drawCenterText(TrueTypeFont f, float x, float y, String s, Color c){
		GL11.glEnable(GL11.GL_BLEND);
		f.drawString(x - f.getWidth(s)/2, y - f.getHeight()/2, s, c);
		GL11.glDisable(GL11.GL_BLEND);
	}
	
	/**
	 * Draws all six parts of a value box: value, name and the four adjust boxes.
	 */
	public void drawArvoBoxes(arvoBoksi b) {
		this.drawBoxes(b.arvo);
		this.drawBoxes(b.nimi);
		this.drawBoxes(b.isompi);
		this.drawBoxes(b.vielaIsompi);
		this.drawBoxes(b.pienempi);
		this.drawBoxes(b.vielaPienempi);
	}

	

	public void drawBoxes(Boksi b){
		b.drawMe(this.font2);
	}
	
	/**
	 * Draws only the boxes whose origin is the current view, for example the four campaign toggles
	 * on the map.
	 */
	public void drawStartUI() {
		for(Boksi b : this.boksit){
			if(this.views == b.viewOrigin) b.drawMe(this.font2);
		}
	}


	/**
	 * Handles mouse input per view: box navigation and toggles, value boxes, options rebinding,
	 * campaign clicks and achievement hover. Mouse y is flipped with `ysize - Mouse.getY()`
	 * because LWJGL counts it from the bottom while the projection counts from the top.
	 */
	public void processMouse() {
		// jos MouseButtonDown ja ollaan jonkun nimen kohdalla, aseta highlightiin
		if(Mouse.isButtonDown(0) && !this.klicka){
			this.klicka = true;
		}
		for(Boksi b : this.boksit){
			if(this.views == b.viewOrigin){
				if(!b.noHighlight) b.didItHitMe(Mouse.getX(), this.ysize - Mouse.getY());
				// Holding button 0 on a highlighted non-toggle box moves to its destination view.
				// Game views start a new game, "ninjaMode" is then shown as "Game", and the
				// campaign options screen rebuilds its scenarios.
				if(b.highlight && Mouse.isButtonDown(0) && !b.isToggle){
					this.views = b.viewDestination;
					if(this.views == "Game" || this.views  == "twoPlayer" || this.views == "Campaign" || this.views == "ninjaMode" ) this.startNewGame(this.views);
					if(this.views == "ninjaMode"){
						this.views = "Game";						
					}
					if(this.views == "Campaign options") this.prepareScenarios();					
				}
				// Toggles switch on the frame the button is released, which the `klicka` latch
				// detects.
				if(b.highlight && b.isToggle && this.klicka && !Mouse.isButtonDown(0)) b.switchToggle();
			}
		}
		for(arvoBoksi ab : this.arvoBoksit){
			if(this.views == ab.viewOrigin){
				// Value boxes get `true` on the release frame, so a value changes once per click
				// rather than every held frame.
				if(this.klicka && !Mouse.isButtonDown(0)) ab.changeValue(Mouse.getX(), this.ysize - Mouse.getY(), true);
				else ab.changeValue(Mouse.getX(), this.ysize - Mouse.getY(), false);
			}
		}
		
		// The latch is cleared only after the boxes above have seen the release frame.
		if(!Mouse.isButtonDown(0)){ 
			this.klicka = false;
		}
		if(this.views == "Options1" || this.views == "Options2"){
			if(this.views == "Options1"){
				for(Optio o : this.valinnat.optiot){
					// Hovering moves the highlight only when no rebind is in progress, so the row
					// being edited stays selected.
					if(!this.changingOption) o.box.didItHitMe(Mouse.getX(), this.ysize - Mouse.getY());
					if(o.box.highlight && Mouse.isButtonDown(0)){
						this.changingOption = true;
					}
				}
			}
			if(this.views == "Options2"){
				for(Optio o : this.valinnat.twoploptiot){
					if(!this.changingOption) o.box.didItHitMe(Mouse.getX(), this.ysize - Mouse.getY());
					if(o.box.highlight && Mouse.isButtonDown(0)){
						this.changingOption = true;
					}
				}
			}
		}
		if(this.views == "Campaign"){
			// Either mouse button sends the click position to the universe with the same flag.
			if (Mouse.isButtonDown(0)){
				this.maailma.clickedCoordinates(Mouse.getX(), this.ysize - Mouse.getY(), true);
			}else
				if(Mouse.isButtonDown(1)){ //Right button
					this.maailma.clickedCoordinates(Mouse.getX(), this.ysize - Mouse.getY(), true);
			}
		}
		if(this.views == "Achievements"){
			int x = this.achievementX;
			int y = this.achievementY;
			this.hoveringAchievement = null;
			for(Achievement a : this.tila.getAchievements()){
				// Each icon counts as hovered inside a 78-pixel square around its grid point, the
				// same grid that `viewAchievements` draws.
				if(Mouse.getX() > x - 39 && Mouse.getX() < x + 39 && ( this.ysize - Mouse.getY() ) > y - 39&& (this.ysize - Mouse.getY()) < y + 39) this.hoveringAchievement = a;
				x += 70;
				if(x > this.achievementX + 280) {x = this.achievementX; y += 80;}
			}
		}
	}
	
	private void openGLTest() {
			
			
			
		}
	

	/**
	 * Draws the in-game overlay: "Dash!" for each dashing player, the level-end lines in
	 * alternating colors 8 apart while the model is in "Level end", and "Paused" at screen center.
	 */
	public void drawUI() {
		this.GLSetupForText();
		GL11.glEnable(GL11.GL_BLEND);
		for(Player p : this.players){
			if(p.getDash())this.piirtaja.drawCenteredText( "Dash!", this.xsize / this.zoomlevel / 4, 10, new byte [] {127, 127, 127});
			// This check sits inside the player loop, so with two players the level-end text is
			// drawn twice at the same place.
			if (this.world.getState() == "Level end" ) {
                            int jj = 0;
                            boolean check = true;
                            
                            for(String s : this.world.getLevelEndInText()){
				if(check)this.piirtaja.drawCenteredText( s, this.middleX, 100 +jj, new byte [] {0x11,0x59,0x22});
				if(!check) this.piirtaja.drawCenteredText( s, this.middleX, 100 +jj, new byte [] {127, 127, 127});
                                check=!check;
                                jj += 8;
                            }
                        }
		}
		
                if(this.world.isPause()){
                    this.piirtaja.drawCenteredText( "Paused", this.middleX, this.ysize / this.zoomlevel / 2, new byte [] {127, 0, 0});
                }
                GL11.glDisable(GL11.GL_BLEND);
	}
	
	
        
	/**
	 * Current key bindings as LWJGL key codes, with one one-player set and a set for each of two
	 * players, plus the shared pause, sound, volume and help keys. `optiot` and `twoploptiot` list
	 * the bindings shown on the two options screens, and each box label is the key name. The
	 * keyboard handlers read these fields every frame, so a change applies at once.
	 */
	public class Optiot {
		
		
		
		int NORMALSHOT;
		int UP;
		int DOWN;
		int LEFT;
		int RIGHT;
		int TGLDISPLAY;
		int CHGSPEED;
		int CHGWEAPON;
		int TGLQUICKCHANGE;
		int MISSILE;
		int HYPERSPACE;
		
		int PL1NORMALSHOT; 
		int PL1UP ;
		int PL1DOWN;
		int PL1LEFT ;
		int PL1RIGHT;
		int PL1TGLDISPLAY;
		int PL1CHGSPEED ;
		int PL1CHGWEAPON;
		int PL1TGLQUICKCHANGE;
		int PL1MISSILE;
		
		int PL2NORMALSHOT;
		int PL2UP;
		int PL2DOWN;
		int PL2LEFT;
		int PL2RIGHT;
		int PL2TGLDISPLAY;
		int PL2CHGSPEED;
		int PL2CHGWEAPON;
		int PL2TGLQUICKCHANGE;
		int PL2MISSILE;
                 
                
                int HYPERSPACE2;
                int TOGGLESOUND;
                int VOLUMEUP;
                int VOLUMEDOWN;
                int SHOWHELP;
                int TOGGLEPAUSE;
		
		int xSpacing = 0;
		int ySpacing = 0;
		
		ArrayList <Optio> optiot;
                ArrayList <Optio> twoploptiot;
		/**
		 * Sets the default keys and builds both option lists. The `x` and `y` arguments are not
		 * used. Each `makeBoksi` call moves down 25 pixels.
		 */
		Optiot(int x, int y){
			int xx = 0;
			int yy = 100;
			optiot = new ArrayList <Optio> ();
                        twoploptiot = new ArrayList <Optio> ();
			
			//Onepl options
			 NORMALSHOT = Keyboard.KEY_Z;
			 UP = Keyboard.KEY_UP;
			 DOWN = Keyboard.KEY_DOWN;
			 LEFT = Keyboard.KEY_LEFT;
			 RIGHT = Keyboard.KEY_RIGHT;
			 TGLDISPLAY = Keyboard.KEY_LCONTROL;
			 TGLQUICKCHANGE = Keyboard.KEY_LSHIFT;
			 TOGGLEPAUSE = Keyboard.KEY_P;
			 TOGGLESOUND = Keyboard.KEY_F1;
			 MISSILE = Keyboard.KEY_X;
			 HYPERSPACE = Keyboard.KEY_ESCAPE;
                         VOLUMEUP = Keyboard.KEY_F2;
                         VOLUMEDOWN = Keyboard.KEY_F3;
                         SHOWHELP  = Keyboard.KEY_TAB;
                        
                        this.optiot.add(new Optio ( this.NORMALSHOT, "Normal and Power Shots", this.makeBoksi(this.NORMALSHOT) ));
                        this.optiot.add(new Optio ( this.MISSILE, "Missiles and Targetting", this.makeBoksi(this.MISSILE) ));
        		this.optiot.add(new Optio ( this.UP, "Move Up", this.makeBoksi(this.UP) ));
                        this.optiot.add(new Optio ( this.DOWN, "Move Down", this.makeBoksi(this.DOWN) ));
                        this.optiot.add(new Optio ( this.LEFT, "Move Left", this.makeBoksi(this.LEFT) ));
                        this.optiot.add(new Optio ( this.RIGHT,"Move Right", this.makeBoksi(this.RIGHT) ));
                        this.optiot.add(new Optio ( this.TGLDISPLAY, "Tactical Display", this.makeBoksi(this.TGLDISPLAY)));
                        this.optiot.add(new Optio ( this.TGLQUICKCHANGE, "Chargings Change", this.makeBoksi(this.TGLQUICKCHANGE)));
                        this.optiot.add(new Optio ( this.HYPERSPACE, "Hyperspace", this.makeBoksi(this.HYPERSPACE)));
                        //TwoPl options
                         
                        this.PL1NORMALSHOT = Keyboard.KEY_F; 
        		this.PL1MISSILE = Keyboard.KEY_R; 
        		this.PL1UP = Keyboard.KEY_W;
                        this.PL1DOWN = Keyboard.KEY_S;
                        this.PL1LEFT = Keyboard.KEY_A;
                        this.PL1RIGHT = Keyboard.KEY_D;
                        this.PL1TGLDISPLAY = Keyboard.KEY_LCONTROL;
                        this.PL1TGLQUICKCHANGE = Keyboard.KEY_LSHIFT;
        		
                        this.PL2NORMALSHOT = Keyboard.KEY_J;
        		this.PL2MISSILE = Keyboard.KEY_K;
                        this.PL2UP = Keyboard.KEY_UP; 
                        this.PL2DOWN = Keyboard.KEY_DOWN;
                        this.PL2LEFT = Keyboard.KEY_LEFT;
                        this.PL2RIGHT = Keyboard.KEY_RIGHT;
                        this.PL2TGLDISPLAY = Keyboard.KEY_RCONTROL;
                        this.PL2TGLQUICKCHANGE = Keyboard.KEY_RSHIFT;
                        
                        // Resetting the spacing makes the two-player list start at y 25 as well.
                        // Its 16 entries then reach y 400.
                        ySpacing = 0;
                                               
                        
                        this.twoploptiot.add(new Optio ( this.PL1NORMALSHOT, "P1 Normal and Power Shots", this.makeBoksi(this.PL1NORMALSHOT) ));
                        this.twoploptiot.add(new Optio ( this.PL1MISSILE, "P1 Missile and Targetting", this.makeBoksi(this.PL1MISSILE) ));
                        this.twoploptiot.add(new Optio ( this.PL1UP, "Player 1 Move Up", this.makeBoksi(this.PL1UP) ));
                        this.twoploptiot.add(new Optio ( this.PL1DOWN, "Player 1 Move Down", this.makeBoksi(this.PL1DOWN) ));
                        this.twoploptiot.add(new Optio ( this.PL1LEFT, "Player 1 Move Left", this.makeBoksi(this.PL1LEFT) ));
                        this.twoploptiot.add(new Optio ( this.PL1RIGHT,"Player 1 Move Right", this.makeBoksi(this.PL1RIGHT) ));
                        this.twoploptiot.add(new Optio ( this.PL1TGLDISPLAY, "Player 1 Tactical Display", this.makeBoksi(this.PL1TGLDISPLAY)));
                        this.twoploptiot.add(new Optio ( this.PL1TGLQUICKCHANGE, "Pl1 Chargings Change", this.makeBoksi(this.PL1TGLQUICKCHANGE)));

                        this.twoploptiot.add(new Optio ( this.PL2NORMALSHOT, "P2 Normal and Power Shot", this.makeBoksi(this.PL2NORMALSHOT) ));
                        this.twoploptiot.add(new Optio ( this.PL2MISSILE, "P2 Missile and Targetting", this.makeBoksi(this.PL2MISSILE) ));
                        this.twoploptiot.add(new Optio ( this.PL2UP, "Player 2 Move Up", this.makeBoksi(this.PL2UP) ));
                        this.twoploptiot.add(new Optio ( this.PL2DOWN, "Player 2 Move Down", this.makeBoksi(this.PL2DOWN) ));
                        this.twoploptiot.add(new Optio ( this.PL2LEFT, "Player 2 Move Left", this.makeBoksi(this.PL2LEFT) ));
                        this.twoploptiot.add(new Optio ( this.PL2RIGHT,"Player 2 Move Right", this.makeBoksi(this.PL2RIGHT) ));
                        this.twoploptiot.add(new Optio ( this.PL2TGLDISPLAY, "Player 2 Tactical Display", this.makeBoksi(this.PL2TGLDISPLAY)));
                        this.twoploptiot.add(new Optio ( this.PL2TGLQUICKCHANGE, "Pl2 Chargings Change", this.makeBoksi(this.PL2TGLQUICKCHANGE)));
        				
        				// The shared options are created once and added to both lists, so a change
        				// to one box is seen in both. They follow the two-player numbering and sit
        				// at y 425 to 525 in both lists.
        				Optio togglePause = new Optio(this.TOGGLEPAUSE, "Toggle Pause", this.makeBoksi(this.TOGGLEPAUSE));
        				Optio toggleSound = new Optio(this.TOGGLESOUND, "Toggle Sound", this.makeBoksi(this.TOGGLESOUND));
        				Optio volumeUp = new Optio(this.VOLUMEUP, "Volume Up", this.makeBoksi(this.VOLUMEUP));
        				Optio volumeDown = new Optio(this.VOLUMEDOWN, "Volume Down", this.makeBoksi(this.VOLUMEDOWN));
        				Optio showHelp = new Optio(this.SHOWHELP, "Show Help", this.makeBoksi(this.SHOWHELP));
        				
        				this.optiot.add(togglePause);
        				this.optiot.add(toggleSound);
        				this.optiot.add(volumeUp);
        				this.optiot.add(volumeDown);
        				this.optiot.add(showHelp);
                                
        				
        				this.twoploptiot.add(togglePause);
        				this.twoploptiot.add(toggleSound);
        				this.twoploptiot.add(volumeUp);
    				this.twoploptiot.add(volumeDown);
    				this.twoploptiot.add(showHelp);
                                
                                
		}

		/**
		 * Returns true if any box other than the one being edited already shows the given key
		 * name, ignoring case. `pl` selects the one-player (1) or two-player (2) list.
		 */
		public boolean checkCollisions(String option, int pl) {
			if(pl == 1){
				for(Optio o : this.optiot){
					if(o.box.nimi.equalsIgnoreCase(option) && !o.box.highlight){
						return true;
					}
				}		
			}
			if(pl == 2){
				for(Optio o : this.twoploptiot){
					if(o.box.nimi.equalsIgnoreCase(option) && !o.box.highlight){
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Applies a new key to the highlighted option, searching the one-player list first and
		 * then the two-player list. Every binding field whose code equals the option's old code
		 * gets the new code. The option's code and label are then updated and its highlight
		 * cleared, and the method returns after the first match.
		 */
		public void changeHighlightedOption(String key) {
			for(Optio o : this.optiot){
				if(o.box.highlight){
					if(o.key == this.NORMALSHOT) this.NORMALSHOT = Keyboard.getKeyIndex(key);
					if(o.key == this.UP) this.UP = Keyboard.getKeyIndex(key);
					if(o.key == this.DOWN) this.DOWN = Keyboard.getKeyIndex(key);
					if(o.key == this.LEFT) this.LEFT = Keyboard.getKeyIndex(key);
					if(o.key == this.RIGHT) this.RIGHT = Keyboard.getKeyIndex(key);
					if(o.key == this.TGLDISPLAY) this.TGLDISPLAY = Keyboard.getKeyIndex(key);
					if(o.key == this.TGLQUICKCHANGE) this.TGLQUICKCHANGE = Keyboard.getKeyIndex(key);
					if(o.key == this.TOGGLEPAUSE) this.TOGGLEPAUSE = Keyboard.getKeyIndex(key);
					if(o.key == this.MISSILE) this.MISSILE = Keyboard.getKeyIndex(key);
					if(o.key == this.HYPERSPACE) this.HYPERSPACE = Keyboard.getKeyIndex(key);
					if(o.key == this.TOGGLESOUND) this.TOGGLESOUND = Keyboard.getKeyIndex(key);
					if(o.key == this.VOLUMEUP) this.VOLUMEUP = Keyboard.getKeyIndex(key);
					if(o.key == this.VOLUMEDOWN) this.VOLUMEDOWN = Keyboard.getKeyIndex(key);
					// `getKeyIndex` turns the typed key name back into a key code, and
					// `getKeyName` rebuilds the label from that code.
					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}
			for(Optio o : this.twoploptiot){
				if(o.box.highlight){
					if(o.key == this.PL1NORMALSHOT) this.PL1NORMALSHOT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1MISSILE) this.PL1MISSILE = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1UP) this.PL1UP = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1DOWN) this.PL1DOWN = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1LEFT) this.PL1LEFT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1RIGHT) this.PL1RIGHT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1TGLDISPLAY) this.PL1TGLDISPLAY = Keyboard.getKeyIndex(key);
					if(o.key == this.PL1TGLQUICKCHANGE) this.PL1TGLQUICKCHANGE = Keyboard.getKeyIndex(key);
					
					if(o.key == this.PL2NORMALSHOT) this.PL2NORMALSHOT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2MISSILE) this.PL2MISSILE = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2UP) this.PL2UP = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2DOWN) this.PL2DOWN = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2LEFT) this.PL2LEFT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2RIGHT) this.PL2RIGHT = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2TGLDISPLAY) this.PL2TGLDISPLAY = Keyboard.getKeyIndex(key);
					if(o.key == this.PL2TGLQUICKCHANGE) this.PL2TGLQUICKCHANGE = Keyboard.getKeyIndex(key);
					if(o.key == this.TOGGLEPAUSE) this.TOGGLEPAUSE = Keyboard.getKeyIndex(key);
					
					
					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}
		}

		public Boksi makeBoksi(int key){
			// Each box is placed at x 400, 100 wide and 20 tall, one row of 25 below the previous
			// one.
			this.xSpacing = 400;
			this.ySpacing += 25;
			return new Boksi( Keyboard.getKeyName(key), new Point (this.xSpacing , this.ySpacing ), new Point (this.xSpacing + 100, this.ySpacing + 20), "", "", dt);
		}
		
	}
	
	/**
	 * One bindable action: its current key code, its display name and the box that shows the key.
	 */
	public class Optio {
		int key;
		
		String name;
		Boksi box;
		
		Optio(int k, String s, Boksi b){
			key = k;
			name = s;
			box = b;
		}
	}
    
};
