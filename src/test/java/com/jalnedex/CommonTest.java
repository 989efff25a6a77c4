/*
 * Checks Common's static settings: every address getter follows RUN_MODE (0 gives the test host, 1
 * the live host), and getModuleFlag falls back to DEFAULT_MODULE_FLAG for -1 and 0. The fields are
 * shared statics, so both are restored after each test.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class CommonTest {
	private final int runMode = Common.RUN_MODE;
	private final int moduleFlag = Common.MODULE_FLAG;

	@After
	public void restore() {
		Common.RUN_MODE = runMode;
		Common.MODULE_FLAG = moduleFlag;
	}

	@Test
	public void addressesFollowRunMode() {
		for (int mode = 0; mode <= 1; mode++) {
			Common.RUN_MODE = mode;
			String host = mode == 0 ? "http://test.studio.example/yf/" : "http://game.studio.example/yf/";
			// All four getters are checked, so any new address must share the host prefix in both
			// modes for this test to pass.
			for (String addr : new String[] {Common.getLoginAddr(), Common.getNoticeAddr(), Common.getExceptionAddr(), Common.getCallBackUrl()}) {
				assertTrue(addr, addr.startsWith(host));
			}
		}
	}

	@Test
	public void moduleFlagFallsBackToDefault() {
		Common.MODULE_FLAG = -1;
		assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
		Common.MODULE_FLAG = 0;
		assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
		Common.MODULE_FLAG = 2;
		assertEquals(2, Common.getModuleFlag());
	}
}
