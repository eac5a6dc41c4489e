package asia.ivity.android.marqueeview;

public final class R {
	public static final class attr {
		
		public static final int pause = 0x7f010074;
		public static final int speed = 0x7f010073;
		public static final int autoStart = 0x7f010075;
		
	}

	public static final class styleable {
		
		public static final int[] asia_ivity_android_marqueeview_MarqueeView = { 
			0x7f010073, 0x7f010074, 0x7f010075
		};

		public static final int asia_ivity_android_marqueeview_MarqueeView_pause = 1;
		public static final int asia_ivity_android_marqueeview_MarqueeView_speed = 0;
		public static final int asia_ivity_android_marqueeview_MarqueeView_autoStart = 2;
	}
}
