package peli;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/** Starts Goldwingu!: loads the saved hiscores and game state and opens the window. */
public class Main {

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws InterruptedException {
		Hiscoretable taulu = new Hiscoretable();
		try {
			if (new File("hiscoretable").exists()) {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream("hiscoretable"));
				taulu = (Hiscoretable) in.readObject();
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Gamestate tila = new Gamestate("gamestate");
		try {
			if (new File("gamestate").exists()) {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream("gamestate"));
				Object[] state = (Object[]) in.readObject();
				in.close();
				tila.setAchievements((ArrayList<Achievement>) state[0]);
				tila.setGlobalStatistics((HashMap<String, Float>) state[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		new View(1024, 768, 3, taulu, tila, args.length > 0 ? args[0] : null).start();
	}
}
