// Stand-in for the GDT ad SDK's splash (not served by any registry): only the type of a field.
package com.qq.e.ads.splash;

public class SplashAD {
}
