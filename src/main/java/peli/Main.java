/*
 * Reads the hiscore table and the saved achievements and statistics from the files hiscoretable
 * and gamestate in the working directory, keeping empty ones when a file is missing or unreadable,
 * then starts View with them.
 */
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
				try (FileInputStream f = new FileInputStream("hiscoretable"); ObjectInputStream in = new ObjectInputStream(f)) {
					taulu = (Hiscoretable) in.readObject();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Gamestate tila = new Gamestate("gamestate");
		try {
			if (new File("gamestate").exists()) {
				try (FileInputStream f = new FileInputStream("gamestate"); ObjectInputStream in = new ObjectInputStream(f)) {
					// The file holds an Object array: the achievements list at index 0, the
					// statistics map at 1.
					Object[] state = (Object[]) in.readObject();
					tila.setAchievements((ArrayList<Achievement>) state[0]);
					tila.setGlobalStatistics((HashMap<String, Float>) state[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The first program argument is passed on when given, otherwise null.
		new View(1024, 768, 3, taulu, tila, args.length > 0 ? args[0] : null).start();
	}
}
