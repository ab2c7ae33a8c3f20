/*
 * Plays a looping full-screen frame animation in a dialog. The constructor uses
 * Creat_Light_Stick.set_index and bar_index to pick a SubIndex from Drawable_Resource's animation
 * lists. It decodes each resource id as ARGB_4444 and scales it to the window size. SurfView2's
 * draw thread then paints frames from bitmap_array every BAR_DRAW_DELAY. Back press stops the
 * thread, polls every 100 ms until it has ended, then recycles every bitmap and dismisses.
 */
package com.dalreno.screen.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.dalreno.screen.Main;
import com.dalreno.screen.activity.Creat_Light_Stick;
import com.dalreno.screen.resource.Drawable_Resource;
import com.dalreno.screen.resource.IntResource;
import com.dalreno.screen.resource.object.SubIndex;

import java.util.ArrayList;

/**
 * Full-screen dialog that loops animation frames selected by Creat_Light_Stick.set_index and
 * Creat_Light_Stick.bar_index.
 */
public class DisplayDlg2 extends Dialog{

	private SurfView2 surfview2;	
	private ArrayList<Bitmap>bitmap_array;
	private BitmapFactory.Options opt1;
	public DisplayDlg2(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar );
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		surfview2=new SurfView2(context);
		setContentView(surfview2);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 opt1 = new BitmapFactory.Options(); 
		 // ARGB_4444 stores two bytes per pixel instead of four, which matters because every frame
		 // is held at full screen size.
		 opt1.inPreferredConfig = Bitmap.Config.ARGB_4444; 
		 // init runs after setContentView; the draw thread only starts once the surface is
		 // created, which happens when the dialog is shown.
		 init();
	}

	private void init() {
		Drawable_Resource drawable_resource=Drawable_Resource.getInstance();
		ArrayList<ArrayList<SubIndex>>array_array_subindext=drawable_resource.get_ARRAY_ARRAY_ANI();
		// ArrayList.get throws if set_index or bar_index is outside the lists.
		ArrayList<SubIndex>array_subindex=array_array_subindext.get(Creat_Light_Stick.set_index);
		SubIndex subindex=array_subindex.get(Creat_Light_Stick.bar_index);
		ArrayList<Integer>array_indext =subindex.getArray();
		bitmap_array=new ArrayList<Bitmap>();
		Log.d("test","================== array_indext.size() : "+array_indext.size());
		for(int i=0;i<array_indext.size();i++){ 
			// Each frame is scaled once here with filtering, so drawing needs no scaling.
			bitmap_array.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(), array_indext.get(i),opt1), Main.window_width,Main.window_height, true));

		}
		
		
	}


	@Override
	public void onBackPressed() {
		surfview2.releseMemory();
		new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
			if(!surfview2.isAlive())
			{
				
				// Bitmaps are recycled only after the draw thread has exited, so no frame is drawn
				// from a recycled bitmap.
				for(int i=0;i<bitmap_array.size();i++){
					bitmap_array.get(i).recycle();
				}
				DisplayDlg2.this.dismiss();
				Log.d("test","해재완료");
				
			}
			else
			{
				Log.d("test","드로우 스레드가 살아있음");
				sendEmptyMessageDelayed(0,100);
			}
			
			}
			
		}.sendEmptyMessage(0);
	}	

	class SurfView2 extends SurfaceView implements SurfaceHolder.Callback
	{
		
		private SurfaceHolder mHolder;
		private Canvas canvas;
		private DrawThread draw_thread;// 애니메이션 프레임 출력
		/**
		 * Index of the frame drawn next, shared by DrawThread and drawCanvas.
		 */
		private int count=0;
		public SurfView2(Context context)
		{
			super(context);
			mHolder = getHolder();
			mHolder.addCallback(this);
			
		}
		public void releseMemory()
		{
			draw_thread.releseThread();
			
		}


		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			draw_thread = new DrawThread(mHolder);
			draw_thread.start();
			
		}


		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}
		

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			draw_thread.bExit = true;
			while(true) {
				try {
					draw_thread.join();
					break;
				} catch (Exception e) {}
			}// end of while
			
		}
		public boolean isAlive(){
			return draw_thread.isAlive();
		}
		
		class DrawThread extends Thread {
			SurfaceHolder mHolder;
			boolean bExit;

			public DrawThread(SurfaceHolder Holder) {
				mHolder = Holder;
				bExit = false;
			}
			public void releseThread()
			{
				bExit=true;
			}

			public void run() {
				while (true) {
					if (bExit)
						break;
					canvas = mHolder.lockCanvas();
					if (canvas == null)
						break;  
						drawCanvas(canvas);
						// count runs 0, 1, 2, 3, then back to 0, so bitmap_array must hold at
						// least four frames and only the first four are shown.
						count++;
						if(count>3){
							count=0;
						}
					    mHolder.unlockCanvasAndPost(canvas);
					
					try {
						Thread.sleep(IntResource.BAR_DRAW_DELAY);
					} catch (Exception e) {}

				}

			}
			
		}//end of thread
		public void drawCanvas(Canvas canvas) {
			canvas.drawBitmap(bitmap_array.get(count),0,0,null); 
		}
	};

}
