package com.evvivex.tv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app (R.layout entries whose file is in src/main/res/layout) inflates under
 * AppTheme, in an activity, with the manifest's application (custom views read its settings while they are built):
 * each view class a layout names exists and takes the attributes given to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        // An activity, as the screens inflate them (some views take their context as one).
        Activity context = Robolectric.buildActivity(Activity.class).create().get();
        context.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!new File("src/main/res/layout/" + name + ".xml").exists()) {
                continue; // a library's layout
            }
            count++;
            int id = field.getInt(null);
            FrameLayout parent = new FrameLayout(context);
            try {
                inflater.inflate(id, parent, isMerge(context, id));
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                StackTraceElement[] at = cause.getStackTrace();
                failures.add(name + " (" + e.getMessage().replaceAll(".*(line #\\d+).*", "$1") + "): " + cause
                        + (at.length > 0 ? " at " + at[0] : ""));
            }
        }
        assertTrue("no layouts found", count > 0);
        assertTrue(failures.size() + " of " + count + " layouts fail to inflate:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    private static boolean isMerge(Context context, int id) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(id)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            return "merge".equals(parser.getName());
        }
    }
}
