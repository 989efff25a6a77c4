// Stand-in for the GDT ad SDK's banner sizes: an ad service is not rebuilt here.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
