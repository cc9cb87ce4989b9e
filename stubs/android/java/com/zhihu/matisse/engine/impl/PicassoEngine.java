// Stand-in for Matisse (com.zhihu.matisse): names the thumbnail loader; the system picker draws its own.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}
