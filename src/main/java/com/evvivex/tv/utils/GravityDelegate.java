/*
 * Decides where a RecyclerView snaps for a START, END, TOP, BOTTOM or CENTER gravity: findSnapView
 * picks the child to align, calculateDistanceToFinalSnap turns it into an {x, y} scroll offset,
 * and findTargetSnapPositionByPage moves a whole page per fling, a page being spanCount times
 * column items. attachToRecyclerView has to run first, since it fixes isRtlHorizontal from the
 * default locale, and the horizontal edge choices then mirror under right-to-left. findSnapView
 * raises the snapping flag and the scroll listener clears it, reporting the snapped adapter
 * position to the SnapListener once scrolling goes idle. The two OrientationHelpers are created
 * lazily and reused.
 */
package com.evvivex.tv.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

public class GravityDelegate {

    /**
     * One of the five Gravity constants the constructor accepts; every branch compares against
     * them by equality.
     */
    private int gravity;
    /**
     * Lines per page: a page holds spanCount * column items, and distanceToCenter splits the total
     * space into this many slots. It must be at least 1, because pageIndex and distanceToCenter
     * divide by it and 0 throws ArithmeticException.
     */
    private int column = 1;
    /**
     * When true, a list scrolled to its end still snaps the edge child; when false, findStartView
     * and findEndView return null there and no snap happens.
     */
    private boolean snapLastItem;
    /**
     * Set by findSnapView when it found a view; cleared when scrolling enters SETTLING and after
     * an idle report.
     */
    private boolean snapping;
    /**
     * Created on first use for the layout manager passed at that time and reused afterwards, even
     * if a different layout manager is passed later.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    /**
     * Receives the snapped adapter position; without it the scroll listener is never added.
     */
    private GravitySnapHelper.SnapListener listener;
    /**
     * Taken from the default locale in attachToRecyclerView; stays false for TOP and BOTTOM, and
     * for every gravity if attach never ran with a non-null view.
     */
    private boolean isRtlHorizontal;

