/*
 * Shows one question item, looked up by the "id" extra of the launching intent, with a button that
 * toggles between the question and its answer. The floating button shows an interstitial ad if one
 * is loaded, and otherwise calls revealAnswer directly; when an ad was shown, closing it calls
 * revealAnswer. revealAnswer draws the question layout into a JPEG in the cache "images" folder
 * and offers it through a share chooser using a FileProvider URI. The answer toggle keeps its
 * state as an integer tag on the button, and both back and the toolbar home button finish with a
 * slide animation.
 */
package com.eldebex.funnyquestiongame.Avitaer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.eldebex.funnyquestiongame.R;
import com.eldebex.funnyquestiongame.model.HomeItem;
import com.eldebex.funnyquestiongame.util.AppFonts;
import com.eldebex.funnyquestiongame.util.QuestionDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class IDAtter extends AppCompatActivity {

	//region Fields

	RelativeLayout facePackLayout;

	/**
	 * Hidden while the layout is captured, so it does not appear in the shared image, and shown
	 * again afterwards.
	 */
	FloatingActionButton fab;

	/**
	 * Created in onCreate and used only there, to load the item.
	 */
	QuestionDatabase database;

    /**
     * Made visible only while the layout is captured, so the link text is drawn into the shared
     * image but stays hidden on screen.
     */
    TextView appUrlText;
	TextView descriptionText;
	TextView questionText;

	private AdView adView;

	private HomeItem item;

	private ImageView icon, itemImage;

	/**
	 * Refers to this activity; used for the cache directory, resources and the FileProvider call.
	 */
	private Context context = this;

	private TextView answerButton;

  /**
   * revealAnswer acts only while this is 0, and the fab click sets it to 0 before each reveal.
   */
  private int answerState = 0;

    //endregion

	//region Methods
	@Override
	public void onBackPressed() {
		// Leaves with the same slide animation as the toolbar home button in
		// onOptionsItemSelected.
		super.onBackPressed();
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

    /**
     * Reached from onAdClosed or straight from the fab click. The order matters: the views are
     * switched to their sharing look, shareImage draws the layout, and then the views are switched
     * back.
     */
    private void revealAnswer() {

        if(answerState == 0) {
            appUrlText.setVisibility(View.VISIBLE);
            fab.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);

            // The button text changes for the capture and is set back to the show-answer text
            // after shareImage returns.
            answerButton.setText(R.string.button_tellanswer);
            shareImage();

            fab.setVisibility(View.VISIBLE);
            appUrlText.setVisibility(View.INVISIBLE);
            answerButton.setText(R.string.button_showanswer);
        }


    }

    /**
     * The banner and the interstitial use the same AdRequest.
     */
    private void setupAds() {
        adView = findViewById(R.id.adView);

        // Each onCreate makes this screen's own ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

        final AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When an ad was shown, closing it is what starts the reveal and share.
                revealAnswer();
                // Loads the next ad so a later fab tap can find isLoaded() true.
                interstitialAd.loadAd(adRequest);
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * The layout must already be measured, because createBitmap needs a positive width and height.
     */
    private void shareImage() {
        /*
        * Capture the question layout as an image to share
         */
        Bitmap bitmap = Bitmap.createBitmap(facePackLayout.getWidth(),
                facePackLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        facePackLayout.draw(canvas);

        String questionNumber = String.valueOf(item.number);
        // The file name comes from the item number, so item 12 is written to
        // <cache>/images/12.jpg, and sharing the same item again overwrites that file.
        String imName = questionNumber + ".jpg";
        File imagePath = getImageFile(context.getCacheDir(), imName);

        // Compresses at JPEG quality 90. An I/O error, or a FileProvider failure, is logged below
        // and no chooser opens.
        try (OutputStream stream = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
            stream.close();

            // The authority string must match the provider declared for the app, or getUriForFile
            // throws.
            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.eldebex.funnyquestiongame.fileprovider",
                    imagePath);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, item.caption);
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.appsorturl));
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setType("image/jpeg");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the app picked in the chooser open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_to)));

        }catch(Exception error){
            Log.e(getClass().getSimpleName(), "Error writing bitmap", error);
        }
    }

    /**
     * Creates the "images" subfolder when it is missing and returns the child path without
     * creating the file; for example, cache plus "7.jpg" gives <cache>/images/7.jpg.
     */
    private File getImageFile(File pathIn, String child){
        File imagePath = new File(pathIn, "images");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        return new File(imagePath, child);
    }

    private void setupFab() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Resetting the state here lets every tap reach the body of revealAnswer.
              answerState = 0;

                //make sure we call the UI thread
                IDAtter.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Either branch ends in revealAnswer: at once when no ad is loaded, or
                        // through onAdClosed when an ad is shown.
                        if(interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            revealAnswer();

                    }
                });

            }
        });
    }
    //endregion

    //region Overrides

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aitemviwe);

		database = new QuestionDatabase(this);
		Intent intent = getIntent();
		Bundle extras = new Bundle(intent.getExtras());
		// A missing "id" key reads as 0.
		int itemID = extras.getInt("id");

        item = database.getItem(itemID);

		descriptionText=findViewById(R.id.txtDescription);
		questionText=findViewById(R.id.txtQuestion);
		fab=findViewById(R.id.fab);
        appUrlText=findViewById(R.id.txtAppURL);
		itemImage =findViewById(R.id.imgItem);
		icon=findViewById(R.id.imgIcon);
		answerButton=findViewById(R.id.btnShowAnswer);

		// Tag 1 means the question is showing and 2 means the answer is showing; the click
		// listener below flips between the two.
		answerButton.setTag(R.id.TAG_BUTTON_ID, 1);

		//Apply custom fonts
		questionText.setTypeface(AppFonts.textFont);
		descriptionText.setTypeface(AppFonts.textFont);
        appUrlText.setTypeface(AppFonts.textFont);

		questionText.setText(item.caption);

        // Markers in the description become font tags: "~" opens red, "$" opens blue and "^"
        // closes. For example, "a ~b^" becomes "a <font color='#FF0000'>b</font>" before it is
        // passed to formatDescription.
        String text = item.description;

        //Color text here
		text= text.replace("~", "<font color='" + "#FF0000" + "'>");
        text= text.replace("$", "<font color='#0094FF'>");
        text= text.replace("^", "</font>");

		descriptionText.setText(AppFonts.formatDescription(text));

		facePackLayout = findViewById(R.id.FacePackLayout);

        setupAds();

        setupFab();

		// An empty image name keeps the layout's own image. Otherwise the drawable is looked up by
		// name, and getIdentifier returns 0 when no such drawable exists.
		if(item.imageName.length() >0)
			itemImage.setImageResource(getResources().getIdentifier(item.imageName, "drawable",  getPackageName()));


		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(item.caption.replace("B93724", "FFFFFF"));

        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Object buttonState = answerButton.getTag(R.id.TAG_BUTTON_ID);

                // The tag holds a boxed Integer, so equals(1) matches only the question state, and
                // every other value goes to the else branch.
                if (buttonState.equals(1)) {
                    // Answer view: shows the image and description and hides the question, fab and
                    // icon.
                    itemImage.setVisibility(View.VISIBLE);
                    descriptionText.setVisibility(View.VISIBLE);
                    questionText.setVisibility(View.GONE);
                    fab.setVisibility(View.INVISIBLE);
                    icon.setVisibility(View.INVISIBLE);
                    answerButton.setTag(R.id.TAG_BUTTON_ID, 2);
                    answerButton.setText(R.string.button_hideanswer);
                } else {
                    itemImage.setVisibility(View.INVISIBLE);
                    descriptionText.setVisibility(View.INVISIBLE);
                    questionText.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.VISIBLE);
                    fab.setVisibility(View.VISIBLE);
                    answerButton.setTag(R.id.TAG_BUTTON_ID, 1);
                    answerButton.setText(R.string.button_showanswer);
                }
            }

        });

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// The help entry from the shared menu is hidden on this screen.
		menu.findItem(R.id.action_help).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// The up arrow acts like back: it finishes with the same slide animation.
			case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Belongs to this instance, so a closed screen is not kept by its ad and listener.
	 */
	public InterstitialAd interstitialAd;

    //endregion
}
