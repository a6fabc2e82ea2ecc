/*
 * Hosts the libGDX game in an Android activity and acts as its platform bridge for ads, the
 * premium in-app purchase, sharing and Play Games leaderboards. onCreate builds a full-screen
 * FrameLayout holding the game view with a bottom banner over it, starts billing setup and the
 * games helper, and loads an interstitial that reloads itself after each close. The premium flag
 * is the shared state. It is read from activity preferences at start, may be overwritten by the
 * inventory query or a purchase, is persisted by savePremiumState, and is checked before ads are
 * loaded or shown. Activity results go to the billing helper first, then to the games helper.
 */
package at.evterel.powerball;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import at.evterel.powerball.billing.IabHelper;
import at.evterel.powerball.billing.IabResult;
import at.evterel.powerball.billing.Inventory;
import at.evterel.powerball.billing.Purchase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.example.games.basegameutils.GameHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import game2.Assets;
import platform.GameApp;
import platform.PlatformBridge;
import store.StoreKeys;
import com.google.android.gms.ads.AdView;

/**
 * GameApp receives this instance as its PlatformBridge; view and ad work in the bridge methods is
 * posted with runOnUiThread so it runs on the UI thread whichever thread calls them.
 */
public class AndroidLauncher extends AndroidApplication implements GameHelper.GameHelperListener,PlatformBridge
{
	private int coins = 0;
	private FrameLayout rootLayout;
	/**
	 * After onCreate this is the same AdView as bannerAdView, because createBannerAd returns that
	 * field; setBannerVisible uses this reference, the billing listeners use the other.
	 */
	AdView bannerAd;
	/**
	 * Preferences file named Powerball; loadWorldHighscore stores the fetched top score here under
	 * WorldWideHighscore.
	 */
	SharedPreferences highscorePrefs;
	/**
	 * onCreate rebuilds this with the package name appended; shareText appends it to the shared
	 * text.
	 */
	private static String storeUrl = "https://play.google.com/store/apps/details?id=";
	
	protected View gameView;
	protected AdView bannerAdView;
	private GameHelper gameHelper;
	private InterstitialAd interstitialAd;

