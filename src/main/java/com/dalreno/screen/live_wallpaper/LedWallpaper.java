/*
 * Runs an LED-sign style live wallpaper: text scrolls across a canvas rotated 90 degrees, drawn
 * over a background, under a shape bitmap, alternating border frames and a pattern overlay. When
 * the engine is created, setting() loads the first row of the led_wallpaper table, or defaults,
 * into the singleton Led and copies the results into this service's fields. Three threads share
 * those fields: DrawThread renders frames, BorderThread swaps the current border, and FlashThread
 * blanks and restores the drawn strings. The engine forwards visibility, touch and surface events
 * to the threads, starts them in onSurfaceCreated, and stops and joins them in onSurfaceDestroyed.
 */
package com.dalreno.screen.live_wallpaper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dalreno.screen.R;
import com.dalreno.screen.database.LedDBHelper;
import com.dalreno.screen.object.Led;
import com.dalreno.screen.resource.IntResource;
import com.dalreno.screen.resource.object.EffectIndex;
import com.dalreno.screen.resource.object.PatternIndex;
import com.dalreno.screen.utils.Util;

public class LedWallpaper extends WallpaperService {

	private int font_Color;
	private int back_Color;
	/**
	 * Two border frames; change_border_image holds whichever one BorderThread last picked, and
	 * drawCanvas paints that one.
	 */
	private EffectIndex outside_Border_01;
	private EffectIndex change_border_image;
	private EffectIndex outside_Border_02;
	private Bitmap back_Shape;
	private boolean flash;
	private boolean change_Color;
	private int font_Size;
	private int speed;
	private String message;
	/**
	 * This initializer runs while message is still null; setting() assigns both draw strings after
	 * loading, and FlashThread later swaps them between the message and an empty string.
	 */
	String draw_message = message;
	private String message2;
	String draw_message2 = message2;
	/**
	 * Text baselines in the rotated canvas: Move() shifts baseX each frame, while baseX2 and
	 * baseY2 are set and drawn only in two-line mode.
	 */
	private int baseX, baseX2;
	private int baseY, baseY2;
	private int message_width;
	private PatternIndex effect_pattern;

	private boolean section_check;
	private Paint paint;
	private Led led;
	private StarEngine starEngine;

	/**
	 * Set in onCreate from the default display; each thread's setSurfaceSize also overwrites Width
	 * and Height.
	 */
	public static Context context;
	public static int Width;
	public static int Height;

