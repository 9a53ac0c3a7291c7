/*
 * Checks the UIAlertView builder in a bare AppCompatActivity. A two-button dialog reports each
 * click's DialogInterface button constant to its listener and stays open on back. A single-button
 * dialog shows only that button and hides the title and its line when no title is set.
 */
package com.brinezo.jparedu.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinezo.jparedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
public class UIAlertViewTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void twoButtonsReportTheirChoiceAndBackDoesNotClose() {
        List<Integer> clicks = new ArrayList<>();
        // One listener records which for both buttons, so the list shows the click order and the
        // constant each button sends.
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
        UIAlertView dialog = new UIAlertView.Builder(activity).setTitle("提示").setMessage("确定退出吗？")
                .setPositiveButton("退出", listener).setNegativeButton("取消", listener).create();
        dialog.show();

        assertEquals("提示", ((TextView) dialog.findViewById(R.id.textView_UIAlertView_Title)).getText().toString());
        assertEquals("确定退出吗？", ((TextView) dialog.findViewById(R.id.textView_UIAlertView_message)).getText().toString());
        Button positive = dialog.findViewById(R.id.button_UIAlertView_positive);
        assertEquals("退出", positive.getText().toString());
        // With two buttons set, the single button stays gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_UIAlertView_single).getVisibility());

        positive.performClick();
        dialog.findViewById(R.id.button_UIAlertView_negative).performClick();
        // Positive then negative gives BUTTON_POSITIVE then BUTTON_NEGATIVE.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);

        // Back is sent as a down and an up key event, as a real press arrives, and the dialog must
        // still be showing afterwards.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void singleModelShowsOnlyTheSingleButtonAndNoTitleHidesTheLine() {
        List<Integer> clicks = new ArrayList<>();
        // No setTitle call, which is what hides the title and its line.
        UIAlertView dialog = new UIAlertView.Builder(activity).setMessage("已是最新版本")
                .setSingleModel("知道了", (d, which) -> clicks.add(which)).create();
        dialog.show();

        Button single = dialog.findViewById(R.id.button_UIAlertView_single);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals("知道了", single.getText().toString());
        // Single mode hides the two-button row.
        assertEquals(View.GONE, dialog.findViewById(R.id.linearLayout_UIAlertView_defaultChoose).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.textView_UIAlertView_Title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.textView_UIAlertView_Line).getVisibility());
        single.performClick();
        // The single button reports BUTTON_POSITIVE.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
    }
}
