/*
 * Keeps the action bar tabs in step with the view pager. When a page is selected, it records the
 * tab index and refreshes the options menu. It then selects the matching navigation item with
 * tabSyncing raised, so TabListener does not move the pager again. On Honeycomb and later it also
 * sets the collapsed tab spinner's selection by reflection.
 */
package com.minefen.emoticon_pro;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class TabPagerListener implements ViewPager.OnPageChangeListener{
	
	final A_Main main;
	
	TabPagerListener(A_Main main){
		this.main = main;
	}
	
	/**
	 * Walks private fields by reflection: the custom view or else the platform action bar view,
	 * then its mTabScrollView, then its mTabSpinner, and calls setSelection(int, boolean).
	 * getDeclaredField only looks at the holder's own class. Reflection errors are logged and
	 * nothing changes. A null holder throws NullPointerException, which is not caught here but is
	 * caught in onPageSelected.
	 */
	private void selectTabReflective(int position, boolean smoothScroll) {
        try {
            View tabScrollHolder = main.getSupportActionBar().getCustomView();
            if (tabScrollHolder == null) {
                // When no custom view is set, the platform action_bar id is looked up at runtime.
                int actionBarId = main.getResources().getIdentifier("action_bar", "id", "android");
                View actionBar = main.findViewById(actionBarId);

                tabScrollHolder = actionBar;
            }


            Field tabScrollViewField = tabScrollHolder.getClass().getDeclaredField("mTabScrollView");
            tabScrollViewField.setAccessible(true);
            Object tabScrollView = tabScrollViewField.get(tabScrollHolder);
            if (tabScrollView != null) {
                Field tabSpinnerField = tabScrollView.getClass().getDeclaredField("mTabSpinner");
                tabSpinnerField.setAccessible(true);
                Object tabSpinner = tabSpinnerField.get(tabScrollView);
                if (tabSpinner != null) {
                    // The method is looked up on the superclass because getDeclaredMethod ignores
                    // inherited methods.
                    Method m = tabSpinner.getClass().getSuperclass()
                            .getDeclaredMethod("setSelection", int.class, boolean.class);
                    m.invoke(tabSpinner, position, smoothScroll);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int page) {
		main.currentTab = page;
		
		main.invalidateOptionsMenu(); // refresh the options menu
		
		// Raised only around this call, so TabListener.onTabSelected skips moving the pager back.
		// It must be lowered afterward, or later tab taps by the user would be ignored.
		main.tabSyncing = true;
		ActionBar sherlockAb = main.getSupportActionBar();					
		sherlockAb.setSelectedNavigationItem(page);
		main.tabSyncing = false;
		
		// Below Honeycomb the reflective step is skipped; any exception it throws is logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				selectTabReflective(page, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
