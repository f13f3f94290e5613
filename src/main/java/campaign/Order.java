package campaign;
// STUB: to be filled
public class Order {
	public String getOrder() { return ""; }
}
