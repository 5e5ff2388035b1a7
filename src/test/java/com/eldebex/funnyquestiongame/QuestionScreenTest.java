/*
 * Tests for IDAtter, which is opened with the question number in the extra "id". The show/hide
 * button swaps question and answer and records its state in a view tag. The answer's colour marks
 * turn into spans, and the shown image depends on the row. Back and up leave with slide
 * animations. Sharing writes a JPEG of the question into the cache dir and offers it through
 * FileProvider. The intent and looper helpers come from HomeScreenTest.
 */
package com.eldebex.funnyquestiongame;

import static com.eldebex.funnyquestiongame.HomeScreenTest.forgetFileProviderRoots;
import static com.eldebex.funnyquestiongame.HomeScreenTest.idle;
import static com.eldebex.funnyquestiongame.HomeScreenTest.next;
import static com.eldebex.funnyquestiongame.HomeScreenTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.funnyquestiongame.Avitaer.IDAtter;
import com.eldebex.funnyquestiongame.util.AppFonts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {

    static IDAtter open(int number) {
        // The intent carries only the question number, so the screen finds the rest of the row on
        // its own.
        IDAtter screen = Robolectric.buildActivity(IDAtter.class, new Intent().putExtra("id", number)).setup().get();
        idle();
        return screen;
    }

    @Test
    public void answerButtonSwapsQuestionAndColouredAnswer() {
        IDAtter screen = open(1);
        TextView question = screen.findViewById(R.id.txtQuestion);
        TextView answer = screen.findViewById(R.id.txtDescription);
        TextView button = screen.findViewById(R.id.btnShowAnswer);
        // The action bar title is expected to match the question text exactly.
        assertEquals(question.getText().toString(), screen.getSupportActionBar().getTitle().toString());
        assertTrue(question.getText().toString().startsWith("वह क्या है"));
        assertSame(AppFonts.textFont, question.getTypeface());
        // Before the first click the answer is INVISIBLE, which keeps its space; after the click
        // the question is GONE instead.
        assertEquals(View.INVISIBLE, answer.getVisibility());

        button.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, question.getVisibility());
        // The tag is an Integer, so 2 autoboxes and is compared with equals: 2 after showing the
        // answer, 1 after hiding it again.
        assertEquals(2, button.getTag(R.id.TAG_BUTTON_ID));
        assertEquals(screen.getString(R.string.button_hideanswer), button.getText().toString());
        Spanned text = (Spanned) answer.getText();
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Row 1 has exactly two coloured runs. The first is red and covers just the word checked
        // below.
        assertEquals(2, colours.length);
        assertEquals(Color.RED, colours[0].getForegroundColor());
        assertEquals("तौलिया", text.subSequence(text.getSpanStart(colours[0]), text.getSpanEnd(colours[0])).toString());
        // Compared as a full ARGB int, including the opaque alpha byte.
        assertEquals(0xFF0094FF, colours[1].getForegroundColor());
        // The row's ~ and ^ marks must not remain in the shown text.
        assertTrue(!text.toString().contains("~") && !text.toString().contains("^"));

        button.performClick();
        assertEquals(View.VISIBLE, question.getVisibility());
        assertEquals(View.INVISIBLE, answer.getVisibility());
        assertEquals(1, button.getTag(R.id.TAG_BUTTON_ID));
        assertEquals(screen.getString(R.string.button_showanswer), button.getText().toString());
    }

    @Test
    public void imageComesFromTheRowOrStaysTheLayouts() {
        // Rows 5 and 2 are told apart by their centre pixel colour, which tells which drawable
        // ended up in the view.
        assertEquals(Color.rgb(255, 193, 7), centre(open(5)));
        assertEquals(Color.rgb(251, 140, 0), centre(open(2)));
    }

    private static int centre(IDAtter screen) {
        // The cast fails if the view holds something other than a BitmapDrawable, such as a vector
        // drawable.
        Bitmap image = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgItem)).getDrawable()).getBitmap();
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void backAndUpLeaveWithTheSlide() {
        IDAtter back = open(3);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // Back finishes the screen with slide_in_left as the enter animation; up, below, finishes
        // it with slide_out_right as the exit animation.
        assertEquals(android.R.anim.slide_in_left, shadowOf(back).getPendingTransitionEnterAnimationResourceId());

        IDAtter up = open(3);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(android.R.anim.slide_out_right, shadowOf(up).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void shareSendsAPictureOfTheQuestion() throws Exception {
        // Cleared before the screen is built, so the share URI resolves against this test's cache
        // dir.
        forgetFileProviderRoots();
        IDAtter screen = open(4);
        screen.findViewById(R.id.fab).performClick();
        // Idling lets the capture and the share start run before next() is read.
        idle();
        Intent share = target(next());
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("किस चीज़ के दाँत"));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is named after the question number and lies under the provider's images path.
        assertEquals("content://com.eldebex.funnyquestiongame.fileprovider/images/4.jpg", stream.toString());

        byte[] jpeg = Files.readAllBytes(new File(screen.getCacheDir(), "images/4.jpg").toPath());
        // The first two bytes, FF D8, are the JPEG start-of-image marker, which shows the file
        // really is a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(picture);
        // The picture's width equals FacePackLayout's width, which ties it to that layout.
        assertEquals(screen.findViewById(R.id.FacePackLayout).getWidth(), picture.getWidth());
        // The share button is expected to be visible once sharing is done.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fab).getVisibility());
    }
}