	/**
	 * Anchors a smart banner at the bottom of the root FrameLayout, and hides it with GONE when
	 * premium is already true, so premium has to be read before this runs.
	 */
	private AdView createBannerAd()
	{
	      bannerAdView = new AdView(this);
	      bannerAdView.setAdSize(AdSize.SMART_BANNER);
	      bannerAdView.setAdUnitId("BANNER_AD_UNIT_ID");
	      // Full width, at the bottom of the screen
	      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	              FrameLayout.LayoutParams.MATCH_PARENT,
	              FrameLayout.LayoutParams.WRAP_CONTENT);
	      params.gravity = Gravity.BOTTOM;
	      bannerAdView.setLayoutParams(params);
	      if(!premium)
	    	  bannerAdView.setVisibility(View.VISIBLE);
	      else
	    	  bannerAdView.setVisibility(View.GONE);
	      bannerAdView.setBackgroundColor(Color.TRANSPARENT);
	      return bannerAdView;
    }

	/**
	 * The GameApp gets this activity as its bridge; the view fills the width and wraps its height.
	 */
	private View initGameView(AndroidApplicationConfiguration config)
	{
		gameView = initializeForView(new GameApp(this), config);
	      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	              FrameLayout.LayoutParams.MATCH_PARENT,
	              FrameLayout.LayoutParams.WRAP_CONTENT);
	      gameView.setLayoutParams(params);
	      return gameView;
	}

	private void loadAd(AdView ad)
	{
    	ad.loadAd(new AdRequest.Builder().build());
	}
	
	/******************************************
	 * play store billing
	 ******************************************/
    
	// The helper object
	IabHelper billingHelper;
 
	// request code for the purchase flow
	final static int RC_REQUEST = 10001;
    
	// Has the premium upgrade been bought in this session?
	boolean premiumPurchased = false;
    
	// SKU of the premium upgrade
	static final String premiumSku = StoreKeys.premiumSku;

	/**
	 * True means the user owns the upgrade and ads are off; starts false until onCreate reads the
	 * stored value.
	 */
	private boolean premium = false;

    /**
     * Set through setListener; called only after a successful premium purchase, not when the
     * inventory query restores premium.
     */
    private Callback upgradeListener = null;

	/**
	 * The order matters here: premium is loaded before the banner is built and before any ad
	 * request, so a premium user never gets a banner loaded.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        // Init Google Mobile Ads SDK
        MobileAds.initialize(this.getApplicationContext(), "ADMOB_APP_ID");
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		highscorePrefs = getSharedPreferences("Powerball", Context.MODE_PRIVATE);
		
		// Billing setup runs asynchronously; its inventory callback may later overwrite premium
		// and hide bannerAdView.
		setupBilling();
		
		config.useAccelerometer = false;
		config.useCompass = false;

        // The "ads" key holds the premium flag as written by savePremiumState; it defaults to
        // false when nothing has been saved yet.
        premium = getPreferences(Context.MODE_PRIVATE).getBoolean("ads",false);
        
        // Window features must be requested before setContentView, which comes later in this
        // method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        this.rootLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        this.rootLayout.setLayoutParams(params);
        
        // Create the banner ad and the game view and put both into the root layout
        bannerAd = createBannerAd();

        // The game view is added first and the banner second, so the banner is drawn on top of the
        // game.
        this.rootLayout.addView(initGameView(config));
        this.rootLayout.addView(bannerAd);

        gameHelper = new GameHelper(this, 1);
        gameHelper.enableDebugLog(false);

        GameHelper.GameHelperListener listener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInFailed() {
				
			}

			@Override
			public void onSignInSucceeded() {
				
			}
        };

        // Registers the empty anonymous listener rather than this activity, so sign-in outcomes
        // trigger no action here.
        gameHelper.setup(listener);

        setContentView(this.rootLayout);        

        if(!premium)
        	loadAd(bannerAd);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");
        // Each close triggers prepareInterstitial, so the next interstitial is already loading
        // before showInterstitial is called again.
        interstitialAd.setAdListener(new AdListener() {
        	@Override
            public void onAdLoaded()
            {
               Log.e("interstitialAd", "onAdLoaded");
            }
        	@Override
            public void onAdClosed()
            {
               Log.e("interstitialAd", "onAdClosed");
               prepareInterstitial();
            }
        });
        prepareInterstitial();
        
        // Fetches the world highscore once per creation, right after the games helper is set up.
        loadWorldHighscore();
    }
    
    /******************************************
	 * play store billing
	 ******************************************/

    private void setupBilling()
    {
        String base64EncodedPublicKey = StoreKeys.publicKey;

        // Create the helper with our context and the public key
        Log.d("IAP", "Creating IAB helper.");
        billingHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging
        billingHelper.enableDebugLogging(true);

        // Start setup; the listener is called once setup completes.
        Log.d("IAP", "Starting setup.");
    
        // The callback chain runs from setup finished, to queryInventoryAsync on success, to
        // inventoryListener; a failed setup only shows a toast and premium keeps its stored value.
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Log.d("IAP", "Setup finished.");

                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Toast.makeText(AndroidLauncher.this, "Problem setting up in-app billing: " + result, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (billingHelper == null) return;

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d("IAP", "Setup successful. Querying inventory.");
                    billingHelper.queryInventoryAsync(inventoryListener);
                }
            });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // On success, premium is recomputed from whether the inventory holds premiumSku and is
        // saved, so a stored true becomes false when no purchase is found. On failure only a toast
        // appears. The banner is only ever hidden here and never made visible again.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Quit if there is no helper.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Toast.makeText(AndroidLauncher.this, "This has just failed." + result, Toast.LENGTH_LONG).show();
            }
            else {
	            Purchase premiumPurchase = inventory.getPurchase(premiumSku);
	            premium = (premiumPurchase != null && verifyPurchase(premiumPurchase));
	            if (premium) bannerAdView.setVisibility(View.GONE);
	            savePremiumState();
	            Log.d("IAP", "User is " + (premium ? "PREMIUM" : "NOT PREMIUM"));

	            Log.d("IAP", "Initial inventory query finished; enabling main UI.");
            }
        }
    };
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed result or a rejected verification shows an error dialog and leaves premium
        // unchanged. Only a purchase of premiumSku sets premium, saves it, hides the banner and
        // notifies upgradeListener; other SKUs are only logged.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("IAP", "Purchase finished: " + result + ", purchase: " + purchase);

            // quit if there is no helper.
            if (billingHelper == null) return;

            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyPurchase(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d("IAP", "Purchase successful.");

        	if (purchase.getSku().equals(premiumSku)) {
        		// bought the premium upgrade!
	            Log.d("IAP", "Purchase is premium upgrade. Congratulating user.");
	            alert("Thank you for upgrading to premium!");
	            premiumPurchased = true;
	            premium = true;
	            savePremiumState();
	            bannerAdView.setVisibility(View.GONE);
	            if(upgradeListener != null)
	            {
	            	upgradeListener.onComplete();
	            }
        	}
        }
    };

    /**
     * The same constant payload is passed by both purchasePremium and onUpgradeAppButtonClicked.
     */
    String getPayload()
    {
    	return "purchasePayload";
    }

    // Consumption listener; it does nothing.
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
            };

	boolean verifyPurchase(Purchase p)
	{
		String payload = p.getDeveloperPayload();
		// every purchase is accepted; the payload is not checked
		return true;
	}
    
    /**
     * Saves premium with a synchronous commit, then passes the same flag to Assets.setAdsEnabled
     * so the game side matches. Both billing listeners call this after changing premium.
     */
    void savePremiumState()
    {
        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean("ads", this.premium);
        editor.commit();
        Assets.setAdsEnabled(this.premium);
        Log.d("IAP", "Saved data: tank = " + String.valueOf(this.premium));
    }
    
    @Override
    public void onDestroy()
    {
        // The banner is destroyed before super.onDestroy; it is paused before super.onPause and
        // resumed after super.onResume.
        if(bannerAdView!=null)
        	bannerAdView.destroy();
        super.onDestroy();
    }
	
    @Override
	public void onPause()
    {
		if(bannerAdView!=null)
			bannerAdView.pause();
		super.onPause();
	}
    
    @Override
	public void onResume()
    {
    	super.onResume();
		if(bannerAdView!=null)
			bannerAdView.resume();
	}    

    @Override
    protected void onStart()
    {
        super.onStart();
        // The games helper is started and stopped with the activity, so its API client is only
        // connected while the activity is visible.
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        gameHelper.onStop();
    }
   
    // Handy utility methods

    // Shows the message in a dialog and logs it.
    void alert(String message) {

        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("IAP", "Showing alert dialog: " + message);
        bld.create().show();
    }

    /**
     * Logs at error level and shows the same text in a dialog, prefixed with "Error: ".
     */
    void complain(String message) {
        Log.e("IAP", "**** Ultra Square Error: " + message);
        alert("Error: " + message);
    }

	/**
	 * The billing helper gets the first chance at each result. Only results it does not claim
	 * reach the superclass and gameHelper, such as returns from sign-in or from the leaderboard
	 * screen started with 9002.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        Log.d("IAP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            super.onActivityResult(requestCode, resultCode, data);
		    gameHelper.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("IAP", "onActivityResult handled by IABUtil.");
        }
    }

	/**
	 * Opens the purchase UI; the result comes back through onActivityResult to purchaseListener,
	 * with RC_REQUEST as the request code.
	 */
	@Override
	public void purchasePremium()
	{
		String payload = getPayload();
		billingHelper.launchPurchaseFlow(this, premiumSku, RC_REQUEST, purchaseListener, payload);
	}

	@Override
	public void loadWorldHighscore()
	{
		// all-time, public scores; the best score is stored as the worldwide highscore
		Games.Leaderboards.loadTopScores(gameHelper.getApiClient(), "HIGHSCORE_LEADERBOARD_ID", 
				2, 0, 1, true)
		.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
			@Override
			public void onResult(Leaderboards.LoadScoresResult result)
			{
				// A single top entry is requested; its raw long score is narrowed to int before it
				// is stored.
				LeaderboardScoreBuffer scores = result.getScores();
				// An empty board, or a failed load, has no score to store.
				if (scores.getCount() > 0)
					highscorePrefs.edit().putInt("WorldWideHighscore", (int)scores.get(0).getRawScore()).commit();
				// The score buffer holds data from the games API and is released on every path,
				// including an empty board.
				scores.release();
			}
		});
	}

	/**
	 * When the user is not signed in, this only starts sign-in; the leaderboard is not opened
	 * afterwards, so the user has to ask again.
	 */
	@Override
	public void openLeaderboard()
	{
		if (isSignedIn()) {
	        startActivityForResult(Games.Leaderboards
	                .getAllLeaderboardsIntent(gameHelper.getApiClient()), 9002);
	    } else {
	        signIn();
	    }
	}

	/**
	 * The try covers only posting the Runnable; failures inside beginUserInitiatedSignIn on the UI
	 * thread are not caught here.
	 */
	public void signIn() {
		try {
	        runOnUiThread(new Runnable() {
	            public void run() {
	                gameHelper.beginUserInitiatedSignIn();
	            }
	        });
	    } catch (final Exception ex) {
	        Gdx.app.log("MainActivity", "Log in failed: " + ex.getMessage() + ".");
	    }
	}
	
	public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

	@Override
	public int getCoins()
	{
		return coins;
	}

    /**
     * Starts the same purchase flow as purchasePremium, with the same SKU, request code, listener
     * and payload.
     */
    public void onUpgradeAppButtonClicked(View view) {
        Log.d("IAP", "Upgrade button clicked; launching purchase flow for upgrade.");
        String payload = getPayload();
        billingHelper.launchPurchaseFlow(this, premiumSku, RC_REQUEST, purchaseListener, payload);
    }
    
	/**
	 * Does nothing when premium is true; otherwise requests an ad only when none is loaded yet.
	 */
	public void prepareInterstitial()
	{
		if(!premium)
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if(interstitialAd != null && !interstitialAd.isLoaded())
					{
						interstitialAd.loadAd(new AdRequest.Builder().build());
						Log.e("prepareInterstital", "prepared");
					}
				}
			});
		}
	}

	/**
	 * The store link is concatenated straight onto text with no separator. For example, "Try this!
	 * " gives the text followed by the full store link. Always returns true once the chooser has
	 * been started.
	 */
	@Override
	public boolean shareText(String text)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text + storeUrl);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share..."));
		return true;
	}

	@Override
	public boolean isAdFree()
	{
		return premium;
	}
    
	/**
	 * The score is dropped without notice when the user is not signed in; nothing is queued for
	 * later.
	 */
	@Override
	public void submitScore(long score) {
		if(isSignedIn())
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), "HIGHSCORE_LEADERBOARD_ID",score);
	}
	
	/**
	 * Uses the same submitScore call as submitScore, but sends the games count to a second
	 * leaderboard.
	 */
	@Override
	public void submitGamesPlayed(long games) {
		if(isSignedIn())
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), "ELAPSED_TIME_LEADERBOARD_ID",games);	
	}

	@Override
	public void onSignInFailed() {		
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * Hides with INVISIBLE, while the premium paths use GONE; it does not check premium.
	 * Exceptions thrown while posting are swallowed.
	 */
	@Override
	public void setBannerVisible(boolean visible) {
		Log.e("viewAd", "view:" + visible);
		if(visible)
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						bannerAd.setVisibility(View.VISIBLE);
					}
				});	
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			try {
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						bannerAd.setVisibility(View.INVISIBLE);
					}
				});	
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * Runs only when premium is false, and shows the ad only if one is already loaded. Otherwise
	 * nothing happens, and the next load depends on prepareInterstitial having run.
	 */
	@Override
	public void showInterstitial(boolean show)
	{
		Log.e("interstitialAd", "showOrLoadInterstital:" + premium);
		if(!premium)
		{
			try
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						boolean isLoaded = interstitialAd.isLoaded();
						Log.e("interstitialAd", "isLoaded:" + isLoaded);
						if(isLoaded)
							interstitialAd.show();
					}
				});
			}
			catch(Exception e)
			{
	    	
			}
		}
	}

	/**
	 * Replaces any earlier callback; only one upgrade listener is held at a time, and passing null
	 * removes it.
	 */
	@Override
	public void setListener(Callback callback)
	{
		upgradeListener = callback;
	}

}
