/*
 * Robolectric tests build a StyledDialog through DialogBuilder on a plain Activity and look up its
 * parts by name with ResourceUtils.findId. They check that the parts that are set show and the
 * unset ones are gone, that the title and message contrast with their panel in a drawn screenshot,
 * and that each button passes its DialogInterface code to the listener and dismisses the dialog.
 * The clicks list records those codes in order across dialogs.
 */
package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogBuilderTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			clicks.add(which);
		}
	};

	private View find(StyledDialog dialog, String id) {
		return dialog.findViewById(ResourceUtils.findId(activity, id));
	}

	/**
	 * Weighted luma on a 0 to 255 scale; pure white gives 255 and pure red gives 299 × 255 / 1000
	 * = 76.
	 */
	private static int brightness(int color) {
		return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
	}

	@Test
	public void showsEverySetPartReadablyAndPositiveCallsMinusOneThenCloses() {
		TextView custom = new TextView(activity);
		StyledDialog dialog = new DialogBuilder(activity).setTitle("Title").setMessage("Message").setCustomView(custom)
				.setPositiveButton("Yes", listener).setNeutralButton("Later", listener).setNegativeButton("No", listener).build();
		assertTrue(dialog.isShowing());
		assertEquals("Title", ((TextView) find(dialog, "mhg_dialog_title")).getText().toString());
		assertEquals("Message", ((TextView) find(dialog, "mhg_dialog_message")).getText().toString());
		assertSame(find(dialog, "mhg_dialog_view"), custom.getParent());
		for (String id : new String[]{"mhg_dialog_title", "mhg_dialog_message", "mhg_dialog_view",
				"mhg_dialog_positiveButton", "mhg_dialog_neutralButton", "mhg_dialog_negativeButton"}) {
			assertEquals(id, View.VISIBLE, find(dialog, id).getVisibility());
		}
		assertEquals("Yes", ((TextView) find(dialog, "mhg_dialog_positiveButton")).getText().toString());

		// Title and message stand out from the panel they are drawn on, as in a screenshot.
		shadowOf(Looper.getMainLooper()).idle();
		// The looper was idled first, so the decor view is laid out and its width, height and
		// window positions are real when it is drawn.
		View decor = dialog.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		for (String id : new String[]{"mhg_dialog_title", "mhg_dialog_message"}) {
			TextView text = (TextView) find(dialog, id);
			int[] at = new int[2];
			text.getLocationInWindow(at);
			// The panel is sampled 2 px inside the text view's right edge at mid height, past the
			// end of the short text.
			int panel = shot.getPixel(at[0] + text.getWidth() - 2, at[1] + text.getHeight() / 2);
			// A luma gap above 125 counts as readable: white text (255) on a panel of 100 passes,
			// while on a panel of 150 it fails.
			assertTrue(id, Math.abs(brightness(text.getCurrentTextColor()) - brightness(panel)) > 125);
		}

		find(dialog, "mhg_dialog_positiveButton").performClick();
		// -1, -3 and -2 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE.
		assertEquals(List.of(-1), clicks);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void hidesUnsetPartsAndNeutralAndNegativeCallTheirListenersThenClose() {
		StyledDialog dialog = new DialogBuilder(activity).setNeutralButton("Later", listener).build();
		for (String id : new String[]{"mhg_dialog_title", "mhg_dialog_message", "mhg_dialog_view",
				"mhg_dialog_positiveButton", "mhg_dialog_negativeButton"}) {
			assertEquals(id, View.GONE, find(dialog, id).getVisibility());
		}
		// Without a title the middle part gets its own background.
		assertNotNull(find(dialog, "mhg_dialog_middle_view").getBackground());
		find(dialog, "mhg_dialog_neutralButton").performClick();
		assertEquals(List.of(-3), clicks);
		assertFalse(dialog.isShowing());

		StyledDialog negative = new DialogBuilder(activity).setNegativeButton("No", listener).build();
		find(negative, "mhg_dialog_negativeButton").performClick();
		// The second dialog appends to the same clicks list, so the list grows to -3, -2.
		assertEquals(List.of(-3, -2), clicks);
		assertFalse(negative.isShowing());
	}
}
