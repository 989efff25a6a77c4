/*
 * Holds the app's global settings as static fields: ad and module flags with defaults, ad unit
 * identifiers, the splash caption, and paired test and release server addresses. RUN_MODE is used
 * as the index into each two-element address array, so every address getter returns the test entry
 * for 0 and the release entry for 1. The flag getters treat any non-positive stored value as unset
 * and fall back to the default.
 */
package com.jalnedex;

public class Common {
	public static int 	APP_ID 			                    = 52;
    public static int 	PLAFORM_ID 			                = 10;
    
    public static int  STORE_TYPE                           = 2;
    
    public static int  EXIT_TYPE							= 1;
    
    //广告相关
    public static int	DEFAULT_AD_FLAG						= 1;
    public static int	DEFAULT_MODULE_FLAG				    = 1;
    
    /**
     * -1 marks a flag as not yet set; getAdFlag and getModuleFlag resolve unset values.
     */
    public static int	AD_FLAG						        = -1;
    public static int	MODULE_FLAG					        = -1;
    public static String textException = "";
    
    
    
    //	0：测试环境， 1：正式环境
    public static int	  RUN_MODE                              = 1;
    //	0：关闭DEBUG	1：开启DEBUG
    public static int 	DEBUG_MODE                          = 0;
	public static String BANNER_ID = "YOUR_BANNER_POS_ID";  
	public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";  
	public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";      
	public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";     
	public static final String SPLASH_AD_DESC = "休闲游戏首选";    
    
    //	登陆验证地址
    private static final String	LOGIN_ADDRESS_TEST					= "http://test.studio.example/yf/get_tp_user_info";
    private static final String	LOGIN_ADDRESS_RELEASE				= "http://game.studio.example/yf/get_tp_user_info";
    /**
     * Index 0 is test and index 1 is release, matching the RUN_MODE values; the other address
     * arrays use the same layout.
     */
    private static final String LOGIN_ADDR[]						= {LOGIN_ADDRESS_TEST, LOGIN_ADDRESS_RELEASE};
    
    
 //   	公告地址
    private static final String NOTICE_ADDRESS_TEST				    = "http://test.studio.example/yf/get_notice";
    private static final String NOTICE_ADDRESS_RELEASE			    = "http://game.studio.example/yf/get_notice";
    private static final String NOTICE_ADDR[]						= {NOTICE_ADDRESS_TEST, NOTICE_ADDRESS_RELEASE};
    
 //   	异常上报地址
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST			= "http://test.studio.example/yf/event";
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE		= "http://game.studio.example/yf/event";
    private static final String EXCEPTION_ADDR[]						= {EXCEPTION_HANDLE_ADDRESS_TEST, EXCEPTION_HANDLE_ADDRESS_RELEASE};
    
//    	支付回调地址
    private static final String PAY_CALLBACK_ADDRESS_TEST				= "http://test.studio.example/yf/pay_tp_cb";
    private static final String PAY_CALLBACK_ADDRESS_RELEASE			= "http://game.studio.example/yf/pay_tp_cb";
    private static final String CALLBACK_ADDR[] 						= {PAY_CALLBACK_ADDRESS_TEST, PAY_CALLBACK_ADDRESS_RELEASE};

    
    /**
     * Any RUN_MODE other than 0 or 1 makes the address getters throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int getCodeMode()
    {
        return RUN_MODE;
    }
    
    public static int getDebugMode()
    {
        return DEBUG_MODE;
    }
    
    public static String getLoginAddr()
    {
        return LOGIN_ADDR[getCodeMode()];
    }
    
    public static String getNoticeAddr()
    {
        return NOTICE_ADDR[getCodeMode()];
    }
    
    public static String getExceptionAddr()
    {
        return EXCEPTION_ADDR[getCodeMode()];
    } 
    
    public static void setTextException(String text)
    {
    	textException = text;
    }
    
    public static String getTextException()
    {
        return textException;
    } 
    
    public static String getCallBackUrl()
    {
        return CALLBACK_ADDR[getCodeMode()];
    }    
    
    
    
    /**
     * Example: AD_FLAG -1 or 0 yields DEFAULT_AD_FLAG, which is 1; AD_FLAG 2 yields 2, and
     * AdManager then posts no banner or interstitial requests, since it checks for exactly 1.
     */
    public static int getAdFlag()
    {
    	return AD_FLAG > 0 ? AD_FLAG : DEFAULT_AD_FLAG;
    }
    
    public static int getModuleFlag()
    {
    	return MODULE_FLAG > 0 ? MODULE_FLAG : DEFAULT_MODULE_FLAG;
    }    
  
}
