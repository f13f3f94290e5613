package peli;

import java.util.ArrayList;
import java.util.Random;

/** An enemy's orders, given in turn and started over after the last. */
public class Brain {
	int enemyType;
	private ArrayList<Idea> orders = new ArrayList<Idea>();
	private int laskuri = 0;
	private Random rand = new Random();

	public Brain() {
	}

	public Brain(Idea first) {
		addOrder(first);
	}

	public void addOrder(Idea i) {
		orders.add(i);
	}

	/** The same orders with a place of its own in them. */
	public Brain copyMe() {
		Brain palautus = new Brain();
		palautus.enemyType = enemyType;
		palautus.orders.addAll(orders);
		return palautus;
	}

	/**
	 * The next order (Enemy asks with 0). "Reset" starts over at once, "Random" answers one of the
	 * other orders at random.
	 */
	public Idea getNewOrder(int i) {
		Idea palautus = seuraava();
		if (palautus.type == "Reset") {
			laskuri = 0;
			palautus = seuraava();
		}
		if (palautus.type == "Random") {
			ArrayList<Idea> muut = new ArrayList<Idea>();
			for (Idea o : orders) {
				if (o.type != "Random" && o.type != "Reset") {
					muut.add(o);
				}
			}
			palautus = muut.get(rand.nextInt(muut.size()));
		}
		return palautus;
	}

	private Idea seuraava() {
		if (laskuri >= orders.size()) {
			laskuri = 0;
		}
		Idea palautus = orders.get(laskuri);
		laskuri++;
		return palautus;
	}
}
