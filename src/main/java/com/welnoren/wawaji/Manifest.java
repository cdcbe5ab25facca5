package com.welnoren.wawaji;

/**
 * Permission names start with the application id cn.dg.ww.
 */
public final class Manifest {
	public static final class permission {
		/**
		 * Permission that grants receiving JPush business message
		 */
		public static final String JPUSH_MESSAGE = "cn.dg.ww.permission.JPUSH_MESSAGE";
	}
}
