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
		Common.RUN_MODE = 0;
		for (String addr : new String[] {Common.getLoginAddr(), Common.getNoticeAddr(), Common.getExceptionAddr(), Common.getCallBackUrl()}) {
			assertTrue(addr, addr.startsWith("http://test.studio.example/yf/"));
		}
		Common.RUN_MODE = 1;
		for (String addr : new String[] {Common.getLoginAddr(), Common.getNoticeAddr(), Common.getExceptionAddr(), Common.getCallBackUrl()}) {
			assertTrue(addr, addr.startsWith("http://game.studio.example/yf/"));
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
