/*
 * Shows an Led's text full screen on a SurfaceView, either scrolling right to left or centred,
 * with optional blinking and alternating border images. The constructor copies the Led's settings
 * into fields. When the surface is created, SurfView sizes the text, computes start positions and
 * starts three threads that share those fields: DrawThread paints frames, BorderThread swaps the
 * border image, and FlashThread blanks and restores the strings. Back press sets their stop flags,
 * polls every 100 ms until the draw thread has ended, then calls led.relseMemory() and dismisses;
 * surface destruction joins all three threads.
 */
package com.dalreno.screen.activity.led;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.dalreno.screen.Main;
import com.dalreno.screen.object.Led;
import com.dalreno.screen.resource.IntResource;
import com.dalreno.screen.resource.object.EffectIndex;
import com.dalreno.screen.resource.object.PatternIndex;
import com.dalreno.screen.utils.Util;

public class DisplayDlg extends Dialog{	//LED 문자 출력
	private EffectIndex outside_Border_01, outside_Border_02;
	private int font_Color, back_Color;	
	private int font_Size; //텍스트 크기
	private String message; // 실제 텍스트 메시지
	private String message2; //칸나누기 선택시 사용하는 실제 텍스트 메시지
	private int speed;
	private PatternIndex effect_pattern;
	private int width,height;
	private Context context;
	private Bitmap back_Shape;
	private boolean change_Color; //글자 색을 매 프레임 변화 시킬것인가?
	private boolean section_check;
	private Led led;
	private boolean flash;
	private SurfView surfview;

