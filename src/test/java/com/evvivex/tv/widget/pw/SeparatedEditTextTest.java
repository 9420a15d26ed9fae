/*
 * Drives SeparatedEditText's listener by appending to its text. An entry shorter than six
 * characters reports a change, the sixth character reports completion, and a seventh character is
 * not kept.
 */
package com.evvivex.tv.widget.pw;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The six-character code entry: short entries are changes, the sixth character completes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeparatedEditTextTest {

    @Test
    public void reportsChangesUntilTheSixthCharacterCompletesTheCode() {
        SeparatedEditText editText = new SeparatedEditText(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        editText.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
                events.add("changed:" + text);
            }

            @Override
            public void textCompleted(CharSequence text) {
                events.add("completed:" + text);
            }
        });

        // Five characters appended at once produce a single change event.
        editText.getText().append("12345");
        editText.getText().append("6");
        // The seventh character is dropped and raises no event, so the text stays 123456 and the
        // list holds exactly two entries.
        editText.getText().append("7");

        assertEquals("123456", editText.getText().toString());
        assertEquals("changed:12345", events.get(0));
        assertEquals("completed:123456", events.get(1));
        assertEquals(2, events.size());
    }
}