	@Override
	public void onCreate() {
		// Captured before any engine exists, because setting() scales the font with Height and
		// DrawThread.init positions text from Width and Height.
		context = getApplicationContext();

		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Width = display.getWidth();
		Height = display.getHeight(); // Deprecated

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.d("test", "배경화면 서비스 종료");
		// Stops the draw loop, then polls every 100 ms until the draw thread has exited, so
		// led.relseMemory() runs only after the last frame is finished.
		starEngine.releseMemory();
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (starEngine.isAlive()) {
					Log.d("test", "드로우 스레드가 살아있음");
					this.sendEmptyMessageDelayed(0, 100);
				} else {
					led.relseMemory();
					Log.d("test", "해재완료");
				}
			}
		}.sendEmptyMessage(0);
		super.onDestroy();
	}

	public Engine onCreateEngine() {
		// onDestroy uses this reference to stop drawing; a later call replaces it.
		starEngine = new StarEngine();
		return starEngine;
	}

	class StarEngine extends Engine {
		private BorderThread bThread;
		private FlashThread fThread;
		private DrawThread mThread;

		StarEngine() {
			super();
			getSurfaceHolder();
		}

		public void releseMemory() {
			mThread.releseThread();
		}

		public boolean isAlive() {
			return mThread.isAlive();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// 터치 이벤트 설정
			setTouchEventsEnabled(true);
			// Must precede the DrawThread constructor, whose init() reads font_Color, font_Size,
			// message, speed and section_check filled in here.
			setting();
			mThread = new DrawThread(surfaceHolder, getApplicationContext());
			bThread = new BorderThread();
			fThread = new FlashThread();
		}

		@Override
		public void onDestroy() {
			Log.d("ttt", "onDestroy");
			super.onDestroy();
			mThread.stopPainting();
			bThread.stopPainting();
			fThread.stopPainting();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// DrawThread's run loop blocks while its wait flag is true, so hiding the wallpaper
			// stops new frames.
			if (visible) {
				mThread.resumePainting();
				bThread.resumePainting();
				fThread.resumePainting();
			} else {
				mThread.pausePainting();
				bThread.pausePainting();
				fThread.pausePainting();
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			Log.d("ttt", "onSurfaceCreated");
			super.onSurfaceCreated(surfaceHolder);
			mThread.start();
			bThread.start();
			fThread.start();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Only the static Width and Height change; offsetX, offsetY, scrollMin and scrollMax
			// keep the values computed in DrawThread.init.
			mThread.setSurfaceSize(width, height);
			bThread.setSurfaceSize(width, height);
			fThread.setSurfaceSize(width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Each thread is stopped, then joined, retrying after interrupts, so this returns only
			// once all three have exited and the draw thread holds no canvas of this surface.
			boolean retry = true;
			mThread.stopPainting();

			while (retry) {
				try {
					mThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}

			retry = true;
			bThread.stopPainting();

			while (retry) {
				try {
					bThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}

			retry = true;
			fThread.stopPainting();

			while (retry) {
				try {
					fThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}

		@Override
		public void onOffsetsChanged(float xOfffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
			// Any touch resumes a paused draw loop.
			mThread.doTouchEvent(event);
		}

		private void setting() {
			LedDBHelper mHelper = new LedDBHelper(getBaseContext(),
					"led_wallpaper", null, 1);
			SQLiteDatabase db = mHelper.getReadableDatabase();
			Cursor cursor = null;
			// Only the first row, by ascending _id, is used.
			cursor = db.rawQuery("SELECT * FROM led_wallpaper ORDER BY _id ASC",
					null);
			cursor.moveToFirst();
			int ColumnIndex_arg1 = cursor.getColumnIndex("arg1");
			int ColumnIndex_arg2 = cursor.getColumnIndex("arg2");
			int ColumnIndex_arg3 = cursor.getColumnIndex("arg3");
			int ColumnIndex_arg4 = cursor.getColumnIndex("arg4");
			int ColumnIndex_arg5 = cursor.getColumnIndex("arg5");
			int ColumnIndex_arg6 = cursor.getColumnIndex("arg6");
			int ColumnIndex_arg7 = cursor.getColumnIndex("arg7");
			int ColumnIndex_arg8 = cursor.getColumnIndex("arg8");
			int ColumnIndex_arg9 = cursor.getColumnIndex("arg9");
			int ColumnIndex_arg10 = cursor.getColumnIndex("arg10");
			int ColumnIndex_arg11 = cursor.getColumnIndex("arg11");
			int ColumnIndex_arg12 = cursor.getColumnIndex("arg12");
			int ColumnIndex_arg13 = cursor.getColumnIndex("arg13");

			int _font_Color;
			int _back_Color;
			int _outside_Border_01;
			int _outside_Border_02;
			int _back_Shape;
			boolean _flash;
			boolean _change_Color;
			int _font_Size;
			int _speed;
			String _message;
			String _message2;
			int _effect_pattern;
			boolean _section_check;

			// An empty table leaves the cursor before any row, so the first getInt throws and
			// every value falls back to the defaults below.
			try {// 1. DB 참조 시도
				_font_Color = cursor.getInt(ColumnIndex_arg1);
				_back_Color = cursor.getInt(ColumnIndex_arg2);
				_outside_Border_01 = cursor.getInt(ColumnIndex_arg3);
				_outside_Border_02 = cursor.getInt(ColumnIndex_arg4);
				_back_Shape = cursor.getInt(ColumnIndex_arg5);
				// Columns arg6, arg7 and arg13 are flags; only the value 1 means true.
				if (cursor.getInt(ColumnIndex_arg6) == 1)
					_flash = true;
				else
					_flash = false;
				if (cursor.getInt(ColumnIndex_arg7) == 1)
					_change_Color = true;
				else
					_change_Color = false;
				_font_Size = cursor.getInt(ColumnIndex_arg8);
				_speed = cursor.getInt(ColumnIndex_arg9);
				_message = cursor.getString(ColumnIndex_arg10);
				_message2 = cursor.getString(ColumnIndex_arg11);
				_effect_pattern = cursor.getInt(ColumnIndex_arg12);
				if (cursor.getInt(ColumnIndex_arg13) == 1)
					_section_check = true;
				else
					_section_check = false;
			} catch (Exception e) { // 2. DB 참조 실패시 > 초기값 삽입
				_font_Color = Color.RED;
				_back_Color = Color.BLACK;
				_outside_Border_01 = 0;
				_outside_Border_02 = 0;
				_back_Shape = R.drawable.pattern03;
				_flash = false;
				_change_Color = false;
				_font_Size = 230;
				_speed = 8;
				_message = "배경화면을 저장해 주세요";
				_message2 = "";
				_effect_pattern = R.drawable.effect_pattern03;
				_section_check = false;

			}
			// The getters below return the objects the threads draw (EffectIndex, Bitmap,
			// PatternIndex) built from these raw values.
			led = Led.getInstance();// led 객체 생성
			led.init(_font_Color, _back_Color, _outside_Border_01,
					_outside_Border_02, _back_Shape, _flash, _change_Color,
					_font_Size, _speed, _message, _message2, _effect_pattern,
					_section_check);
			font_Color = led.get_font_Color();
			back_Color = led.get_back_Color();
			outside_Border_01 = led.get_outside_Border_01();
			// Drawing starts with the first border until BorderThread swaps it.
			change_border_image = outside_Border_01;
			outside_Border_02 = led.get_outside_Border_02();
			back_Shape = led.get_back_Shape();
			flash = led.get_flash();
			change_Color = led.get_change_Color();
			// The stored size is rescaled with Util.setting_dip against the screen Height and
			// IntResource.basic_width_size.
			font_Size = Util.getInstance().setting_dip(led.get_font_Size(),
					Height, IntResource.basic_width_size);
			speed = led.get_speed();
			message = led.get_message();
			message2 = led.get_message2();
			// Copied so frames show the full text until FlashThread toggles them.
			draw_message = message;
			draw_message2 = message2;
			effect_pattern = led.get_effect_pattern();
			section_check = led.get_section_check();  				

			cursor.close();
			db.close();
			mHelper.close();
		}

	}// stra engine 종료

	class DrawThread extends Thread {
		private int offsetX;
		private int offsetY;
		private int scrollMax;
		private int scrollMin;

		private SurfaceHolder mHolder;
		/**
		 * Starts true, so run() waits until resumePainting or a touch.
		 */
		private boolean wait = true;
		private boolean canRun = true;
		private Context mContext;

		public DrawThread(SurfaceHolder surfaceholder, Context context) {
			mHolder = surfaceholder;
			mContext = context;
			init();
		}

		public void releseThread() {
			canRun = false;
		}

		private void init() {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(font_Color);
			paint.setTypeface(Typeface.create((String) null, 33));
			paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			paint.setTextSize(font_Size);

			Paint.FontMetrics fontmetrics = paint.getFontMetrics();
			message_width = (int) paint.measureText(message);
			Log.d("test", "================ message_width: " + message_width
					+ " ================");

			// Half the height/width difference moves the origin to the rotated landscape area;
			// with 1080x1920, offsetX = -420 and offsetY = 420, so that area spans x -420..1500
			// and y 420..1500.
			offsetX = (Height - Width) / 2 * -1;
			offsetY = (Height - Width) / 2;
			// A moving message starts at the area's right edge (1080 + 420 = 1500); a still one is
			// centred on Width/2.
			if (speed != 0)
				baseX = Width - offsetX;
			else
				baseX = Width / 2 - message_width / 2;

			// ascent is negative, so the baseline sits below centre; with ascent -200 and descent
			// 50, baseY = 960 + 75 = 1035.
			baseY = (int) (Height / 2 - (fontmetrics.ascent + fontmetrics.descent) / 2);

			// Two-line mode replaces speed and font size, centres each line on its own width and
			// places the lines symmetrically about joong; with message_height -150, joong = 1035,
			// baseY = 906 for message and baseY2 = 1164 for message2.
			if (section_check) {
				speed = IntResource.FONT_RATE_STOP;
				font_Size = Util.getInstance().setting_dip(IntResource.FONT_SIZE_LINE2, Height, IntResource.basic_width_size);
				paint.setTextSize(font_Size);

				fontmetrics = paint.getFontMetrics();
				message_width = (int) paint.measureText(message);
				int message_height = (int) (fontmetrics.ascent + fontmetrics.descent);

				baseX = Width / 2 - message_width / 2;
				baseX2 = Width / 2
						- (int) paint.measureText(message2) / 2;

				int joong = Height / 2 - (message_height) / 2;
				baseY = message_height - (message_height / 7) + joong;
				baseY2 = joong - (message_height - (message_height / 7));
			}

			// Text wraps once its right end passes the left edge; a 800-pixel message with offsetX
			// -420 gives scrollMin -1220 and scrollMax 1500.
			scrollMin = -message_width + offsetX;
			scrollMax = Width - offsetX;
		}

		public void pausePainting() {
			// The flag is set before notifying so the woken run loop rechecks it and goes back to
			// waiting.
			wait = true;
			synchronized (this) {
				this.notify();
			}
		}

		public void resumePainting() {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void stopPainting() {
			canRun = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void setSurfaceSize(int width, int height) {
			Width = width;
			Height = height;
			synchronized (this) {
				this.notify();
			}
		}

		public void doTouchEvent(MotionEvent event) {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void run() {
			canRun = true;
			while (canRun) {
				// Paused until the wallpaper is visible or touched.
				synchronized (this) {
					// Leaves the wait when resumed or stopped; stopPainting's notify lets the
					// thread exit while paused.
					while (wait && canRun) {
						try {
							this.wait();
						} catch (InterruptedException e) {
						}
					}
				}
				// lockCanvas can return null; drawCanvas then throws, the empty catch drops the
				// frame, and finally posts only a non-null canvas.
				Canvas c = mHolder.lockCanvas();
				try {
					Move();
					drawCanvas(c);
				} catch (Exception e) {
				} finally {
					if (c != null) {
						mHolder.unlockCanvasAndPost(c);
					}
				}

				try {
					// DRAW_DELAY sets the frame interval; the text moves speed pixels per frame.
					Thread.sleep(IntResource.DRAW_DELAY);
				} catch (Exception e) {
				}
			}
		}

		public void drawCanvas(Canvas c) {
			// Rotating about the screen centre turns the portrait canvas into the landscape area
			// whose top-left is (offsetX, offsetY).
			c.rotate(90.0f, Width / 2, Height / 2);

			// Later draws cover earlier ones: background, text, shape bitmap, border, then
			// pattern.
			c.drawColor(back_Color);
			c.drawText(draw_message, baseX, baseY, paint);

			if (section_check)
				c.drawText(draw_message2, baseX2, baseY2, paint);

			c.drawBitmap(back_Shape, offsetX, offsetY, null);
			
			// Reads the field BorderThread swaps, so each frame shows whichever border is current.
			if (change_border_image != null) {
				c.drawBitmap(change_border_image.get_top_bit(), offsetX,
						offsetY, null);
				c.drawBitmap(change_border_image.get_bottom_bit(), offsetX,
						offsetY + EffectIndex.height_20, null);
				c.drawBitmap(change_border_image.get_left_bit(), offsetX,
						offsetY, null);
				c.drawBitmap(change_border_image.get_right_bit(), offsetX
						+ EffectIndex.width_20, offsetY, null);
			}

			// pattern그리기
			if (effect_pattern != null) {
				c.drawBitmap(effect_pattern.get_top_bit(), offsetX, offsetY,
						null);
				c.drawBitmap(effect_pattern.get_top_bit(), offsetX, offsetY
						+ EffectIndex.height_20, null);
				c.drawBitmap(effect_pattern.get_left_bit(), offsetX, offsetY,
						null);
				c.drawBitmap(effect_pattern.get_left_bit(), offsetX
						+ EffectIndex.width_20, offsetY, null);
			}
		}

		private void Move() {
			// With speed 8 from 1500, baseX goes 1492, 1484, and so on until it drops below
			// scrollMin, then jumps back to scrollMax.
			baseX = baseX - speed;
			if (baseX < scrollMin)
				baseX = scrollMax;
		}
	}// DrawThread class End

	/**
	 * Every BORDER_DELAY it flips change_border_image between the two border frames; its run loop
	 * checks only canRun.
	 */
	class BorderThread extends Thread {
		boolean canRun = true;
		private boolean wait = true;
		boolean change_check = true;

		public void run() {
			canRun = true;
			while (canRun) {
				change_image();
				try {
					Thread.sleep(IntResource.BORDER_DELAY);
				} catch (Exception e) {
				}
			} // while문 종료
		}

		private void change_image() {
			// The first call picks border 01, matching the value setting() assigned.
			if (change_check) {
				change_border_image = outside_Border_01;
				change_check = false;
			} else {
				change_border_image = outside_Border_02;
				change_check = true;
			}
		}

		public void pausePainting() {
			wait = true;
			synchronized (this) {
				this.notify();
			}
		}

		public void resumePainting() {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void stopPainting() {
			canRun = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void setSurfaceSize(int width, int height) {
			Width = width;
			Height = height;
			synchronized (this) {
				this.notify();
			}
		}

		public void doTouchEvent(MotionEvent event) {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}
	}

	/**
	 * Every flash_DELAY it alternates the drawn strings between the messages and empty strings;
	 * its run loop checks only canRun.
	 */
	class FlashThread extends Thread {
		boolean canRun = true;
		private boolean wait = true;
		boolean change_check = true;

		public void run() {
			canRun = true;
			while (canRun) {
				message_flash();
				try {
					Thread.sleep(IntResource.flash_DELAY);
				} catch (Exception e) {
				}
			} // while문 종료
		}

		private void message_flash() {
			if (change_check) {
				change_check = false;
				// With flash off, both branches still flip change_check but leave the draw strings
				// as setting() set them.
				if (flash) {
					draw_message = message;
					draw_message2 = message2;
				}
			} else {
				change_check = true;
				if (flash) {
					draw_message = "";
					draw_message2 = "";
				}
			}
		}

		public void pausePainting() {
			wait = true;
			synchronized (this) {
				this.notify();
			}
		}

		public void resumePainting() {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void stopPainting() {
			canRun = false;
			synchronized (this) {
				this.notify();
			}
		}

		public void setSurfaceSize(int width, int height) {
			Width = width;
			Height = height;
			synchronized (this) {
				this.notify();
			}
		}

		public void doTouchEvent(MotionEvent event) {
			wait = false;
			synchronized (this) {
				this.notify();
			}
		}
	}
}