    /**
     * Reports a snap only when the list reaches IDLE with snapping still true; entering SETTLING
     * clears the flag, so a report needs findSnapView to have run after the last SETTLING state.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                snapping = false;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && snapping && listener != null) {
                // NO_POSITION, e.g. when no item is fully visible or for CENTER under RTL, skips
                // the callback, but the flag is still cleared.
                int snapPosition = getSnappedPosition(recyclerView);
                if (snapPosition != RecyclerView.NO_POSITION) {
                    listener.onSnap(snapPosition);
                }
                snapping = false;
            }
        }
    };


    /**
     * Accepts exactly START, END, BOTTOM, TOP or CENTER; a combined value such as START | TOP
     * fails every equality test and throws IllegalArgumentException.
     */
    public GravityDelegate(int gravity, boolean snapLastItem, GravitySnapHelper.SnapListener listener) {
        if (gravity != Gravity.START
                && gravity != Gravity.END
                && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP
                && gravity != Gravity.CENTER
        ) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants");
        }
        this.snapLastItem = snapLastItem;
        this.gravity = gravity;
        this.listener = listener;
    }

    /**
     * Takes effect on the next distance or page calculation; nothing is recomputed here.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * A null view is ignored. Any fling listener already on the view is removed, the RTL flag is
     * recorded for horizontal and centered gravities, and the scroll listener is added only when a
     * SnapListener exists.
     */
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.CENTER) {
                isRtlHorizontal = isRtl();
            }
            if (listener != null) {
                recyclerView.addOnScrollListener(mScrollListener);
            }
        }
    }

    /**
     * Reads the default Locale's layout direction, not the RecyclerView's own, so a per-view
     * layout direction is not followed.
     */
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns {dx, dy}, with 0 for an axis the layout manager cannot scroll. Horizontally START
     * aligns the start edge, CENTER the page slot, and every other gravity, TOP and BOTTOM
     * included, the end edge; vertically it is TOP, CENTER, otherwise end. Passing false lets
     * distanceToStart and distanceToEnd swap sides under RTL.
     */
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                       @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else if (gravity == Gravity.CENTER) {
                out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager));
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else if (gravity == Gravity.CENTER) {
                out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager));
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    /**
     * Only LinearLayoutManager and subclasses such as GridLayoutManager are handled; other layout
     * managers yield null. CENTER measures along the vertical axis when that scrolls, otherwise
     * along the horizontal one.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = null;
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.CENTER) {
                if (layoutManager.canScrollVertically()) {
                    view = findCenterView(layoutManager, getVerticalHelper(layoutManager));

                } else {
                    view = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
                }
            } else if (gravity == Gravity.TOP) {
                view = findStartView(layoutManager, getVerticalHelper(layoutManager));

            } else if (gravity == Gravity.BOTTOM) {
                view = findEndView(layoutManager, getVerticalHelper(layoutManager));

            } else if (gravity == Gravity.START) {
                view = findStartView(layoutManager, getHorizontalHelper(layoutManager));

            } else if (gravity == Gravity.END) {
                view = findEndView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }
        // Marks that a snap target exists so the scroll listener may report it once scrolling goes
        // idle.
        snapping = view != null;
        return view;
    }

    /**
     * Changes only the end-of-list case in findStartView and findEndView.
     */
    public void enableLastItemSnap(boolean snapLastItem) {
        this.snapLastItem = snapLastItem;
    }

    /**
     * Aligns the target's line with its slot inside the page rather than with the view centre.
     * Example: total space 1000 and column 2 give slots of 500; a GridLayoutManager with spanCount
     * 3 and position 10 gives page size 6, page 1, start index 6, line (10 - 6) / 3 = 1 and slot
     * offset 500, so in LTR the distance is decoratedStart - 500.
     */
    private int distanceToCenter(RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // 总格子大小 分给output的宽
        final int eachOutputWidth = helper.getTotalSpace() / column;


        int pos = layoutManager.getPosition(targetView);
        int spanCount;
        int realPosition;
        int startIndex;
        int lineIndex;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = 1;
        }
        int pageIndex = pageIndex(pos, spanCount);
        startIndex = pageIndex * countOfPage(spanCount);
        lineIndex = (pos - startIndex) / spanCount;
        realPosition = lineIndex * eachOutputWidth;


        int finalDistance = 0;

        // Under RTL the slot is measured from the far edge: with the numbers above, the target's
        // decorated end is aligned to 1000 - 500 = 500.
        if (isRtlHorizontal) {
            finalDistance = helper.getDecoratedEnd(targetView) - (helper.getTotalSpace() - realPosition);
        } else {
            finalDistance = helper.getDecoratedStart(targetView) - realPosition;
        }

        return finalDistance;
    }

    /**
     * The bottom flag ends the mutual recursion: under RTL, distanceToStart with false calls
     * distanceToEnd with true, which computes the end distance directly, so START aligns the
     * physical end edge.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean bottom) {
        int distance;
        if (isRtlHorizontal && !bottom) {
            distance = distanceToEnd(targetView, helper, true);
        } else {
            distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return distance;
    }

    /**
     * Mirror of distanceToStart; a positive result means the child's edge lies past the padded
     * end.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean bottom) {
        int distance;
        if (isRtlHorizontal && !bottom) {
            distance = distanceToStart(targetView, helper, true);
        } else {
            distance = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        }
        return distance;
    }

    /**
     * Returns the child whose centre is nearest the reference centre, or null when there are no
     * children; on a tie the earlier child wins because the comparison is strict. Example, LTR
     * with clipToPadding: start padding 20 and total space 1000 give centre 520, and a child
     * starting at 400 with width 200 has centre 500, distance 20.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;

        final int center;
        if (layoutManager.getClipToPadding()) {
            if (isRtlHorizontal) {
                center = helper.getTotalSpace() - helper.getEndAfterPadding() + helper.getTotalSpace() / 2;
            } else {
                center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            }
        } else {
            // Without clipToPadding the reference is half of the end coordinate.
            center = helper.getEnd() / 2;
        }
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter;
            if (isRtlHorizontal) {
                // Under RTL each child's centre is measured from the mirrored side, matching the
                // mirrored reference centre.
                childCenter = helper.getTotalSpace() - helper.getDecoratedEnd(child) + helper.getDecoratedMeasurement(child) / 2;
            } else {
                childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
            }
            int absDistance = Math.abs(childCenter - center);

            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    /**
     * Takes the first visible item (the last when the layout is reversed) and snaps to it when
     * more than half of it shows, e.g. decorated end 120 of width 200 gives 0.6. If the last item
     * is fully visible, snapLastItem decides between that item and no snap; otherwise the item one
     * row further, position plus or minus spanCount, is chosen.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager,
                               OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            int firstChild;
            if (reverseLayout) {
                firstChild = linearLayoutManager.findLastVisibleItemPosition();
            } else {
                firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            }

            // This local column shadows the field: it is the number of items per row, used to step
            // exactly one row.
            int column = 1;
            if (layoutManager instanceof GridLayoutManager) {

                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                column = gridLayoutManager.getSpanCount();
            }

            if (firstChild == RecyclerView.NO_POSITION) {
                return null;
            }

            View firstChildView = layoutManager.findViewByPosition(firstChild);

            float visibleWidthPercent;

            if (isRtlHorizontal) {
                visibleWidthPercent = (float) (helper.getTotalSpace() - helper.getDecoratedStart(firstChildView))
                        / helper.getDecoratedMeasurement(firstChildView);

            } else {
                visibleWidthPercent = (float) helper.getDecoratedEnd(firstChildView)
                        / helper.getDecoratedMeasurement(firstChildView);
            }

            // if half of the view is visible


            // the list has reached its end
            boolean endOfListReached;
            if (!reverseLayout) {
                endOfListReached = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1;
            } else {
                endOfListReached = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        == 0;
            }

            if (visibleWidthPercent > 0.5f && !endOfListReached) {
                return firstChildView;
            } else if (snapLastItem && endOfListReached) {
                // the list has reached its end and we want to snap the last view fully visible
                return firstChildView;
            } else if (endOfListReached) {
                // if we do not want to snap last view return null to skip snapping and allow scrolling
                return null;
            } else {
                // findViewByPosition returns null when that row is not laid out, which means no
                // snap.
                return reverseLayout ? layoutManager.findViewByPosition(firstChild - column)
                        : layoutManager.findViewByPosition(firstChild + column);
            }

        }
        return null;
    }

    /**
     * 添加兼容rtl
     * 头为end
     */
    @Nullable
    private View findEndView(RecyclerView.LayoutManager layoutManager,
                             @NonNull OrientationHelper helper) {
        // Mirror of findStartView from the end side: it takes the last visible item and in LTR
        // measures its visible part as (total space - decorated start) / width; start 900 and
        // width 200 give exactly 0.5, which is not enough, so the previous row is chosen unless
        // the end-of-list test holds. Here that test checks that the first item is fully visible,
        // or the last when reversed.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            boolean reverseLayout = linearLayoutManager.getReverseLayout();
            int lastChild;
            if (reverseLayout) {
                lastChild = linearLayoutManager.findFirstVisibleItemPosition();
            } else {
                lastChild = linearLayoutManager.findLastVisibleItemPosition();
            }

            int column = 1;
            if (layoutManager instanceof GridLayoutManager) {

                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                column = gridLayoutManager.getSpanCount();
            }

            if (lastChild == RecyclerView.NO_POSITION) {
                return null;
            }

            View lastChildView = layoutManager.findViewByPosition(lastChild);

            float visibleWidthPercent;

            if (isRtlHorizontal) {


                visibleWidthPercent = (float) helper.getDecoratedEnd(lastChildView)
                        / helper.getDecoratedMeasurement(lastChildView);

            } else {

                visibleWidthPercent = (float) (helper.getTotalSpace() - helper.getDecoratedStart(lastChildView))
                        / helper.getDecoratedMeasurement(lastChildView);

            }

            // if half of the view is visible


            // the list has reached its end
            boolean endOfListReached;
            if (!reverseLayout) {
                endOfListReached = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        == 0;
            } else {
                endOfListReached = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1;
            }

            if (visibleWidthPercent > 0.5f && !endOfListReached) {
                return lastChildView;
            } else if (snapLastItem && endOfListReached) {
                // the list has reached its end and we want to snap the last view fully visible
                return lastChildView;
            } else if (endOfListReached) {
                // if we do not want to snap last view return null to skip snapping and allow scrolling
                return null;
            } else {
                return reverseLayout ? layoutManager.findViewByPosition(lastChild + column)
                        : layoutManager.findViewByPosition(lastChild - column);
            }

        }
        return null;
    }

    /**
     * && binds tighter than ||, so the first branch covers START, TOP, and CENTER only outside
     * RTL; END and BOTTOM use the last fully visible item, and CENTER under RTL falls through to
     * NO_POSITION, so no onSnap is sent.
     */
    int getSnappedPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START
                    || gravity == Gravity.TOP
                    || gravity == Gravity.CENTER && !isRtlHorizontal) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (gravity == Gravity.END
                    || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return RecyclerView.NO_POSITION;
    }


    /**
     * Picks an anchor view (the centre view for CENTER outside RTL, else the start view), moves
     * one page from the anchor's page in the fling direction, clamps to the existing pages and
     * returns that page's first adapter position. Example: spanCount 3 and column 2 make pages of
     * 6; with 20 items the last page is 19 / 6 = 3; anchor position 8 is on page 1, a positive
     * velocityX in LTR gives page 2, so 12 is returned.
     */
    public int findTargetSnapPositionByPage(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }


        View mStartMostChildView = null;
        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.CENTER && !isRtlHorizontal) {
                mStartMostChildView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
            } else {
                mStartMostChildView = findStartView(layoutManager, getVerticalHelper(layoutManager));
            }

        } else if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.CENTER && !isRtlHorizontal) {
                mStartMostChildView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                mStartMostChildView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }


        // No anchor, for example at the list end with snapLastItem false, means no target.
        if (mStartMostChildView == null) {
            return RecyclerView.NO_POSITION;
        }

        // 当前位置

        int realPosition = layoutManager.getPosition(mStartMostChildView);
        if (realPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        int spanCount = 1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        int currentPage = 0;
        int targetPage = 0;
        currentPage = pageIndex(realPosition, spanCount);
        if (layoutManager.canScrollHorizontally()) {
            // A velocity of exactly 0 takes the else branch and counts as a move backwards in LTR.
            if (velocityX > 0) {
                if (!isRtlHorizontal) {
                    // pointing right and not rtl so nextPosition
                    currentPage++;
                } else {
                    // pointing right and in rtl so previousPosition
                    currentPage--;
                }
            } else {
                if (!isRtlHorizontal) {
                    // pointing left and not rtl so previousPosition
                    currentPage--;
                } else {
                    // pointing left and rtl so nextPosition
                    currentPage++;
                }
            }
            targetPage = currentPage;

        }
        // When both axes scroll, this vertical result replaces the horizontal one.
        if (layoutManager.canScrollVertically()) {
            // the vertical step starts again from the page of the current view
            currentPage = pageIndex(realPosition, spanCount);
            if (velocityY > 0) {
                // pointing down so will  move to next
                if (!isRtlHorizontal) {
                    currentPage++;
                } else {
                    currentPage--;
                }
            } else {
                // pointing up so will move to previous
                if (!isRtlHorizontal) {
                    currentPage--;
                } else {
                    currentPage++;
                }
            }
            targetPage = currentPage;
        }
        // Clamps to page 0 through the page holding the last item, so a fling past either end
        // stays on the first or last page.
        targetPage = Math.max(targetPage, 0);
        int pageIndex = pageIndex(itemCount - 1, spanCount);

        targetPage = Math.min(pageIndex, targetPage);


        return targetPage * countOfPage(spanCount);
    }


    /**
     * Lazily creates and caches the vertical helper; see verticalHelper for the reuse rule.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }


    /**
     * Integer division: position 13 with spanCount 3 and column 2 lies on page 13 / 6 = 2.
     */
    private int pageIndex(int position, int spanCount) {
        return position / countOfPage(spanCount);
    }

    /**
     * Items per page: spanCount items per line times column lines.
     */
    private int countOfPage(int spanCount) {
        return spanCount * column;
    }


}
