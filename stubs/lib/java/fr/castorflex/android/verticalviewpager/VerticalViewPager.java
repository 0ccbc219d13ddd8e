/*
 * Stand-in for castorflex's VerticalViewPager, whose served build sits on the old support library
 * and has no VerticalViewPagerInterface. An androidx ViewPager that pages vertically: touches are
 * handed to the horizontal pager with their axes swapped, and the pages are laid out top to
 * bottom by a page transformer. Size changes are told to mVerticalViewPagerInterface.
 */
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPagerInterface mVerticalViewPagerInterface;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Setting another page transformer drops this vertical layout, whereas castorflex's pager
        // applies an app's transformer to its vertical paging.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the horizontal slide and move the page vertically by the same amount.
                page.setTranslationX(page.getWidth() * -position);
                // Paging still moves scrollX here; castorflex's pager moves scrollY.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    private MotionEvent swapXY(MotionEvent event) {
        float x = event.getY() / getHeight() * getWidth();
        float y = event.getX() / getWidth() * getHeight();
        event.setLocation(x, y);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mVerticalViewPagerInterface != null) {
            mVerticalViewPagerInterface.onVerticalViewPagerSizeChanged(w, h);
        }
    }

    public interface VerticalViewPagerInterface {
        void onVerticalViewPagerSizeChanged(int w, int h);
    }
}
