/*
 * Shows a motion-JPEG stream in a SurfaceView. It owns an MjpegThread and holds the
 * package-visible fields that thread reads on every frame: source, flags, overlay settings, size
 * and display mode. Surface callbacks keep surfaceReady and the size up to date, setSource starts
 * drawing, and surfaceDestroyed stops the thread and waits for it. The setters only store values;
 * the render loop picks them up on its next frame.
 */
package com.quanero.lyrademo.telecamere;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MjpegView extends SurfaceView implements SurfaceHolder.Callback {
	JpegFrameInputStream source = null;
	private MjpegThread streamThread;
	boolean showOverlay = false;
	/**
	 * Written on the UI thread and read inside the render loop, hence volatile.
	 */
	volatile boolean running = false;
	volatile boolean surfaceReady = false;
	Paint overlayPaint;
	int overlayTextColor;
	int overlayBackgroundColor;
	int overlayPosition;
	int viewWidth;
	int viewHeight;
	int displayMode;
	
	public MjpegView(Context context) {
		super(context);
		initView(context);
	}
	
	public MjpegView(Context context, AttributeSet attrs){
		super(context, attrs);		
		initView(context);
	}	
	
	private void initView(Context context){
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		streamThread = new MjpegThread(this, holder, context);
		setFocusable(true);
		overlayPaint = new Paint();
		overlayPaint.setTextAlign(Paint.Align.LEFT);
		overlayPaint.setTextSize(12);
		overlayPaint.setTypeface(Typeface.DEFAULT);
		overlayTextColor = Color.WHITE;
		overlayBackgroundColor = Color.BLACK;
		// no top (1) and no left (8) bit: overlay goes bottom-right
		overlayPosition = 6;
		// 1: image centered at its own size
		displayMode = 1;
		// Before layout these are normally 0. The real size arrives later through surfaceChanged.
		viewWidth = getWidth();
		viewHeight = getHeight();
	}
		
	/**
	 * Without a source it does nothing, and running stays as it was.
	 */
	public void startStream(){
		if(source != null){
			running = true;
			// A thread runs only once, so a restart gets a new one.
			if(streamThread.getState() != Thread.State.NEW)
				streamThread = new MjpegThread(this, getHolder(), getContext());
    		streamThread.start();
    	}    	
	}
		
	/**
	 * Clears running, then blocks until the render thread has ended. An interrupt during join only
	 * repeats the wait. Joining a thread that was never started returns at once.
	 */
	public void stopStream() {
		boolean retry = true;
    	running = false;
    	while(retry) {
    		try {
				streamThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.getStackTrace();
			}
    	}
	}
	
	public void surfaceChanged(SurfaceHolder holder, int f, int w, int h){
		this.streamThread.setViewSize(w, h);		
	}
	
	/**
	 * Clearing surfaceReady first keeps the loop from locking the canvas again while stopStream
	 * waits for it.
	 */
	public void surfaceDestroyed(SurfaceHolder holder){
		surfaceReady = false;
		
		stopStream();
    }
	
	public void surfaceCreated(SurfaceHolder holder){
		surfaceReady = true;
	}
	
	public void setShowOverlay(boolean showOverlay) {
		this.showOverlay = showOverlay;
	}
	
	/**
	 * Starts streaming at once, even before the surface exists. The loop draws nothing until
	 * surfaceCreated sets surfaceReady.
	 */
	public void setSource(JpegFrameInputStream source){
		this.source = source;
		startStream();
	}
	
	public void setOverlayPaint(Paint p) {
		overlayPaint = p;
	}
	
	public void setOverlayTextColor(int c) {
		overlayTextColor = c;
	}
	
	public void setOverlayBackgroundColor(int c) {
		overlayBackgroundColor = c;
	}
	
	public void setOverlayPosition(int p) {
		overlayPosition = p;
	}
	
	public void setDisplayMode(int m) {
		displayMode = m;
	}
}
