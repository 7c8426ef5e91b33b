/*
 * Runs the render loop behind MjpegView. While the view's running flag holds and its surface is
 * ready, it locks the canvas, reads one frame from the view's source, places it according to
 * displayMode, and posts the canvas back. Reading, layout and drawing happen under a lock on the
 * SurfaceHolder, the same lock setViewSize takes, so a size change cannot land between computing
 * the rectangle and drawing. When the overlay is enabled, it counts frames and about once a second
 * rebuilds a small "N fps" bitmap. That bitmap is placed at a corner of the image chosen by
 * overlayPosition bits.
 */
package com.quanero.lyrademo.telecamere;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class MjpegThread extends Thread {
	final MjpegView view;
	/**
	 * Frames drawn since lastFpsTime. It is reset each time the fps text is rebuilt and only
	 * counts while the overlay is shown.
	 */
	private int frameCount = 0;
	private long lastFpsTime;
	private SurfaceHolder holder;
	private Context context;
	/**
	 * The last rendered "N fps" badge. It stays null until the first full second has passed, so no
	 * badge appears before then.
	 */
	private Bitmap fpsOverlay;
	
	public MjpegThread(MjpegView view, SurfaceHolder holder, Context context) {
		super();
		this.view = view;
		this.holder = holder;
		this.context = context;
	}
	
	/**
	 * Returns the target rectangle in view coordinates. Any displayMode other than 1, 4 or 8
	 * leaves it null.
	 */
	private Rect computeDrawRect(int imgw, int imgh) {
		Rect r = null;
		// 1: centered at native size
		if(view.displayMode==1){
			// In mode 1, a frame larger than the view gets a negative left or top, so it is
			// cropped evenly on both sides.
			int left = view.viewWidth/2-imgw/2;
			int top = view.viewHeight/2-imgh/2;
			r = new Rect(left, top, left+imgw, top+imgh);
		}
		// 4: scaled to fit, keeping the aspect ratio
		else if(view.displayMode==4) {
			float imgaspect = (float)imgw/(float)imgh;
			
			int left = 0;
			int top = 0;
			int w = view.viewWidth;
			// Width is fitted first. For example, a 640x480 frame (aspect 1.333) in a 1080x1920
			// view gives w=1080 and h=810; that fits, so it is centred with left=0 and top=555.
			int h = (int)((float)view.viewWidth/imgaspect);
			
			// If the frame is too tall, height is clamped to the view and width is scaled down.
			// For example, 640x480 in an 800x400 view gives h=400, w=533 and left=400-266=134.
			if(h>view.viewHeight) {
				h = view.viewHeight;
				w = (int)((float)view.viewHeight*imgaspect);
			}
			
			left = view.viewWidth/2-w/2;
			top = view.viewHeight/2-h/2;
			
			r = new Rect(left, top, left+w, top+h);
		}
		// 8: stretched over the whole view
		else if(view.displayMode==8) {
			r = new Rect(0, 0, view.viewWidth, view.viewHeight);
		}
		
		return r;
	}
	
	public void setViewSize(int w, int h) {
		synchronized(holder) {
			view.viewWidth = w;
			view.viewHeight = h;
		}
	}
	
	/**
	 * Renders text into a bitmap sized to its bounds plus two pixels: the background fills it,
	 * then the text is drawn shifted by -r.left+1 and centred vertically using ascent and descent.
	 * It changes p's colour, so the Paint passed in is left holding the text colour.
	 */
	private Bitmap createTextBitmap(Paint p, String text) {
		Rect r = new Rect();
		p.getTextBounds(text, 0, text.length(), r);
		
		int w = r.width()+2;
		int h = r.height()+2;
		
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		p.setColor(view.overlayBackgroundColor);
		c.drawRect(0, 0, w, h, p);
		p.setColor(view.overlayTextColor);
		c.drawText(text, -r.left+1, ((h/2)-((p.ascent()+p.descent())/2))+1, p);
		
		return bmp;
	}

	public void run() {
		Bitmap bm;
		Rect destRect;
		Canvas c = null;
		
		Looper.prepare();
		lastFpsTime = System.currentTimeMillis();
		PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
		Paint p = new Paint();
		
		// running and surfaceReady are volatile fields written on the UI thread, so changes show
		// up here on the next pass of the loop.
		while(view.running) {
			if(view.surfaceReady) {
				try {
					c = holder.lockCanvas();
					synchronized(holder) {
						try {
							bm = view.source.readBitmap(context);
							if(bm!=null){
								int imgWidth = bm.getWidth();
								int imgHeight = bm.getHeight();

								destRect = computeDrawRect(imgWidth, imgHeight);
								
								// Filling with black first gives plain bars around destRect
								// instead of leftovers from the previous frame.
								c.drawColor(Color.BLACK);
								c.drawBitmap(bm, null, destRect, p);
								if(view.showOverlay) {
									p.setXfermode(mode);
									if(fpsOverlay!=null) {
										// bit 1: top edge, bit 8: left edge
										int ypos = ((view.overlayPosition&1)==1) ? destRect.top : destRect.bottom-fpsOverlay.getHeight();
										int xpos = ((view.overlayPosition&8)==8) ? destRect.left : destRect.right-fpsOverlay.getWidth();
										c.drawBitmap(fpsOverlay, xpos, ypos, null);
									}
									p.setXfermode(null);
									frameCount++;
									// The count covers at least one second. For example, 23 frames
									// after 1004 ms gives "23 fps". The new bitmap first appears
									// on the next frame.
									if(System.currentTimeMillis()-lastFpsTime>=1000){
										String fps = frameCount+" fps";
										frameCount = 0;
										lastFpsTime = System.currentTimeMillis();
										fpsOverlay = createTextBitmap(view.overlayPaint, fps);
									}
								}
							}
						}
						catch (IOException e) {
							e.getStackTrace();
						}
					}
				}
				finally {
					// Posting in finally unlocks the surface even when reading or drawing throws.
					if(c!=null)
						holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
