package platform;

/**
 * Bridge between the game and the platform it runs on.
 * Each platform has to implement this interface.
 *
 */
public interface PlatformBridge {

	/**
	 * Single-method listener handed to the platform through setListener.
	 */
	public static interface Callback {

		public void onComplete();

	}

	void submitGamesPlayed(long games);

	void setListener(Callback listener);

	void showInterstitial(boolean visible);

	void submitScore(long score);

	void setBannerVisible(boolean visible);

	boolean shareText(String text);

	void loadWorldHighscore();

	void openLeaderboard();

	void purchasePremium();

	boolean isAdFree();

	int getCoins();



}