	public DisplayDlg(Context context, Led led) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar );
		this.context=context;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.led=led;
		// init must run before new SurfView, because SurfView's field initialisers read message,
		// message2 and outside_Border_01 when the view is constructed and would otherwise copy
		// nulls.
		init(led);
		surfview=new SurfView(context);
		setContentView(surfview);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
	}

	private void init(Led led) {
		font_Color=led.get_font_Color();
		back_Color=led.get_back_Color();
		outside_Border_01 = led.get_outside_Border_01();
		outside_Border_02 = led.get_outside_Border_02();
		back_Shape=led.get_back_Shape();
		effect_pattern=led.get_effect_pattern();
		flash=led.get_flash();
		change_Color=led.get_change_Color(); //글자 색을 매 프레임 변화 시킬것인가?
		// Font size and per-frame scroll step are both passed through Util.setting_dip with the
		// current window width and IntResource.basic_width_size, rather than used as stored on the
		// Led.
		font_Size=Util.getInstance().setting_dip(led.get_font_Size(),Main.window_width,IntResource.basic_width_size);
		speed=Util.getInstance().setting_dip(led.get_speed(),Main.window_width,IntResource.basic_width_size);
		Log.d("test","================ led.get_message(): "+led.get_message()+" ================");
		message=led.get_message();
		message2=led.get_message2();
		section_check=led.get_section_check();
		// The screen size from Main is the drawing area for all positions; surfaceChanged ignores
		// the sizes it is given.
		width = Main.window_width;
		height = Main.window_height;
		
	}
	@Override
	public void onBackPressed() {
		// This only sets stop flags, so threads end at their next loop check; the handler below
		// waits for that.
		surfview.releseMemory();
		// The handler runs on the calling thread. If the draw thread is still alive, it re-posts
		// itself in 100 ms. Otherwise it releases the Led and dismisses. The border and flash
		// threads are not waited for.
		new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
			if(surfview.isAlive())
			{
				Log.d("test","드로우 스레드가 살아있음");
				sendEmptyMessageDelayed(0,100);
			}
				else{
			led.relseMemory();
			DisplayDlg.this.dismiss();
			Log.d("test","해재완료");
			}
			}
			
		}.sendEmptyMessage(0);
	}
	class SurfView extends SurfaceView implements SurfaceHolder.Callback
	{
		private SurfaceHolder mHolder;
		private Canvas canvas;
		private DrawThread draw_thread;// 텍스트 이동 및 출력
		private BorderThread border_thread;//이펙트 이미지 변환
		private FlashThread flash_thread;
		private Paint p;
		private int baseX, baseY,baseX2,baseY2;
		private int message_width;
		/**
		 * These are the strings DrawThread actually paints; FlashThread switches them between the
		 * messages and an empty string, so the text vanishes on alternate ticks.
		 */
		String draw_message=message;
		String draw_message2=message2;
		/**
		 * Starts on the first border image; BorderThread then alternates it with
		 * outside_Border_02.
		 */
		private EffectIndex change_border_image=outside_Border_01;
		public SurfView(Context context)
		{
			super(context);
			mHolder = getHolder();
			mHolder.addCallback(this);
			
		}
		/**
		 * Must only be called after surfaceCreated, since the three threads are created there.
		 */
		public void releseMemory()
		{
			draw_thread.releseThread();
			border_thread.releseThread();
			flash_thread.releseThread();
		}
		public boolean isAlive()
		{
			return draw_thread.isAlive();
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// init runs before the threads start, so p, message_width and the base positions exist
			// before the first frame.
			init();
			draw_thread = new DrawThread(mHolder);
			draw_thread.start();
			border_thread = new BorderThread();
			border_thread.start();
			flash_thread=new FlashThread();
			flash_thread.start();
			
		}


		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}
		

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Each thread is stopped and then joined, retrying join until it returns without an
			// exception, so this callback does not return while a thread may still lock the
			// surface.
			draw_thread.bExit = true;
			while(true) {
				try {
					draw_thread.join();
					break;
				} catch (Exception e) {}
			}// end of while
			border_thread.bExit=true;
			while(true) {
				try {
					border_thread.join();
					break;
				} catch (Exception e) {}
			}// end of while
			flash_thread.bExit=true;
			while(true) {
				try {
					flash_thread.join();
					break;
				} catch (Exception e) {}
			}// end of while
			
		}
		
		private void init()
		{
			p=new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(font_Color);
			p.setTypeface(Typeface.create((String)null, 33));
			p.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);//폰트 설정
			p.setTextSize(font_Size);
			FontMetrics fontmetrics=p.getFontMetrics();
			Log.d("test","================ message: "+message+" ================");
			// The width at the full font size drives both centring and the scroll wrap in Move.
			message_width=(int)p.measureText(message);
			//**************text start position set
			if(speed != 0){
				baseX=width;	
			}
			else{ //speed가 0이면 텍스트를 중앙으로 정렬
				baseX=width/2-message_width/2;	
			}
			
			// Ascent is negative, so this lowers the baseline to centre the glyphs vertically:
			// height 1920, ascent -80, descent 20 give 960 + 30 = 990.
			baseY = (int)((height/2)-((fontmetrics.ascent+fontmetrics.descent)/2)); //고정
			// In section mode, speed is replaced by FONT_RATE_STOP, the text is re-measured at
			// FONT_SIZE_LINE2, and both lines are centred horizontally.
			if(section_check){ //칸나누기 체크시
				speed=IntResource.FONT_RATE_STOP;
				font_Size=Util.getInstance().setting_dip(IntResource.FONT_SIZE_LINE2,Main.window_width,IntResource.basic_width_size);
				p.setTextSize(font_Size);
				fontmetrics=p.getFontMetrics();
				message_width=(int)p.measureText(message);
				int message_height=(int)((fontmetrics.ascent+fontmetrics.descent));
				baseX=width/2-message_width/2;
				baseX2=width/2-(int)p.measureText(message2)/2;
				int joong= height/2-message_height/2;
				// message_height is negative. For example, -60 gives joong 990 and -60/7 = -8, so
				// baseY = -52 + 990 = 938 and baseY2 = 990 + 52 = 1042, putting message above
				// message2.
				baseY=(message_height-message_height/7)+joong;
				baseY2=joong -(message_height-message_height/7);
			}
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
					// lockCanvas returns null once the surface is unavailable, which also ends the
					// loop.
					canvas = mHolder.lockCanvas();
					if (canvas == null)
						break;
					// Position is advanced before drawing, so each posted frame shows the new
					// position.
					Move();
					try {
						drawCanvas(canvas);
						}catch(Exception e)
						{
						Log.d("test","!!!!!!!!!!!!!!!!    "+e.toString());
						break;
						}
					mHolder.unlockCanvasAndPost(canvas);
					
					try {
						Thread.sleep(IntResource.DRAW_DELAY);
					} catch (Exception e) {}

				}

			}
			public void drawCanvas(Canvas canvas) {
					// Layer order is background colour, then text, then back_Shape and the border
					// and pattern bitmaps, so those overlays cover the text where they are opaque.
					canvas.drawColor(back_Color); //배경
					canvas.drawText(draw_message, baseX, baseY, p); //문자 출력
					if(section_check){
						canvas.drawText(draw_message2, baseX2, baseY2, p); 
					}
					canvas.drawBitmap(back_Shape, 0, 0, null);

				  if (change_border_image != null){ //테두리 이미지 출력
					  canvas.drawBitmap(change_border_image.get_top_bit(), 0, 0, null); 
					  // The bottom and right strips are offset by EffectIndex.height_20 and
					  // width_20.
					  canvas.drawBitmap(change_border_image.get_bottom_bit(), 0, EffectIndex.height_20, null); 
					  canvas.drawBitmap(change_border_image.get_left_bit(), 0, 0, null); 
					  canvas.drawBitmap(change_border_image.get_right_bit(), EffectIndex.width_20, 0, null); 
					  }
				  // A pattern, when set, is drawn at the same four positions as the border.
				  if (effect_pattern != null){ //패턴 이미지 출력
				  canvas.drawBitmap(effect_pattern.get_top_bit(), 0, 0, null); 
				  canvas.drawBitmap(effect_pattern.get_top_bit(), 0, EffectIndex.height_20, null); 
				  canvas.drawBitmap(effect_pattern.get_left_bit(), 0, 0, null); 
				  canvas.drawBitmap(effect_pattern.get_left_bit(), EffectIndex.width_20, 0, null); 
				  }
					 
				
			}

			private void Move() {
					// With message_width 400 and speed 10, baseX falls by 10 per frame and resets
					// to width once it passes -400, which is when the text is fully off the left
					// edge. With speed 0 it never moves.
					baseX-=speed;
					if(baseX < -message_width)
					 baseX = width;
				
				
			}
			

		}//end of thread
		class BorderThread extends Thread {
			boolean change_check = true;
			boolean bExit = false;

			public void run() {
				while (true) {
					if (bExit)
						break;
					change_image();
					try {
						Thread.sleep(IntResource.BORDER_DELAY);// 테두리 변경 속도는 0.4초
					} catch (Exception e) {}

				}

			}
			
			/**
			 * Flips on each BORDER_DELAY tick; DrawThread picks up the new image on its next
			 * frame.
			 */
			private void change_image(){
				if(change_check){
					 change_border_image=outside_Border_01;
					 change_check=false;
				}else{
					change_border_image=outside_Border_02;
					change_check=true;
					
				}
				
			}
			public void releseThread()
			{
				bExit=true;
			}
		
		}//end of thread
		class FlashThread extends Thread {
			boolean change_check = true;
			boolean bExit = false;
			public void run() {
				while (true) {
					if (bExit)
						break;
					
					message_flash();
					
					try {
						Thread.sleep(IntResource.flash_DELAY);
					} catch (Exception e) {}

				}

			}

			/**
			 * When flash is false, only the toggle flips and the drawn strings never change.
			 */
			private void message_flash(){ //문자 깜박거림 
				if(change_check){
					change_check=false;
					if(flash){
						draw_message=message;	
						draw_message2=message2;	
					}

				}else{
					change_check=true;
					if(flash){
						draw_message="";
						draw_message2="";	
					}
					
				}
				
			}
			public void releseThread()
			{
				bExit=true;
			}
		
		}//end of thread

	};


}
