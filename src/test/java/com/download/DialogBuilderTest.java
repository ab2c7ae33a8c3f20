package com.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final List<Integer> clicks = new ArrayList<Integer>();
	private final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			clicks.add(which);
		}
	};

	private View find(StyledDialog dialog, String id) {
		return dialog.findViewById(ResourceUtils.findResourceId5(activity, id));
	}

	@Test
	public void showsEverySetPartAndPositiveCallsMinusOneThenCloses() {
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

		find(dialog, "mhg_dialog_positiveButton").performClick();
		assertEquals(List.of(-1), clicks);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void hidesUnsetPartsNeutralCallsMinusThreeNegativeOnlyCloses() {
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
		assertFalse(negative.isShowing());
		assertEquals(List.of(-3), clicks);
	}
}
