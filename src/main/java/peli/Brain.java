package peli;
// STUB: to be filled
public class Brain {
	int enemyType;
	public Brain() {}
	public Brain(Idea first) {}
	public void addOrder(Idea i) {}
	public Brain copyMe() { return null; }
	public Idea getNewOrder(int i) { return null; }
}
