/*
 * Stand-in for the payment services the lobby's recharge uses (Alipay and WeChat Pay), which no one
 * can have here. It answers every payment unpaid; only a test's own call to setPaysForTest makes it
 * answer paid.
 */
package billing;

public class Billing {

	public static final int ALIPAY = 1;
	public static final int WECHAT_PAY = 2;

	private static boolean pays;

	/** Tests only: whether the next payments go through. */
	public static void setPaysForTest(boolean paid) {
		pays = paid;
	}

	/** Asks the user to pay this order; true once it is paid. */
	public static boolean pay(int payType, String orderNumber, int money) {
		return pays && orderNumber != null && money > 0;
	}
}
