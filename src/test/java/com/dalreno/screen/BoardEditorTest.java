/*
 * Robolectric tests drive the board editor as a user would: openEditor starts Main and follows its
 * board button into Creat_a_Board, and the static helpers open option popups, pick entries,
 * compose a known board and confirm or close dialogs, which LedWallpaperTest and LightStickTest
 * reuse. The tests check the drawable shown for each choice, the toggles and the second text line,
 * the preview frames drawn into a BitmapSurface, and the rows written to the LED3 and
 * led_wallpaper databases. A preview test must construct its BitmapSurface before it clicks the
 * preview button, because the Shadow gives the view whichever surface was built last.
 */
package com.dalreno.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalreno.screen.activity.Creat_a_Board;
import com.dalreno.screen.object.Led;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The land qualifier gives the 470 x 320 screen that the pixel points assume, as MainTest checks,
 * and NATIVE graphics makes Canvas drawing produce real pixels in the bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = BitmapSurface.Shadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardEditorTest {

	/** Main, then its board button, as a user opens the editor. */
	public static Creat_a_Board openEditor() {
		// setup() takes Main through create, start and resume; the intent that the board button
		// fires is then read from the shadow and used to build the editor, so the editor gets what
		// Main sends.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.main_btn_board).performClick();
		return Robolectric.buildActivity(Creat_a_Board.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	public static PopupWindow openPopup(Creat_a_Board board, int button) {
		board.findViewById(button).performClick();
		// The latest popup window that the application saw is returned, so the click must show its
		// popup at once.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	public static void pick(Creat_a_Board board, int button, int view) {
		// Opens the popup for button and clicks view inside it, as a user's choice.
		openPopup(board, button).getContentView().findViewById(view).performClick();
	}

	/** "I" in white on 0xFF0099FF, a yellow border, a green bar shape with red corners, stopped. */
	public static void compose(Creat_a_Board board) {
		((EditText)board.findViewById(R.id.input_content)).setText("I");
		// The font colour comes first (button 01) and the background second (button 02), then
		// three more popups; together they give the board in the javadoc, which the preview and
		// wallpaper tests check pixel by pixel.
		pick(board, R.id.sub1_btn_01, R.id.popup1_view_01);
		pick(board, R.id.sub1_btn_02, R.id.popup2_view_08);
		pick(board, R.id.sub1_btn_03, R.id.popup3_view_03);
		pick(board, R.id.sub1_btn_04, R.id.popup4_view_05);
		pick(board, R.id.sub1_btn_08, R.id.popup6_view_01);
	}

	public static void confirm(Creat_a_Board board, int button) {
		// After the click, the positive button of the alert is pressed and the main looper is
		// idled, so anything the handler posted runs before the caller asserts.
		board.findViewById(button).performClick();
		((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Back on a board's dialog: waits, as its handler does, until the threads have ended. */
	public static void back(Dialog dialog) throws InterruptedException {
		dialog.onBackPressed();
		// At most 100 rounds of a 20 ms sleep for the drawing threads plus 100 ms of looper time;
		// the dialog must have closed by then.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertFalse(dialog.isShowing());
	}

	private static int shownDrawable(Creat_a_Board board, int view) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, so tests
		// compare R.drawable ids instead of pixels.
		return shadowOf(board.findViewById(view).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachPickRepaintsItsViewAndClosesItsPopup() {
		Creat_a_Board board = openEditor();
		EditText input = board.findViewById(R.id.input_content);
		// The field starts with the text1 string, and a click clears it.
		assertEquals(board.getString(R.string.text1), input.getText().toString());
		input.performClick();
		assertEquals("", input.getText().toString());

		// Each row is {option button, popup entry, view that shows the choice, drawable expected
		// on that view}.
		int[][] picks = {
				{R.id.sub1_btn_01, R.id.popup1_view_05, R.id.sub1_view_01, R.drawable.sub01_rectangle05},
				{R.id.sub1_btn_02, R.id.popup2_view_04, R.id.sub1_view_02, R.drawable.sub01_rectangle04},
				{R.id.sub1_btn_03, R.id.popup3_view_02, R.id.sub1_view_03, R.drawable.sub01_rectangle22},
				{R.id.sub1_btn_04, R.id.popup4_view_06, R.id.sub1_view_04, R.drawable.sub01_shape06},
				{R.id.sub1_btn_07, R.id.popup5_view_01, R.id.sub1_view_07, R.drawable.sub01_speed_01},
				{R.id.sub1_btn_08, R.id.popup6_view_04, R.id.sub1_view_08, R.drawable.sub01_fast}};
		for (int[] p : picks) {
			PopupWindow popup = openPopup(board, p[0]);
			assertTrue(popup.isShowing());
			popup.getContentView().findViewById(p[1]).performClick();
			// A pick closes its popup and repaints the view with the chosen drawable.
			assertFalse(popup.isShowing());
			assertEquals(p[3], shownDrawable(board, p[2]));
		}
	}

	@Test
	public void aColourEqualToTheOtherIsRefused() {
		Creat_a_Board board = openEditor();
		// by default the font is red (popup1_view_11) and the background black (popup2_view_20)
		PopupWindow popup = openPopup(board, R.id.sub1_btn_01);
		// popup1_view_20 matches the black background, so the font pick is refused: a text2 toast
		// appears, the popup stays open and the font view keeps rectangle11.
		popup.getContentView().findViewById(R.id.popup1_view_20).performClick();
		assertEquals(board.getString(R.string.text2), ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.sub01_rectangle11, shownDrawable(board, R.id.sub1_view_01));
		popup.dismiss();

		popup = openPopup(board, R.id.sub1_btn_02);
		// The mirror case: a red background would equal the red font, so it is refused with text3
		// and the view keeps rectangle20.
		popup.getContentView().findViewById(R.id.popup2_view_11).performClick();
		assertEquals(board.getString(R.string.text3), ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		assertEquals(R.drawable.sub01_rectangle20, shownDrawable(board, R.id.sub1_view_02));
	}

	@Test
	public void togglesFlipAndPlusOpensTheSecondLine() {
		Creat_a_Board board = openEditor();
		// Buttons 05 and 06 are toggles whose background flips between the off and on drawables on
		// each click.
		assertEquals(R.drawable.sub01_btn05_off_xml, shownDrawable(board, R.id.sub1_btn_05));
		board.findViewById(R.id.sub1_btn_05).performClick();
		assertEquals(R.drawable.sub01_btn05_on_xml, shownDrawable(board, R.id.sub1_btn_05));
		board.findViewById(R.id.sub1_btn_05).performClick();
		assertEquals(R.drawable.sub01_btn05_off_xml, shownDrawable(board, R.id.sub1_btn_05));
		board.findViewById(R.id.sub1_btn_06).performClick();
		assertEquals(R.drawable.sub01_btn06_on_xml, shownDrawable(board, R.id.sub1_btn_06));

		// Plus shows the second line's menu in place of font_linear, and minus reverses that.
		board.findViewById(R.id.sub01_plus_btn).performClick();
		assertEquals(View.VISIBLE, board.findViewById(R.id.text2_menu).getVisibility());
		assertEquals(View.GONE, board.findViewById(R.id.font_linear).getVisibility());
		board.findViewById(R.id.sub01_minus_btn).performClick();
		assertEquals(View.GONE, board.findViewById(R.id.text2_menu).getVisibility());
		assertEquals(View.VISIBLE, board.findViewById(R.id.font_linear).getVisibility());
	}

	@Test
	public void previewDrawsTheComposedBoardAndBackClosesIt() throws Exception {
		Creat_a_Board board = openEditor();
		compose(board);
		board.findViewById(R.id.sub1_btn_05).performClick(); // flash
		board.findViewById(R.id.sub1_btn_06).performClick(); // colour change

		// Built before the preview click so the Shadow hands this surface to the preview's view;
		// 470 x 320 matches the landscape screen.
		BitmapSurface surface = new BitmapSurface(470, 320);
		board.findViewById(R.id.sub1_btn_09).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Sends surfaceCreated to the view's callbacks, which lets the preview start posting
		// frames.
		surface.create();

		boolean border1 = false, border2 = false, lit = false, dark = false;
		// Sixty frames give the flashing and the colour change time to show each of their states
		// at least once.
		for (int i = 0; i < 60; i++) {
			Bitmap frame = surface.nextFrame();
			// The background, the red corner and the green shape pixels from compose must hold in
			// every frame.
			assertTrue(Pixels.near(frame.getPixel(117, 160), 0xFF0099FF));
			assertTrue(Pixels.near(frame.getPixel(3, 3), Color.rgb(255, 64, 64)));
			assertTrue(Pixels.near(frame.getPixel(387, 93), Color.rgb(120, 255, 0)));
			// The top border must show each of two colours over the run, and the bottom, left and
			// right border points must equal it within each frame.
			int top = frame.getPixel(235, 3);
			border1 |= Pixels.near(top, Color.rgb(240, 230, 0));
			border2 |= Pixels.near(top, Color.rgb(255, 255, 170));
			for (int[] edge : new int[][] {{235, 316}, {3, 160}, {466, 160}}) {
				assertTrue(Pixels.near(frame.getPixel(edge[0], edge[1]), top));
			}
			// Averages the x of pure white pixels, the message; for example, white only in columns
			// 230 to 240 averages to 235, the centre.
			int sumX = 0, n = 0;
			for (int y = 0; y < 320; y++) {
				for (int x = 0; x < 470; x++) {
					if (frame.getPixel(x, y) == Color.WHITE) {
						sumX += x;
						n++;
					}
				}
			}
			// The guard skips dark frames, where n is 0 and the average would divide by zero.
			if (n > 0) {
				// when stopped the message stands in the middle
				assertEquals(235, sumX / n, 15);
			}
			// More than 50 white pixels counts as lit and none as dark; the flash must produce
			// both.
			lit |= n > 50;
			dark |= n == 0;
			Thread.sleep(20);
		}
		assertTrue(border1 && border2);
		assertTrue(lit && dark);

		back(dialog);
		// Closing the preview must recycle the back shape bitmap held by the shared Led instance.
		assertTrue(Led.getInstance().get_back_Shape().isRecycled());
	}

	@Test
	public void previewScrollsAMessageAndFixesTwoLines() throws Exception {
		Creat_a_Board board = openEditor();
		((EditText)board.findViewById(R.id.input_content)).setText("I");
		BitmapSurface surface = new BitmapSurface(470, 320);
		board.findViewById(R.id.sub1_btn_09).performClick();
		surface.create();
		// With default settings the red message must scroll: its leftmost column on the middle row
		// lies further left 11 frames later.
		int first = redColumn(surface.nextFrame(), 160);
		for (int i = 0; i < 10; i++) {
			surface.nextFrame();
		}
		assertTrue(redColumn(surface.nextFrame(), 160) < first);
		back(ShadowDialog.getLatestDialog());

		// With the second line open and filled in, red must appear above and below row 160 in
		// column 235, and a point on the upper line must not change between frames.
		board.findViewById(R.id.sub01_plus_btn).performClick();
		((EditText)board.findViewById(R.id.input_content2)).setText("I");
		// The second preview needs a new surface, since the Shadow hands out the latest one built.
		surface = new BitmapSurface(470, 320);
		board.findViewById(R.id.sub1_btn_09).performClick();
		surface.create();
		Bitmap frame = surface.nextFrame();
		int upper = 0, lower = 0;
		for (int y = 0; y < 320; y++) {
			if (Pixels.near(frame.getPixel(235, y), Color.RED)) {
				if (y < 160) {
					upper++;
				} else {
					lower++;
				}
			}
		}
		assertTrue(upper > 10 && lower > 10);
		assertEquals(frame.getPixel(235, 100), surface.nextFrame().getPixel(235, 100));
		back(ShadowDialog.getLatestDialog());
	}

	/** The leftmost column holding the default red text on row y. */
	private static int redColumn(Bitmap frame, int y) {
		for (int x = 0; x < frame.getWidth(); x++) {
			if (Pixels.near(frame.getPixel(x, y), Color.RED)) {
				return x;
			}
		}
		return frame.getWidth();
	}

	@Test
	public void saveAddsARowEachTimeAndCancelAddsNone() {
		Creat_a_Board board = openEditor();
		((EditText)board.findViewById(R.id.input_content)).setText("HELLO");
		// Two confirmed saves and one cancelled one must leave exactly two rows in led_list.
		confirm(board, R.id.sub1_btn_10);
		confirm(board, R.id.sub1_btn_10);
		board.findViewById(R.id.sub1_btn_10).performClick();
		((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The last row's arg1 and arg2 hold the default font and background colours as colour
		// ints, and arg10 holds the text.
		SQLiteDatabase db = board.openOrCreateDatabase("LED3", 0, null);
		Cursor rows = db.rawQuery("SELECT arg1, arg2, arg10 FROM led_list ORDER BY _id", null);
		assertEquals(2, rows.getCount());
		rows.moveToLast();
		assertEquals(Color.RED, rows.getInt(0));
		assertEquals(Color.BLACK, rows.getInt(1));
		assertEquals("HELLO", rows.getString(2));
		rows.close();
		db.close();
	}

	@Test
	public void setAsWallpaperKeepsOnlyTheLastBoard() {
		Creat_a_Board board = openEditor();
		((EditText)board.findViewById(R.id.input_content)).setText("FIRST");
		// Setting a wallpaper twice leaves one row, the second; the btn_06 toggle turned on before
		// it makes arg7 read 1.
		confirm(board, R.id.sub1_btn_11);
		((EditText)board.findViewById(R.id.input_content)).setText("SECOND");
		board.findViewById(R.id.sub1_btn_06).performClick();
		confirm(board, R.id.sub1_btn_11);

		SQLiteDatabase db = board.openOrCreateDatabase("led_wallpaper", 0, null);
		Cursor rows = db.rawQuery("SELECT arg7, arg10 FROM led_wallpaper", null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals(1, rows.getInt(0));
		assertEquals("SECOND", rows.getString(1));
		rows.close();
		db.close();
	}
}
