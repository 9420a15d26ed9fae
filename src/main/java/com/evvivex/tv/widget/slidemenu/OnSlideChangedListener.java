package com.evvivex.tv.widget.slidemenu;

/**
 * Told when a SlideMenuLayout has finished opening or closing a menu.
 */
public interface OnSlideChangedListener {
    /**
     * @param isSlidingMenuOpened whether any menu is open now
     * @param isRightSlideOpen    whether the right menu is open now
     */
    void onSlideChanged(SlideMenuLayout menuLayout, boolean isSlidingMenuOpened, boolean isRightSlideOpen);
}
