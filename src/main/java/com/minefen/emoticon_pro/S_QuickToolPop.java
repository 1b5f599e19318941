/*
 * Service that shows a draggable ghost icon over other apps. onCreate measures the screen, builds
 * the window parameters and an image view wired to click, long-click and touch listeners, adds it
 * to the window manager, and registers a receiver for stop and color broadcasts; onStart then
 * tints both drawables. The listener and receiver objects reach into the package-private fields
 * (window manager, layout params, root layout, drawables, position and touch reference) and change
 * them directly, so those fields are the overlay's shared state. A configuration change rereads
 * the screen size and returns the ghost to its start position.
 */
package com.minefen.emoticon_pro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minefen.settings.AppSettings;

@SuppressWarnings("deprecation")
public class S_QuickToolPop extends Service{
	
	/**
	 * Action broadcast to remove the ghost and stop this service.
	 */
	public static String popStopAction = "POP_WINDOW_STOP";
	/**
	 * Used both as the recolor broadcast action and as the key of the int color extra.
	 */
	public static String ghostColorKey = "GHOST_COLOR";
	
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	
	/**
	 * Pixel sizes from the default display and the button dimension; the touch handler clamps
	 * positions with them.
	 */
	int screenWidth, screenHeight, iconSize;
	
	RelativeLayout rootLayout;
	Drawable rightGhost, leftGhost;
	ImageView ghostView;
	private int ghostColor;
	
	private View.OnClickListener clickListener = new QuickToolClickListener(this);
	private View.OnLongClickListener longClickListener = new GhostLongClickListener(this);
	private View.OnTouchListener touchListener = new GhostTouchListener(this);
		
	private BroadcastReceiver actionReceiver = new GhostActionReceiver(this);
	
	/**
	 * posX and posY mirror layoutParams x and y. touchDownX and touchDownY hold the last raw touch
	 * point, which is the drag reference.
	 */
	int posX, posY, touchDownX, touchDownY;
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
				
		rightGhost.setCallback(null);
		leftGhost.setCallback(null);
	}	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * After a change such as rotation, width and height can swap, so both are reread. The ghost
	 * goes back to the start point so an old position cannot lie outside the new clamp range.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		layoutParams.x = 0;
		// The start y is the top clamp limit the touch handler uses, for example -(1920/2)+96 =
		// -864, with x at the left edge.
		layoutParams.y = -screenHeight/2+iconSize;
		posX = layoutParams.x;
		posY = layoutParams.y;
		
		windowManager.updateViewLayout(rootLayout, layoutParams);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();
		
		windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// getDimension returns the resource size in pixels, which is truncated to int here.
		iconSize = (int) getResources().getDimension(R.dimen.my_pop_btn_size);
		
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// Not focusable, so key input still goes to the app underneath. Watch-outside-touch lets
		// the window hear touches outside it, and no-limits allows placement past the screen
		// edges.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		// The system alert type draws above other apps and needs the overlay permission.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		// A fixed icon-sized window replaces the wrap-content size given in the constructor.
		layoutParams.width = iconSize;
		layoutParams.height = iconSize;		
		layoutParams.gravity = 2;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.token = null;
		
		layoutParams.x = 0;
		layoutParams.y = -screenHeight/2+iconSize;
		posX = layoutParams.x;
		posY = layoutParams.y;
		
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
		
		// Two drawables are kept, and every color change tints both together.
		rightGhost = getResources().getDrawable(R.drawable.ic_ghost_right);
		leftGhost = getResources().getDrawable(R.drawable.ic_ghost_left);
		
		ghostView = new ImageView(this);
		ghostView.setBackgroundDrawable(rightGhost);
		ghostView.setClickable(true);
		ghostView.setOnClickListener(clickListener);
		ghostView.setOnLongClickListener(longClickListener);
		ghostView.setOnTouchListener(touchListener);
		rootLayout.addView(ghostView);
		
		// Adding the root layout shows the overlay. It must be removed with removeView before the
		// service stops, as the receiver and the remove listener do.
		windowManager.addView(rootLayout, layoutParams);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(popStopAction);
		intentFilter.addAction(ghostColorKey);
		// Registered once per service; onDestroy unregisters it.
		registerReceiver(actionReceiver, intentFilter);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Without this, the service would leak the receiver registered in onCreate.
		unregisterReceiver(actionReceiver);
	}

	@Override
	public void onStart(Intent intent, int startid) {
		super.onStart(intent, startid);
		
		try{
			ghostColor = intent.getExtras().getInt(ghostColorKey);
			rightGhost.setColorFilter(ghostColor, Mode.MULTIPLY);
			leftGhost.setColorFilter(ghostColor, Mode.MULTIPLY);
		}catch(Exception e){
			ghostColor = new AppSettings(this).getGhostColor();
			rightGhost.setColorFilter(ghostColor, Mode.MULTIPLY);
			leftGhost.setColorFilter(ghostColor, Mode.MULTIPLY);
		}
	}
}
