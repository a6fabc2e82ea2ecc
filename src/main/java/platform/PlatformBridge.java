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

	void setElapsedTime(long i);

	void setListener(Callback listener);

	void setMusicEnabled(boolean music);

	void setHighScore(long highScore);

	void setSoundEnabled(boolean sound);

	boolean isUnlocked(String code);

	void showAd();

	void hideAd();

	void openLeaderboard();

	boolean isSignedIn();

	int getCoins();



}
