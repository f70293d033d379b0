package lc.com.wup;

/** Application-specific resources. */
public final class R {
	/** String resource identifiers (nested class). */
	public static final class string {
		/** Application name string. */
		public static final int app_name = 0x7f0800d9;
	}
}
