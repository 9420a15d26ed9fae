/*
 * Connects the two annotated view fields of ContactsTabActivity to views in its layout and clears
 * them again on unbind. Each binding can be unbound only once, because a second unbind throws.
 */
package com.evvivex.tv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivex.tv.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ContactsTabActivity_ViewBinding implements Unbinder {
    private ContactsTabActivity target;

    @UiThread
    public ContactsTabActivity_ViewBinding(ContactsTabActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsTabActivity_ViewBinding(ContactsTabActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // the quoted field name appears in that error.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        target.magicIndicator = null;
        target.mViewpager = null;
    }
}
